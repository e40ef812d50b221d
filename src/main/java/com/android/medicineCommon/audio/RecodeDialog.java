/*
 * A floating dialog shown while a voice clip is being recorded. It shows a level icon chosen from
 * the microphone amplitude, a countdown text, and a cancel state used when the user drags away.
 * The views are looked up in onCreate, which runs when the dialog is first shown, so the update
 * methods need show to have been called first. isCancel reports whether showCancel or showNormal
 * ran last.
 */
package com.android.medicineCommon.audio;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.android.devModel.library_structrue.R;

public class RecodeDialog extends Dialog {

	private Context mContext;

	private TextView tv_recode;

	private TextView tv_cancel;

	private TextView tv_text;

	private TextView tv_animation;

	private boolean mCancel = false;

	public RecodeDialog(Context context) {
		super(context, R.style.style_audio_record_dialog);
		mContext = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.audio_dialog_recode, null);
		tv_recode =  (TextView) view.findViewById(R.id.tv_recode);
		tv_text = (TextView) view.findViewById(R.id.tv_text);
		tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
		tv_animation = (TextView) view.findViewById(R.id.tv_volume);
		setContentView(view);
		// Back presses and outside touches cannot close the dialog; the recording button dismisses
		// it in its reset.
		setCancelable(false);
		setCanceledOnTouchOutside(false);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.gravity = Gravity.CENTER;
		// A dim amount of zero leaves the screen behind the dialog undarkened.
		lp.dimAmount = 0.0f;
		lp.alpha = 1f;
		getWindow().setAttributes(lp);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
	}

	public void setVoiceBg(int voiceValue) {
		// Amplitude bands map to seven icons: below 1400 gives amp1, 1400 to 2000 gives amp2, and
		// so on up to amp7 above 9000; for example, 2500 gives amp3. A value exactly on a
		// boundary, such as 2000, matches no branch and leaves the icon unchanged.
		if (voiceValue < 1400.0) {
			tv_animation.setBackgroundResource(R.drawable.amp1);
		} else if (voiceValue > 1400.0 && voiceValue < 2000.0) {
			tv_animation.setBackgroundResource(R.drawable.amp2);
		} else if (voiceValue > 2000.0 && voiceValue < 3000.0) {
			tv_animation.setBackgroundResource(R.drawable.amp3);
		} else if (voiceValue > 3000.0 && voiceValue < 5000.0) {
			tv_animation.setBackgroundResource(R.drawable.amp4);
		} else if (voiceValue > 5000.0 && voiceValue < 7000.0) {
			tv_animation.setBackgroundResource(R.drawable.amp5);
		} else if (voiceValue > 7000.0 && voiceValue < 9000.0) {
			tv_animation.setBackgroundResource(R.drawable.amp6);
		} else if (voiceValue > 9000.0) {
			tv_animation.setBackgroundResource(R.drawable.amp7);
		}
	}

	/**
	 * This shows the remaining-seconds text and also makes the text visible again after showCancel
	 * hid it.
	 */
	public void showText(String content) {
		tv_text.setText(content);
		tv_text.setVisibility(View.VISIBLE);
		tv_text.setBackgroundResource(R.drawable.rcd_cancel_bg);
	}

	public void showCancel() {
		// The flag is read by the button on finger-up to decide between sending and discarding the
		// clip.
		mCancel = true;
		tv_recode.setBackgroundResource(R.drawable.rcd_cancel_icon);
		tv_cancel.setVisibility(View.VISIBLE);
		tv_text.setVisibility(View.GONE);
		tv_animation.setVisibility(View.GONE);
	}

	public void showNormal() {
		mCancel = false;
		tv_recode.setBackgroundResource(R.drawable.voice_rcd_hint);
		tv_cancel.setVisibility(View.GONE);
		tv_text.setVisibility(View.VISIBLE);
		tv_animation.setVisibility(View.VISIBLE);
	}

	public boolean isCancel() {
		return mCancel;
	}

}
