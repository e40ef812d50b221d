/*
 * Completes the disease-detail fragment by supplying its layout, binding its view fields and
 * routing section clicks to the inherited onClick. onCreate makes this instance's notifier current
 * while init_ registers the fragment on it and creates the tvs, lls and ivs lists. onCreateView
 * keeps the root view so that findViewById can search it. onViewCreated then fires onViewChanged,
 * which looks up every view, fills the three lists in a fixed order, attaches the click listeners
 * and only then calls queryDiseaseDetail. FragmentBuilder_ creates instances with their arguments
 * set.
 */
package com.android.medicine.activity.home.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qw.qzforexpert.R;

import java.util.ArrayList;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FG_DiseaseDetail_
  extends FG_DiseaseDetail
  implements HasViews, OnViewChangedListener
{
  /**
   * Root view kept from onCreateView until onDestroyView; while it is null, findViewById and every
   * lookup in onViewChanged return null.
   */
  private View contentView_;
  /**
   * Notifier for this instance only; the registration in init_ lands here because onCreate makes
   * it current first.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  

  public void onCreate(Bundle savedInstanceState)
  {
    // Swapping in this notifier before init_ makes registerOnViewChangedListener attach to it;
    // restoring the previous one afterwards stops later registrations elsewhere from landing on
    // this fragment.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    // Runs before super.onCreate, so the three lists already exist when the parent's onCreate code
    // runs.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }
  

  public View findViewById(int id)
  {
    // Searches only the kept root view, not the activity, so ids are resolved inside this
    // fragment's layout.
    return this.contentView_ == null ? null : this.contentView_.findViewById(id);
  }
  

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // A view from the parent class takes priority; only when it returns null is fg_disease_detail
    // inflated, with attachToRoot false because the fragment system adds the view to the container
    // itself.
    this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (this.contentView_ == null) {
      this.contentView_ = inflater.inflate(R.layout.fg_disease_detail, container, false);
    }
    return this.contentView_;
  }
  

  public void onDestroyView()
  {
    // Cleared before super.onDestroyView so that lookups made during or after teardown get null
    // instead of views from the old hierarchy.
    this.contentView_ = null;
    super.onDestroyView();
  }
  

  private void init_(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.tvs = new ArrayList();
    this.lls = new ArrayList();
    this.ivs = new ArrayList();
  }
  
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    // Calls onViewChanged with this fragment as the HasViews, after the parent's onViewCreated has
    // run.
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  /**
   * Entry point for creating the fragment with arguments, e.g. builder().arg(...).build().
   */
  public static FragmentBuilder_ builder() {
    return new FragmentBuilder_();
  }
  

  public void onViewChanged(HasViews hasViews)
  {
    // onViewChanged runs on every view creation, so the lists are emptied first; without this a
    // second creation would hold each view twice and the stale first ones too.
    this.tvs.clear();
    this.lls.clear();
    this.ivs.clear();
    
    // An id absent from the layout leaves its field null; a view of a different type than the cast
    // throws ClassCastException here.
    this.llDdiseaseFormulaList = ((LinearLayout)hasViews.findViewById(R.id.llDdiseaseFormulaList));
    this.tvReasonDetail = ((TextView)hasViews.findViewById(R.id.disease_cause_content_tv));
    this.ll_disease_root = ((LinearLayout)hasViews.findViewById(R.id.ll_disease_root));
    this.tvDiseaseDesc = ((TextView)hasViews.findViewById(R.id.desc_tv));
    this.ll_goodhabit = ((LinearLayout)hasViews.findViewById(R.id.ll_goodhabit));
    this.ll_similar = ((LinearLayout)hasViews.findViewById(R.id.ll_similar));
    this.tvdiseasetreatruledesc = ((TextView)hasViews.findViewById(R.id.tvdiseasetreatruledesc));
    this.tvgoodHabitdetail = ((TextView)hasViews.findViewById(R.id.tvgoodHabitdetail));
    this.tvdiseasetreatruledetail = ((TextView)hasViews.findViewById(R.id.tvdiseasetreatruledetail));
    this.networkErrorView = hasViews.findViewById(R.id.abnormal_network);
    this.ll_Trait = ((LinearLayout)hasViews.findViewById(R.id.ll_Trait));
    this.tvReasonDesc = ((TextView)hasViews.findViewById(R.id.disease_cause_tv));
    this.ll_treatrule = ((LinearLayout)hasViews.findViewById(R.id.ll_treatrule));
    this.ll_reason = ((LinearLayout)hasViews.findViewById(R.id.ll_reason));
    this.lldiseasesimilaritem = ((LinearLayout)hasViews.findViewById(R.id.lldiseasesimilaritem));
    this.tvdiseaseTraitdesc = ((TextView)hasViews.findViewById(R.id.tvdiseaseTraitdesc));
    this.tvgoodHabitdesc = ((TextView)hasViews.findViewById(R.id.tvgoodHabitdesc));
    this.tvdiseasesimilardesc = ((TextView)hasViews.findViewById(R.id.tvdiseasesimilardesc));
    this.tvDiseaseName = ((TextView)hasViews.findViewById(R.id.disease_name_tv));
    this.tvdiseaseTraitdetail = ((TextView)hasViews.findViewById(R.id.tvdiseaseTraitdetail));
    // tvs is filled in a fixed order of up to 16 views: name, description, then the title,
    // description and detail of the cause, trait, similar, treat-rule and good-habit sections
    // (similar has no detail). A missing view is skipped, which shifts the index of every later
    // entry.
    if (this.tvDiseaseName != null) {
      this.tvs.add(this.tvDiseaseName);
    }
    if (this.tvDiseaseDesc != null) {
      this.tvs.add(this.tvDiseaseDesc);
    }
    TextView causeTitleTv = (TextView)hasViews.findViewById(R.id.causeTitleTv);
    if (causeTitleTv != null) {
      this.tvs.add(causeTitleTv);
    }
    if (this.tvReasonDesc != null) {
      this.tvs.add(this.tvReasonDesc);
    }
    if (this.tvReasonDetail != null) {
      this.tvs.add(this.tvReasonDetail);
    }
    TextView tvdiseaseTraittitle = (TextView)hasViews.findViewById(R.id.tvdiseaseTraittitle);
    if (tvdiseaseTraittitle != null) {
      this.tvs.add(tvdiseaseTraittitle);
    }
    if (this.tvdiseaseTraitdesc != null) {
      this.tvs.add(this.tvdiseaseTraitdesc);
    }
    if (this.tvdiseaseTraitdetail != null) {
      this.tvs.add(this.tvdiseaseTraitdetail);
    }
    TextView tvdiseasesimilartitle = (TextView)hasViews.findViewById(R.id.tvdiseasesimilartitle);
    if (tvdiseasesimilartitle != null) {
      this.tvs.add(tvdiseasesimilartitle);
    }
    if (this.tvdiseasesimilardesc != null) {
      this.tvs.add(this.tvdiseasesimilardesc);
    }
    TextView tvdiseasetreatruletitle = (TextView)hasViews.findViewById(R.id.tvdiseasetreatruletitle);
    if (tvdiseasetreatruletitle != null) {
      this.tvs.add(tvdiseasetreatruletitle);
    }
    if (this.tvdiseasetreatruledesc != null) {
      this.tvs.add(this.tvdiseasetreatruledesc);
    }
    if (this.tvdiseasetreatruledetail != null) {
      this.tvs.add(this.tvdiseasetreatruledetail);
    }
    TextView tvgoodHabittitle = (TextView)hasViews.findViewById(R.id.tvgoodHabittitle);
    if (tvgoodHabittitle != null) {
      this.tvs.add(tvgoodHabittitle);
    }
    if (this.tvgoodHabitdesc != null) {
      this.tvs.add(this.tvgoodHabitdesc);
    }
    if (this.tvgoodHabitdetail != null) {
      this.tvs.add(this.tvgoodHabitdetail);
    }
    // lls gets five section containers and ivs (below) five images, both in the order of the ids
    // reason, trait, similar, treat rule, good habit; a missing view shifts later indices the same
    // way.
    LinearLayout lldiseaseReason = (LinearLayout)hasViews.findViewById(R.id.ll_diseaseReason);
    if (lldiseaseReason != null) {
      this.lls.add(lldiseaseReason);
    }
    LinearLayout lldiseaseTrait = (LinearLayout)hasViews.findViewById(R.id.lldiseaseTrait);
    if (lldiseaseTrait != null) {
      this.lls.add(lldiseaseTrait);
    }
    LinearLayout lldiseasesimilar = (LinearLayout)hasViews.findViewById(R.id.lldiseasesimilar);
    if (lldiseasesimilar != null) {
      this.lls.add(lldiseasesimilar);
    }
    LinearLayout lldiseasetreatrule = (LinearLayout)hasViews.findViewById(R.id.lldiseasetreatrule);
    if (lldiseasetreatrule != null) {
      this.lls.add(lldiseasetreatrule);
    }
    LinearLayout llgoodHabit = (LinearLayout)hasViews.findViewById(R.id.llgoodHabit);
    if (llgoodHabit != null) {
      this.lls.add(llgoodHabit);
    }
    ImageView causeImg = (ImageView)hasViews.findViewById(R.id.cause_img);
    if (causeImg != null) {
      this.ivs.add(causeImg);
    }
    ImageView ivdiseaseTrait = (ImageView)hasViews.findViewById(R.id.ivdiseaseTrait);
    if (ivdiseaseTrait != null) {
      this.ivs.add(ivdiseaseTrait);
    }
    ImageView ivdiseasesimilar = (ImageView)hasViews.findViewById(R.id.ivdiseasesimilar);
    if (ivdiseasesimilar != null) {
      this.ivs.add(ivdiseasesimilar);
    }
    ImageView ivtreatrule = (ImageView)hasViews.findViewById(R.id.ivtreatrule);
    if (ivtreatrule != null) {
      this.ivs.add(ivtreatrule);
    }
    ImageView ivgoodHabit = (ImageView)hasViews.findViewById(R.id.ivgoodHabit);
    if (ivgoodHabit != null) {
      this.ivs.add(ivgoodHabit);
    }
    View layoutView = hasViews.findViewById(R.id.cause_img_layout);
    if (layoutView != null) {
      // Each of the five header views forwards to the inherited onClick(View), which receives the
      // clicked view and so can tell the sections apart by its id.
      layoutView.setOnClickListener(new View.OnClickListener() {
        public void onClick(View view) {
          FG_DiseaseDetail_.this.onClick(view);
        }
      });
    }
    layoutView = hasViews.findViewById(R.id.rl_diseaseTrait);
    if (layoutView != null) {
      layoutView.setOnClickListener(new View.OnClickListener() {
        public void onClick(View view) {
          FG_DiseaseDetail_.this.onClick(view);
        }
      });
    }
    layoutView = hasViews.findViewById(R.id.rl_diseasesimilar);
    if (layoutView != null) {
      layoutView.setOnClickListener(new View.OnClickListener() {
        public void onClick(View view) {
          FG_DiseaseDetail_.this.onClick(view);
        }
      });
    }
    layoutView = hasViews.findViewById(R.id.rl_diseasetreatrule);
    if (layoutView != null) {
      layoutView.setOnClickListener(new View.OnClickListener() {
        public void onClick(View view) {
          FG_DiseaseDetail_.this.onClick(view);
        }
      });
    }
    layoutView = hasViews.findViewById(R.id.rl_goodHabit);
    if (layoutView != null) {
      layoutView.setOnClickListener(new View.OnClickListener() {
        public void onClick(View view) {
          FG_DiseaseDetail_.this.onClick(view);
        }
      });
    }
    // The detail request is made only after all fields, lists and listeners are bound.
    queryDiseaseDetail();
  }
  
  public static class FragmentBuilder_ extends FragmentBuilder<FG_DiseaseDetail_.FragmentBuilder_, FG_DiseaseDetail>
  {
    /**
     * Arguments collected by the builder become the fragment's arguments; the instance is this
     * subclass, returned as FG_DiseaseDetail.
     */
    public FG_DiseaseDetail build()
    {
      FG_DiseaseDetail_ fragment_ = new FG_DiseaseDetail_();
      fragment_.setArguments(this.args);
      return fragment_;
    }
  }
}
