/*
 * Collects a name from a single text field and passes it on to FG_MedicineInfoThree, hosted in an
 * AC_NoActionBar activity, together with the userUrl string from the fragment arguments. Callers
 * build those arguments with createBundle, onCreate reads them back, and the click handler checks
 * the input before moving on.
 */
package com.android.medicine.activity.loginAndRegist;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforexpert.R;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 输入真实姓名
 */
@EFragment(R.layout.fg_medicine_info_two)
public class FG_MedicineInfoTwo extends FG_MedicineBase {
	@ViewById(R.id.back_layout)
	LinearLayout backLayout;
	@ViewById(R.id.next)
	Button nextBtn;
	@ViewById(R.id.name)
	EditText nameEt;
	private String name;
	String userUrl;

	/**
	 * Stores userUrl under the key "userUrl", which is the same key onCreate reads, so the two
	 * must stay in step.
	 */
	public static Bundle createBundle(String userUrl) {
		Bundle b = new Bundle();
		b.putString("userUrl", userUrl);
		return b;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Falls back to an empty string when the key is absent, so userUrl is never null when
		// forwarded.
		userUrl = getArguments().getString("userUrl", "");
	}

	@Click({ R.id.back_layout, R.id.next })
	void click(View view) {
		switch (view.getId()) {
		case R.id.back_layout:
			finishActivity();
			break;
		case R.id.next:
			// The text is trimmed so that input made only of spaces becomes empty and is rejected
			// below; for example, "  ab " is forwarded as "ab".
			name = nameEt.getText().toString().trim();
			if (TextUtils.isEmpty(name)) {
				ToastUtil.toast(getActivity(),getString(R.string.input_really_name));
				return;
			}
			Intent it = AC_NoActionBar.createAnotationIntent(getActivity(),
					FG_MedicineInfoThree.class.getName(),
					FG_MedicineInfoThree.createBundle(userUrl, name));
			startActivity(it);
			break;
		default:
			break;
		}
	}
}
