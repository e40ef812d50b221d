package com.android.medicineCommon.utils;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 通用工具类
 */
public class Utils_Common {

	/**
	 * Puts the cursor after the last character.
	 */
	public static void changeEditTextToLastSelection(EditText editText) {
		editText.setSelection(editText.getText().length());
	}

	/**
	 * The values joined by ConstantParams.SPLIT_FLAG without the one that stands where the joined
	 * ids hold the id: ("A_#QZSP#_B", "1_#QZSP#_2", "1") gives "B".
	 */
	public static String withoutJoinedValue(String joined, String joinedIds, String id) {
		// split reads SPLIT_FLAG as a regular expression and drops trailing empty values.
		List<String> values = new ArrayList<String>(Arrays.asList(joined.split(ConstantParams.SPLIT_FLAG)));
		// For an unknown id nothing is removed, and the values come back rejoined.
		int index = Arrays.asList(joinedIds.split(ConstantParams.SPLIT_FLAG)).indexOf(id);
		if (index >= 0 && index < values.size()) {
			values.remove(index);
		}
		return TextUtils.join(ConstantParams.SPLIT_FLAG, values);
	}

	/**
	 * True on a Meizu phone.
	 */
	public static boolean isMeizu() {
		return Build.MANUFACTURER != null && Build.MANUFACTURER.toLowerCase().contains("meizu");
	}

	/**
	 * Makes the list as high as its rows, at most maxCount rows (it scrolls beyond them).
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView, int maxCount) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		// A maxCount of 0 or less leaves only the padding as height.
		int count = Math.min(adapter.getCount(), maxCount);
		// Rows are measured with no width limit.
		int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int height = 0;
		for (int i = 0; i < count; i++) {
			View item = adapter.getView(i, null, listView);
			item.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			height += item.getMeasuredHeight();
		}
		if (count > 1) {
			// n rows have n-1 dividers between them.
			height += listView.getDividerHeight() * (count - 1);
		}
		height += listView.getPaddingTop() + listView.getPaddingBottom();
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		if (params == null) {
			// A list without layout params gets the full width.
			params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
		} else {
			params.height = height;
		}
		listView.setLayoutParams(params);
	}
}
