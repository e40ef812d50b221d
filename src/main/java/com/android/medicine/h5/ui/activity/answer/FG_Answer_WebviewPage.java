/*
 * A web page screen that reads a question's title and content from the hosting activity's intent.
 * It hands them to the page as a JSON string.
 */
package com.android.medicine.h5.ui.activity.answer;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.h5.ui.activity.home.FG_WebviewPage;

import org.json.JSONException;
import org.json.JSONObject;

public class FG_Answer_WebviewPage extends FG_WebviewPage{
	private String answerTitle;
	private String answerContent;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// H5_PageForward.answerDetail puts the question into the intent, beside the page's bundle.
		Bundle bundle = getActivity().getIntent().getExtras();
		answerTitle = bundle.getString("answerTitle");
		// The content defaults to an empty string. The title has no default and stays null when
		// its key is absent.
		answerContent = bundle.getString("answerContent", "");
		return view;
	}
	
	public String getAnswerContent(){
		JSONObject obj = new JSONObject();
		try {
			// Both values are percent-encoded, so the page gets them URL-escaped. A null title
			// gives a null encoding, and the put then leaves the "title" key out.
			obj.put("title", Uri.encode(answerTitle));
			obj.put("content", Uri.encode(answerContent));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj.toString();
	}

}
