/*
 * Shows a knowledge entry whose title and body come from the host activity's intent extras
 * "title_knowledge" and "content", each rendered from HTML.
 */
package com.android.medicine.activity.home.search;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.qw.qzforexpert.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_knowledge)
public class FG_ProductKnowledge extends FG_MedicineBase {
	@ViewById(R.id.knowledgeTitleTv)
	TextView knowledgeTitleTv;

	@ViewById(R.id.knowledgeContentTv)
	TextView knowledgeContentTv;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@AfterViews
	public void afterViews() {
		String knowledgeTitle = getActivity().getIntent().getStringExtra("title_knowledge");
		// Tags in the extra are turned into styled spans instead of being shown as literal text.
		knowledgeTitleTv.setText(Html.fromHtml(knowledgeTitle));

		String knowledgeContent = getActivity().getIntent().getStringExtra("content");
		knowledgeContentTv.setText(Html.fromHtml(knowledgeContent));
	}

}
