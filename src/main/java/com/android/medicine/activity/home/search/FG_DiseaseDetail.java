/*
 * Shows the detail page for one disease: once the views are bound, it requests the detail by the
 * id passed in the arguments, and the event-bus handlers fill the page from the responses. A
 * successful detail response replaces the stored disease id and triggers a request for the
 * treatment-rule list. Each rule then gets an inflated row tagged with its rule id and its own
 * detail request, and that request's response is matched back to the row by the tag. Similar
 * diseases of type A render as buttons that look up another disease by name, and the name is kept
 * so the next detail response retitles the action bar. Section headers toggle their content
 * through index-aligned lists of click ids, icons and layouts.
 */
package com.android.medicine.activity.home.search;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ArrowKeyMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_Disease;
import com.android.medicine.bean.httpParamModels.HM_DiseaseDetail;
import com.android.medicine.bean.search.BN_DiseaseDetail;
import com.android.medicine.bean.search.BN_DiseaseDetailBody;
import com.android.medicine.bean.search.BN_DiseaseFormulaData;
import com.android.medicine.bean.search.BN_DiseaseFormulaDetail;
import com.android.medicine.bean.search.BN_DiseaseFormulaDetailData;
import com.android.medicine.bean.search.BN_DiseaseFormulaList;
import com.android.medicine.bean.search.HM_DiseaseFormulaDetail;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.MyGridView;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.qzforexpert.R;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.ViewsById;

/**
 * [疾病分析详情界面] <br/>
 */
@EFragment(R.layout.fg_disease_detail)
public class FG_DiseaseDetail extends FG_MedicineBase {

	/**
	 * Every text view listed here, titles included, is made selectable once views are bound; a
	 * static text view added to the layout becomes selectable only if its id is added here too.
	 */
	@ViewsById({ R.id.disease_name_tv, R.id.desc_tv,
			R.id.causeTitleTv, R.id.disease_cause_tv, R.id.disease_cause_content_tv,					// 疾病原因
			R.id.tvdiseaseTraittitle,R.id.tvdiseaseTraitdesc, R.id.tvdiseaseTraitdetail,				// 疾病特征
			R.id.tvdiseasesimilartitle,R.id.tvdiseasesimilardesc, 										// 类似疾病
			R.id.tvdiseasetreatruletitle,R.id.tvdiseasetreatruledesc, R.id.tvdiseasetreatruledetail, 	// 治疗方案
			R.id.tvgoodHabittitle, R.id.tvgoodHabitdesc, R.id.tvgoodHabitdetail })						// 生活调理
	List<TextView> tvs;

	@ViewById(R.id.desc_tv)
	TextView tvDiseaseDesc;

	@ViewById(R.id.disease_name_tv)
	TextView tvDiseaseName;

	@ViewById(R.id.disease_cause_tv)
	TextView tvReasonDesc;

	@ViewById(R.id.disease_cause_content_tv)
	TextView tvReasonDetail;

	@ViewById(R.id.tvdiseasesimilardesc)
	TextView tvdiseasesimilardesc;

	@ViewById(R.id.tvdiseaseTraitdesc)
	TextView tvdiseaseTraitdesc;

	@ViewById(R.id.tvdiseaseTraitdetail)
	TextView tvdiseaseTraitdetail;

	@ViewById(R.id.tvdiseasetreatruledesc)
	TextView tvdiseasetreatruledesc;

	@ViewById(R.id.tvdiseasetreatruledetail)
	TextView tvdiseasetreatruledetail;

	@ViewById(R.id.tvgoodHabitdesc)
	TextView tvgoodHabitdesc;

	@ViewById(R.id.tvgoodHabitdetail)
	TextView tvgoodHabitdetail;

	@ViewById(R.id.llDdiseaseFormulaList)
	LinearLayout llDdiseaseFormulaList;

	/**
	 * Holds the title, content and medicine-label views of every rule row built from the current
	 * rule-list response; it is cleared before each rebuild.
	 */
	private List<TextView> formulaDetailTvs;

	@ViewById(R.id.ll_disease_root)
	LinearLayout ll_disease_root;

	@ViewById(R.id.ll_goodhabit)
	LinearLayout ll_goodhabit;

	@ViewById(R.id.ll_reason)
	LinearLayout ll_reason;

	@ViewById(R.id.ll_Trait)
	LinearLayout ll_Trait;

	@ViewById(R.id.ll_similar)
	LinearLayout ll_similar;

	@ViewById(R.id.ll_treatrule)
	LinearLayout ll_treatrule;

	@ViewById(R.id.lldiseasesimilaritem)
	LinearLayout lldiseasesimilaritem;

	/**
	 * Content layouts in the same order as itemClickIds and ivs; onClick uses one shared index
	 * across all three, so reordering one list without the others toggles the wrong section.
	 */
	@ViewsById({ R.id.ll_diseaseReason, R.id.lldiseaseTrait,
			R.id.lldiseasesimilar, R.id.lldiseasetreatrule, R.id.llgoodHabit })
	List<LinearLayout> lls;

	@ViewById(R.id.abnormal_network)
	View networkErrorView;

	/**
	 * Arrow icons, index-aligned with lls and itemClickIds.
	 */
	@ViewsById({ R.id.cause_img, R.id.ivdiseaseTrait, R.id.ivdiseasesimilar,
			R.id.ivtreatrule, R.id.ivgoodHabit })
	List<ImageView> ivs;

	/**
	 * Request parameters whose diseaseId starts as the argument id and is overwritten by each
	 * successful detail response; the rule-list and rule-detail requests read it from here.
	 */
	private HM_DiseaseDetail hmDiseaseDetail;

	/**
	 * Regenerated on each tap of a similar-disease button and appended to the class name in
	 * getEventType.
	 */
	private String uuid;

	/**
	 * Non-null while the no-disease dialog is showing, so repeated empty responses do not stack
	 * dialogs.
	 */
	private NiftyDialogBuilder dialog;

	/**
	 * Button, same-text and diff-text views of the similar rows currently shown; it is cleared
	 * whenever the similar area is rebuilt.
	 */
	private List<TextView> similarTvs;

	/**
	 * Index 0 prefixes the shared-features text and index 1 prefixes the differences text in
	 * similar rows.
	 */
	private int[] similarItemTitleIds = new int[] {
			R.string.fg_disease_similar_same, R.string.fg_disease_similar_diff };

	// 疾病类型,相同疾病接口参数分割符#
	private static final String SIMILARCONTENTSPLIT = "#";

	// 疾病类型,多个相同
	private static final String SIMILARSPLIT = "@";
	
	// 找到相关相似疾病之后,把Name传递过来用来显示标题,如果为空则不修改
	private String similarTitle = null;

	/**
	 * Click ids of the five section headers; position i selects ivs.get(i) and lls.get(i).
	 */
	private int[] itemClickIds = new int[] { R.id.cause_img_layout,
			R.id.rl_diseaseTrait, R.id.rl_diseasesimilar, R.id.rl_diseasetreatrule,
			R.id.rl_goodHabit };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Needed so the onEventMainThread handlers below receive the API responses.
		setNeedEventBus(true);
		
		setHasOptionsMenu(true);
		similarTvs = new ArrayList<TextView>();
		formulaDetailTvs = new ArrayList<TextView>();
	}

	@AfterViews
	public void queryDiseaseDetail() {
		// Without arguments no request is sent and the page stays as inflated.
		Bundle b = getArguments();
		if (b != null) {
			// 疾病详情
			hmDiseaseDetail = new HM_DiseaseDetail(b.getString("diseaseId"));
			sengHttpTask();
 
		}

		for (TextView tv : tvs) {
			setTextIsSelectable(tv);
		}

	}

	private void sengHttpTask() {
		Utils_Dialog.showProgressDialog(getActivity());
		// The response arrives as a BN_DiseaseDetail event, whose handler dismisses the progress
		// dialog shown just before.
		API_Disease.queryDiseaseDetail(getActivity(), hmDiseaseDetail, true);
	}

	private String getEventType() {
		// Before any similar-disease tap uuid is null, and string concatenation then yields the
		// class name followed by "null"; after a tap it is the class name followed by the fresh
		// random id.
		return FG_DiseaseDetail.class.getName() + uuid;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Click({ R.id.cause_img_layout,
			R.id.rl_diseaseTrait, R.id.rl_diseasesimilar, R.id.rl_diseasetreatrule,
			R.id.rl_goodHabit })
	void onClick(View v) {
		// Example: a tap on rl_diseasesimilar matches index 2, which toggles ivdiseasesimilar and
		// lldiseasesimilar; ids outside the array do nothing.
		for (int i = 0; i < itemClickIds.length; i++) {
			if (v.getId() == itemClickIds[i]) {
				toggleView(ivs.get(i), lls.get(i));
				break;
			}
		}
	}

	/**
	 * 设置文本可选中
	 * 
	 * @param text
	 */
	@SuppressLint("NewApi")
	public void setTextIsSelectable(TextView text) {
		// Build.VERSION.SDK is the API level as a string. From level 11 the platform method is
		// used; below it, selection is approximated by making the view focusable, long-clickable
		// and cursor-movable, with a spannable copy of its current text.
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

	/**
	 * [图片和view 都关闭打开关闭]
	 * 
	 * @param iv
	 * @param view
	 */
	private void toggleView(ImageView iv, View view) {
		// Visible content is hidden and gets the down arrow, and hidden content is shown with the
		// up arrow, so the icon always matches the state just set.
		if (view.getVisibility() == View.VISIBLE) {
			iv.setImageResource(R.drawable.disease_down);
			view.setVisibility(View.GONE);
		} else {
			iv.setImageResource(R.drawable.disease_up);
			view.setVisibility(View.VISIBLE);
		}

	}

	public void onEventMainThread(BN_DiseaseFormulaDetail diseaseFormulaDetail) {
		// Any non-zero result code or API status leaves the rows untouched.
		if (diseaseFormulaDetail.getResultCode() != 0)
			return;
		if (diseaseFormulaDetail.getBody().getApiStatus() == 0) {
			int len = llDdiseaseFormulaList.getChildCount();
			for (int i = 0; i < len; i++) {
				View view = llDdiseaseFormulaList.getChildAt(i);
				String tag = (String) view.getTag();
				// Rows are tagged with their rule id, the same value passed as the last argument
				// when that rule's detail was requested. Comparing the event type with each tag
				// picks the row this response belongs to, and a response with no matching row is
				// dropped.
				if (diseaseFormulaDetail.getEventType().equals(tag)) {

					List<BN_DiseaseFormulaDetailData> bodies = diseaseFormulaDetail
							.getBody().getList();
					MyGridView gv = (MyGridView) view
							.findViewById(R.id.gvTreatRuleMedicine);
					// A new adapter is built for each response and carries the current disease id.
					AD_FG_DiseaseFormulaDetail adapter = new AD_FG_DiseaseFormulaDetail(
							getActivity(), hmDiseaseDetail.diseaseId);

					gv.setAdapter(adapter);
					adapter.setDatas(bodies);
					break;
				}
			}

		}
	}

	public void onEventMainThread(BN_DiseaseFormulaList diseaseFormulaList) {
		if (diseaseFormulaList.getResultCode() != 0)
			return;
		if (diseaseFormulaList.getBody().getApiStatus() == 0) {
			List<BN_DiseaseFormulaData> bodies = diseaseFormulaList.getBody()
					.getList();
			// Clearing both the view list and the container first means a repeated list response
			// replaces the rows instead of appending to them.
			formulaDetailTvs.clear();
			llDdiseaseFormulaList.removeAllViews();
			BN_DiseaseFormulaData data;
			int len = bodies.size();
			for (int i = 0; i < len; i++) {
				data = bodies.get(i);
				View view = LayoutInflater.from(getActivity()).inflate(
						R.layout.fg_disease_detail_treatrule, null);

				TextView tvTreatRuleTitle = (TextView) view
						.findViewById(R.id.tvTreatRuleTitle);
				TextView tvTreatRuleContent = (TextView) view
						.findViewById(R.id.tvTreatRuleContent);
				TextView tvTreatRuleMedicine = (TextView) view
						.findViewById(R.id.tvTreatRuleMedicine);

				tvTreatRuleTitle.setText(data.getRuleName());
				tvTreatRuleContent.setText(data.getRuleDesc());
				tvTreatRuleMedicine
						.setText(getString(R.string.fg_disease_treatrule_medicine));

				formulaDetailTvs.add(tvTreatRuleTitle);
				formulaDetailTvs.add(tvTreatRuleContent);
				formulaDetailTvs.add(tvTreatRuleMedicine);
				for (TextView tv : formulaDetailTvs) {
					setTextIsSelectable(tv);
				}

				llDdiseaseFormulaList.addView(view, i);
				// This tag is the key the rule-detail handler uses to find the row when its
				// response comes back.
				view.setTag(data.getRuleId());

				HM_DiseaseFormulaDetail params = new HM_DiseaseFormulaDetail(
						hmDiseaseDetail.diseaseId, data.getRuleId());
				// One detail request is sent per rule, and each answer fills the medicine grid of
				// the matching row.
				API_Disease.queryDiseaseFormulaDetail(getActivity(), params,
						true, data.getRuleId());
			}

		}
	}

	public void onEventMainThread(BN_DiseaseDetail diseaseDetail) {
		// Dismissed first so that every response, failures included, ends the progress dialog
		// shown by sengHttpTask.
		Utils_Dialog.dismissProgressDialog();
		if (diseaseDetail.getResultCode() == 0) {
			// With result code 0 but a non-zero API status, nothing changes beyond dismissing the
			// progress dialog.
			if (diseaseDetail.getBody().getApiStatus() == 0) {
				networkErrorView.setVisibility(View.GONE);

				BN_DiseaseDetailBody diseaseBody = diseaseDetail.getBody();
				// 名称或id为空时提示暂无该疾病
				if (TextUtils.isEmpty(diseaseBody.getName()) || TextUtils.isEmpty(diseaseBody.getDiseaseId())) {

					// dialog doubles as a showing flag: the OK listener dismisses it and sets it
					// back to null, so only one dialog is up at a time. The return skips filling
					// the page.
					if (dialog == null) {
						dialog = Utils_CustomDialog.getInstance(getActivity())
								.createDialogNoTitle(
										getString(R.string.no_disease_now),
										getString(R.string.ok), null, null,
										new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												dialog.dismiss();
												dialog = null;
											}
										}, null);
						dialog.show();
					}
					return;
				}
				
				// 如果有相似标题,则修改标题
				if(!TextUtils.isEmpty(similarTitle)){
					// Consumed once: clearing it means only the response that follows a
					// similar-disease tap changes the title.
					ActionBarActivity ac = (ActionBarActivity) getActivity();
					ac.getSupportActionBar().setTitle(similarTitle);
					similarTitle = null;
				}
				
				// 更新diseaseId 后续其他请求都用到这个id
				hmDiseaseDetail.diseaseId = diseaseBody.getDiseaseId();
				// 获取治疗方案列表
				API_Disease.queryDiseaseFormulaList(getActivity(),
						hmDiseaseDetail, true);

				if (!TextUtils.isEmpty(diseaseBody.getName())) {
					ll_disease_root.setVisibility(View.VISIBLE);
					tvDiseaseName.setText(diseaseBody.getName());
				}

				// Type C fills the description from the summary field and every other type from
				// desc; an empty source shows the no-data string instead of hiding the view.
				if (diseaseBody.getType() == BN_DiseaseDetailBody.DiseaseType.C) {
					// C类疾病使用疾病概述
					if (TextUtils.isEmpty(diseaseBody.getDiseaseSummarize())) {
						tvDiseaseDesc
								.setText(getString(R.string.fg_disease_nodata));
					} else {
						tvDiseaseDesc.setText(Html.fromHtml(diseaseBody
								.getDiseaseSummarize()));
					}

				} else {
					if (TextUtils.isEmpty(diseaseBody.getDesc())) {
						tvDiseaseDesc
								.setText(getString(R.string.fg_disease_nodata));
					} else {
						tvDiseaseDesc.setText(Html.fromHtml(diseaseBody
								.getDesc()));
					}
				}

				// showItem hides a whole section only when both its title and its content are
				// empty.
				showItem(diseaseBody.getDiseaseCauseTitle(),
						diseaseBody.getDiseaseCauseContent(), tvReasonDesc,
						tvReasonDetail, ll_reason);
				showItem(diseaseBody.getDiseaseTraitTitle(),
						diseaseBody.getDiseaseTraitContent(), tvdiseaseTraitdesc,
						tvdiseaseTraitdetail, ll_Trait);

				// 出现相似疾病
				String similarContent = diseaseBody.getSimilarDiseaseContent();
				// The similar block is shown only when its content is non-empty; its title is set
				// as plain text, and similarDiseaseShow builds the rows.
				if (!TextUtils.isEmpty(similarContent)) {
					ll_similar.setVisibility(View.VISIBLE);
					// 相似疾病标题
					tvdiseasesimilardesc.setText(diseaseBody
							.getSimilarDiseaseTitle());
					similarDiseaseShow(similarContent, diseaseBody.getType());
				} else {
					ll_similar.setVisibility(View.GONE);
				}

				showItem(diseaseBody.getTreatRuleTitle(),
						diseaseBody.getTreatRuleContent(),
						tvdiseasetreatruledesc, tvdiseasetreatruledetail,
						ll_treatrule);
				showItem(diseaseBody.getGoodHabitTitle(),
						diseaseBody.getGoodHabitContent(), tvgoodHabitdesc,
						tvgoodHabitdetail, ll_goodhabit);


			}

		} else if (diseaseDetail.getResultCode() == 3) {
			// 网络异常
			networkErrorView.setVisibility(View.VISIBLE);
		} else {
			// Result codes other than 0 and 3 hide the network-error view without touching the
			// page.
			networkErrorView.setVisibility(View.GONE);
		}
	}

	/**
	 * 显示标题和内容,两者都为空时隐藏
	 * 
	 * @param title
	 *            标题
	 * @param content
	 * @param tvTitle
	 *            显示标题的控件
	 * @param tvContent
	 *            内容的控件
	 * @param view
	 *            标题和内容的父布局,用于隐藏
	 */
	private void showItem(String title, String content, TextView tvTitle,
			TextView tvContent, View view) {
		// If both title and content are empty, the whole section is hidden. Otherwise only the
		// empty part is hidden. A part that is present is made visible again, so a later
		// response that has the title or content shows it.
		if (TextUtils.isEmpty(title) && TextUtils.isEmpty(content)) {
			view.setVisibility(View.GONE);
		} else {
			view.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(title)) {
				tvTitle.setText(title);
				tvTitle.setVisibility(View.VISIBLE);
			} else {
				tvTitle.setVisibility(View.GONE);
			}

			if (!TextUtils.isEmpty(content)) {
				// Content is parsed as HTML, while the title is set as plain text.
				tvContent.setText(Html.fromHtml(content));
				tvContent.setVisibility(View.VISIBLE);
			} else {
				tvContent.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Only types A and B build rows; for any other type the similar container keeps whatever it
	 * held before.
	 */
	private void similarDiseaseShow(String similarContent, BN_DiseaseDetailBody.DiseaseType type) {

		// B类:不显示疾病名按钮,只显示一段内容
		if (!TextUtils.isEmpty(similarContent)
				&& type == BN_DiseaseDetailBody.DiseaseType.B) {
			// Type B builds one row that carries only the HTML content; the button, the
			// differences text and the divider are hidden.
			View view = LayoutInflater.from(getActivity()).inflate(
					R.layout.fg_disease_detail_similar, null);
			Button btnDisease = (Button) view.findViewById(R.id.btnDisease);
			TextView tvSame = (TextView) view.findViewById(R.id.tv_same);
			TextView tvDiff = (TextView) view.findViewById(R.id.tv_diff);
			ImageView ivLine = (ImageView) view.findViewById(R.id.iv_greenline);

			btnDisease.setVisibility(View.GONE);
			tvDiff.setVisibility(View.GONE);
			ivLine.setVisibility(View.GONE);
			tvSame.setText(Html.fromHtml(similarContent));

			similarTvs.clear();
			lldiseasesimilaritem.removeAllViews();
			lldiseasesimilaritem.addView(view);
		}
		// A类:可能有多个相似疾病
		if (!TextUtils.isEmpty(similarContent)
				&& type == BN_DiseaseDetailBody.DiseaseType.A) {
			// 显示多个疾病,有多个类似疾病
			String[] items;
			// Example: "Cold#a#b@Flu#x" splits into "Cold#a#b" and "Flu#x"; without "@" the whole
			// string is the single item.
			if (similarContent.contains(SIMILARSPLIT)) {
				items = similarContent.split(SIMILARSPLIT);
			} else {
				items = new String[] { similarContent };
			}

			similarTvs.clear();
			lldiseasesimilaritem.removeAllViews();
			int len = items.length;
			for (int i = 0; i < len; i++) {
				final String item = items[i];
				View view = LayoutInflater.from(getActivity()).inflate(
						R.layout.fg_disease_detail_similar, null);
				final Button btnDisease = (Button) view
						.findViewById(R.id.btnDisease);

				TextView tvSame = (TextView) view.findViewById(R.id.tv_same);
				TextView tvDiff = (TextView) view.findViewById(R.id.tv_diff);

				// For "Cold#a#b" the parts are Cold, a and b: the button reads Cold, the same text
				// is prefix 0 plus a, and the diff text is prefix 1 plus b. With four or more
				// parts, parts 1 and 2 join into the same text and part 3 is the diff. With two
				// parts, the same text is part 1 alone and the diff is hidden. String.split drops
				// trailing empty strings, so "Cold#" yields one part and both texts show the
				// no-info string. An item without "#" keeps the layout's own button and texts.
				if (!TextUtils.isEmpty(item) && item.contains(SIMILARCONTENTSPLIT)) {
					String[] itemDetails = item.split(SIMILARCONTENTSPLIT);
					btnDisease.setText(itemDetails[0]);

					if (itemDetails.length > 3) {
						tvSame.setText(Html.fromHtml(getString(similarItemTitleIds[0])
								+ itemDetails[1] + itemDetails[2]));
						tvDiff.setText(Html.fromHtml(getString(similarItemTitleIds[1])
								+ itemDetails[3]));
					}

					
					else if (itemDetails.length == 3) {
						tvSame.setText(Html
								.fromHtml(getString(similarItemTitleIds[0])
										+ itemDetails[1]));

						tvDiff.setText(Html
								.fromHtml(getString(similarItemTitleIds[1])
										+ itemDetails[2]));

					} else {
						if (itemDetails.length == 2) {
							tvSame.setText(Html.fromHtml(itemDetails[1]));
							tvDiff.setVisibility(View.GONE);
						}else{
							tvSame.setText(getString(similarItemTitleIds[0]) + getString(R.string.fg_disease_noinfo));
							tvDiff.setText(getString(similarItemTitleIds[1]) + getString(R.string.fg_disease_noinfo));
						}
					}
				}
				// The divider line is hidden on the last row only.
				if (i == len - 1) {
					view.findViewById(R.id.iv_greenline).setVisibility(View.GONE);
				}
				btnDisease.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Looks up the tapped disease by name. The fresh uuid makes getEventType
						// distinct for each tap, and similarTitle is stored so that the following
						// detail response sets the action bar title to this name.
						HM_DiseaseDetail params = new HM_DiseaseDetail();
						params.diseaseName = btnDisease.getText().toString();
						uuid = UUID.randomUUID().toString();
						API_Disease.queryDiseaseDetailByName(null, params,false,getEventType());
						similarTitle = params.diseaseName;
					}
				});
				similarTvs.add(btnDisease);
				similarTvs.add(tvSame);
				similarTvs.add(tvDiff);

				lldiseasesimilaritem.addView(view);
			}
		}

	}
}
