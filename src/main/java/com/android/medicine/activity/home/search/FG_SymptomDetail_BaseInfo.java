/*
 * Shows a symptom's description and a list of expandable property rows, loaded for the spmCode
 * placed in the arguments by newInstance. afterViews builds the request once and sends it; the
 * reply arrives through the event bus in onEventMainThread, which fills the description and
 * inflates one row per property from the second one on. Each row's content is cut to three lines
 * after layout, with a toggle that expands it to the full HTML and collapses it again. A result
 * code of 3 shows a network error view, and clicking that view resends the same request.
 */
package com.android.medicine.activity.home.search;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ArrowKeyMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.devModel.HttpParamsModel;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_Spm;
import com.android.medicine.bean.httpParamModels.HM_SymptomDetailBaseInfo;
import com.android.medicine.bean.search.BN_SymptomDetailBaseInfo;
import com.android.medicine.bean.search.BN_SymptomDetailBaseInfoBody;
import com.android.medicine.bean.search.BN_SymptomDetailBaseInfoBodyProperties;
import com.qw.qzforexpert.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 症状详情-基本信息
 */
@EFragment(R.layout.fg_symptomdetail_baseinfo)
public class FG_SymptomDetail_BaseInfo extends FG_MedicineBase {

	@ViewById
	TextView tv_symptom_desc;
	@ViewById
    LinearLayout ll_symptom_detail;
	@ViewById
	ScrollView sv_symptom;
	@ViewById(R.id.abnormal_network)
	View networkErrorView;
	
	
	/**
	 * Built once in afterViews and reused unchanged by every retry from the error view.
	 */
	private HttpParamsModel httpParams;
	
	/**
	 * Collects the title and content views of every inflated row so all of them can be made
	 * selectable; it is cleared on each rebuild.
	 */
	private List<TextView> baseInfoTvs=null;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNeedEventBus(true);
		baseInfoTvs=new ArrayList<TextView>();
	}
	/**
	 * Returns the generated subclass, whose name ends in an underscore, so that view injection and
	 * afterViews run; spmCode travels in the arguments.
	 */
	public static FG_SymptomDetail_BaseInfo_ newInstance(String spmCode) {
		FG_SymptomDetail_BaseInfo_ fg = new FG_SymptomDetail_BaseInfo_();
		Bundle b = new Bundle();
		b.putString("spmCode", spmCode);
		fg.setArguments(b);
		return fg;
	}

	@AfterViews
	void afterViews() {
		Bundle b = getArguments();
		// Without arguments no request is sent and the error view gets no retry listener.
		if (b != null) {
			String spmCode = b.getString("spmCode");
			httpParams = new HM_SymptomDetailBaseInfo(spmCode);
			sengHttpTask();
			networkErrorView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					sengHttpTask();
				}
			});
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		// Puts the scroll position back at the top every time the fragment resumes.
		sv_symptom.smoothScrollTo(0, 0);
	}
	/**
	 * On API 11 and later the platform's selectable text is used. Older versions get the same
	 * long-press copy by making the view focusable, clickable and long-clickable, with an
	 * arrow-key movement method and a spannable text buffer.
	 */
	@SuppressLint("NewApi")
	public void setTextIsSelectable(TextView text) {
		// TextView 长按复制
		if (Integer.parseInt(Build.VERSION.SDK) >= 11) {
			text.setTextIsSelectable(true);
		} else {
			text.setFocusableInTouchMode(true);
			text.setFocusable(true);
			text.setClickable(true);
			text.setLongClickable(true);
			text.setMovementMethod(ArrowKeyMovementMethod.getInstance());
			text.setText(text.getText(), TextView.BufferType.SPANNABLE);
		}
	}
	private void sengHttpTask() {
		API_Spm.spmInfoDetail(getActivity(), httpParams, false);
	}

	public void onEventMainThread(BN_SymptomDetailBaseInfo symptomDetailBaseInfo) {
		// Rows are rebuilt only when both the transport result code and the API status are 0; a
		// non-zero API status changes nothing.
		if (symptomDetailBaseInfo.getResultCode() == 0) {
			if (symptomDetailBaseInfo.getBody().getApiStatus() == 0) {
				networkErrorView.setVisibility(View.GONE);
				BN_SymptomDetailBaseInfoBody body = symptomDetailBaseInfo
						.getBody();

				tv_symptom_desc.setText(body.getDesc());
				setTextIsSelectable(tv_symptom_desc);

				List<BN_SymptomDetailBaseInfoBodyProperties> bodyProperties = body
						.getProperties();

				// The loop starts at index 1, so the first property is never shown. A list with
				// one or no properties leaves the rows from an earlier reply in place.
				if (bodyProperties != null && bodyProperties.size() > 1) {

                    // Clearing before rebuilding keeps a second reply, for example after a retry,
                    // from adding duplicate rows.
                    baseInfoTvs.clear();
					ll_symptom_detail.removeAllViews();
				    int len = bodyProperties.size();

					for (int i=1;i<len;i++) {

						// Inflated without a parent and added to the container at the end of each
						// pass.
						View view = LayoutInflater.from(getActivity())
								.inflate(R.layout.fg_symptomdetail_baseinfo_item, null);
                        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
                        final TextView tv_content= (TextView) view.findViewById(R.id.tv_content);
                        final TextView tv_content_desc = (TextView) view.findViewById(R.id.tv_content_desc);
                        final ImageView cause_img = (ImageView) view.findViewById(R.id.cause_img);
                        final RelativeLayout rl_symptom_expandornot = (RelativeLayout) view.findViewById(R.id.rl_symptom_expandornot);
                        final BN_SymptomDetailBaseInfoBodyProperties bodyProperty = bodyProperties.get(i);
                        tv_title.setText(bodyProperty.getTitle());
                        tv_content.setText(Html.fromHtml(bodyProperty.getContent()+""));
                        // Posting delays the check until the view has been laid out, when the line
                        // count and layout are valid.
                        tv_content.post(new Runnable() {
                            @Override
                            public void run() {
                                if(tv_content.getLineCount() > 3) {// 大于3行
                                    // Example: if the third line ends at character 60, the first
                                    // 57 characters plus "..." are kept, so the shortened text
                                    // still fits in three lines. The cut text is a plain string,
                                    // so it is parsed as HTML again.
                                    int lineEndIndex = tv_content.getLayout()
                                            .getLineEnd(2);
                                    String text = tv_content.getText()
                                            .subSequence(0, lineEndIndex - 3)
                                            + "...";
                                    tv_content.setText(Html
                                            .fromHtml(text));
                                }else{
                                    // Content that fits in three lines needs no toggle, so the
                                    // more/less bar is hidden.
                                    rl_symptom_expandornot.setVisibility(View.GONE);
                                }
                            }
                        });
                        tv_content_desc.setText(getString(R.string.more));
                        cause_img.setImageResource(R.drawable.disease_down);
                        rl_symptom_expandornot.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // The toggle's state lives only in the label text: "more" means
                                // collapsed, and anything else means expanded.
                                if(tv_content_desc.getText().toString().equals(getString(R.string.more))){
                                    // Expanding restores the full HTML content rather than reusing
                                    // the cut text.
                                    tv_content.setText(Html.fromHtml(bodyProperty.getContent()));
                                    cause_img.setImageResource(R.drawable.disease_up);
                                    tv_content_desc.setText(getString(R.string.pack_up));
                                }else{
                                    // Collapsing runs the same three-line cut again after the full
                                    // text has been laid out.
                                    tv_content.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if(tv_content.getLineCount() > 3) {// 大于3行
                                                int lineEndIndex = tv_content.getLayout()
                                                        .getLineEnd(2);
                                                String text = tv_content.getText()
                                                        .subSequence(0, lineEndIndex - 3)
                                                        + "...";
                                                tv_content.setText(Html
                                                        .fromHtml(text));
                                            }else{
                                                rl_symptom_expandornot.setVisibility(View.GONE);
                                            }
                                        }
                                    });
                                    cause_img.setImageResource(R.drawable.disease_down);
                                    tv_content_desc.setText(getString(R.string.more));
                                }
							}
						});
						baseInfoTvs.add(tv_title);
						baseInfoTvs.add(tv_content);
						// Runs over every view collected so far, so views from earlier rows are
						// set up again on each pass.
						for (TextView tv : baseInfoTvs) {
						    setTextIsSelectable(tv);
						}
						ll_symptom_detail.addView(view);

					}

				}

			}

		} else if (symptomDetailBaseInfo.getResultCode() == 3) {
			// Result code 3 shows the error view, and its click listener resends the request.
			networkErrorView.setVisibility(View.VISIBLE);
		} else {
			// Any other result code hides the error view and leaves the content as it was.
			networkErrorView.setVisibility(View.GONE);
		}
	}

}
