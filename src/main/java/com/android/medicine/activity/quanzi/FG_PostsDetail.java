/*
 * Shows one circle post with its header, body and paged replies, in one of two modes picked by the
 * status argument. Status -1 fetches the post from the server. Any other status renders a post the
 * user has just written from the passed PostInfo and hands it to PostService for sending. Network
 * and service results come back as EventBus events to the onEventMainThread overloads, which
 * redraw the header, rebuild the body and replace or append reply rows. Per-instance request ids
 * and the isVisibile flag decide which events this instance acts on, and postsDetailBody is the
 * shared state that clicks, menu actions and event handlers read and update.
 */
package com.android.medicine.activity.quanzi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_Circle;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.quanzi.BN_PostsDetailBody;
import com.android.medicine.bean.quanzi.BN_PostsDetailItem;
import com.android.medicine.bean.quanzi.BN_PostsDetailReply;
import com.android.medicine.bean.quanzi.BN_QueryTopPostId;
import com.android.medicine.bean.quanzi.ET_AttentionCircle;
import com.android.medicine.bean.quanzi.ET_DelPostInfo;
import com.android.medicine.bean.quanzi.ET_EditPostInfo;
import com.android.medicine.bean.quanzi.ET_PostsDetail;
import com.android.medicine.bean.quanzi.ET_PostsDetailSpecial;
import com.android.medicine.bean.quanzi.ET_ReportPostInfo;
import com.android.medicine.bean.quanzi.HM_AttentionTeam;
import com.android.medicine.bean.quanzi.HM_CancelCollection;
import com.android.medicine.bean.quanzi.HM_DelReply;
import com.android.medicine.bean.quanzi.HM_MbrCollection;
import com.android.medicine.bean.quanzi.HM_PostsDetail;
import com.android.medicine.bean.quanzi.HM_ReplyUpVote;
import com.android.medicine.bean.quanzi.HM_ReplyUpVoteRepeal;
import com.android.medicine.bean.quanzi.HM_Token;
import com.android.medicine.bean.quanzi.HM_TopPost;
import com.android.medicine.bean.quanzi.HM_UpVote;
import com.android.medicine.bean.quanzi.HM_UpVoteRepeal;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.service.PostService;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Pix;
import com.android.medicine.utils.Utils_Share;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.message.chat.CustomLinkMovementMethod;
import com.android.medicineCommon.message.chat.FaceConversionUtil;
import com.android.medicineCommon.richeditor.LinkTextTag;
import com.android.medicineCommon.richeditor.PostContentData;
import com.android.medicineCommon.richeditor.PostInfo;
import com.android.medicineCommon.richeditor.Post_Util;
import com.android.medicineCommon.utils.Utils_Bitmap;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_Device;
import com.android.medicineCommon.widgetview.ActionSheet;
import com.android.medicineCommon.xpull2refresh.XScrollView;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.qzforexpert.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_postsdetail)
public class FG_PostsDetail extends FG_MedicineBase implements ActionSheet.ActionSheetListener, XScrollView.IXScrollViewListener, XScrollView.Callbacks {

    @ViewById(R.id.x_scrollveiw)
    XScrollView x_scrollveiw;

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;

    /**
     * Bar that onScrollChanged moves with setTranslationY so it follows place_holder down the page
     * and settles at offset 0 once place_holder scrolls above the top; tapping it scrolls back to
     * firstTop.
     */
    @ViewById(R.id.title_indicator)
    LinearLayout title_indicator;

    @ViewById(R.id.fl_post)
    FrameLayout fl_post;

    @ViewById(R.id.post_content)
    LinearLayout mPostContent;

    /**
     * loading页面
     */
    @ViewById(R.id.exceptionRl)
    LinearLayout exceptionRl;
    /**
     * loading页面异常图片
     */
    @ViewById(R.id.exceptionImg)
    ImageView exceptionIsg;
    /**
     * loading页面异常文字
     */
    @ViewById(R.id.exceptionTxt)
    TextView exceptionMsg;
    @ViewById(R.id.ll_post_del)
    LinearLayout ll_post_del;

    /**
     * Anchor view: its top minus the scroll position is the offset that onScrollChanged uses to
     * position title_indicator and to record firstTop.
     */
    @ViewById(R.id.place_holder)
    View place_holder;


    @ViewById(R.id.tv_posts_title)
    TextView tv_posts_title;
    @ViewById(R.id.civ_user)
    SketchImageView civ_user;
    @ViewById(R.id.tv_name)
    TextView tv_name;
    @ViewById(R.id.tv_lv)
    TextView tv_lv;
    @ViewById(R.id.tv_pharmcy_name)
    TextView tv_pharmcy_name;

    @ViewById(R.id.tv_branch_name)
    TextView tv_branch_name;

    @ViewById(R.id.tv_source)
    TextView tv_source;
    @ViewById(R.id.ll_attention)
    LinearLayout ll_attention;
    @ViewById(R.id.tv_attention)
    TextView tv_attention;
    @ViewById(R.id.tv_louzhu)
    TextView tv_louzhu;
    @ViewById(R.id.tv_time)
    TextView tv_time;
    @ViewById(R.id.tv_praise_num)
    TextView tv_praise_num;
    @ViewById(R.id.tv_readers)
    TextView tv_readers;
    @ViewById(R.id.tv_comment)
    TextView tv_comment;
    @ViewById(R.id.iv_praise_icon)
    ImageView iv_praise_icon;
    @ViewById(R.id.tv_praise_hint)
    TextView tv_praise_hint;
    @ViewById(R.id.iv_collect)
    ImageView iv_collect;
    @ViewById(R.id.tv_del)
    TextView tv_del;
    @ViewById(R.id.tv_to_comment)
    TextView tv_to_comment;
    @ViewById(R.id.post_reply)
    LinearLayout post_reply;

    /**
     * Random int per fragment instance, so responses tagged with these ids are told apart from
     * those of other instances that receive the same bus events; the ET_PostsDetail constants used
     * elsewhere are shared, which is why those branches also check isVisibile.
     */
    public final int TASKID_POST_EDIT = UUID.randomUUID().hashCode();
    public final int TASKID_POSTDETAIL = UUID.randomUUID().hashCode();
    /**
     * Network mode: status -1 and no PostInfo, so AfterViews loads the post from the server.
     */
    public static Intent createIntent(Context context, String postId){
        return createIntent(context, postId, -1, null);
    }
    /**
     * onCreate reads these keys back. Status -1 means load from the server; any other status with
     * a non-null postInfo renders that post locally and starts sending it.
     */
    public static Intent createIntent(Context context, String postId,int status,PostInfo postInfo) {
        Bundle b = new Bundle();
        b.putString("postId", postId);
        b.putInt("status",status);
        b.putSerializable("postInfo",postInfo);

        Intent intent = AC_NoActionBar.createAnotationIntent(context,
                FG_PostsDetail.class.getName(), "", b);
        return intent;
    }
    private Context context;
    private NiftyDialogBuilder dialog;
    private String postId;
    /**
     * Locally written post, kept so the tv_time retry in click can resubmit it to PostService
     * unchanged.
     */
    PostInfo sendPostInfo = new PostInfo();
    /**
     * Starts empty. It is replaced by the local build in onCreate or by each post-detail response,
     * and then updated in place by vote, favourite and follow results.
     */
    BN_PostsDetailBody postsDetailBody = new BN_PostsDetailBody();
    List<BN_PostsDetailItem> listPostsContent = new ArrayList<>();
    /**
     * 1-based reply page. onLoadMore increments it, reply, delete and edit results reset it to 1,
     * and a failed request for a page above 1 steps it back.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * -1 for a post loaded from the server; set to 1 or 7 when sending fails (7 when the error
     * code is 7), which stops load-more and enables the resend tap; 2 hides the header more
     * button.
     */
    private int status;

    /**
     * Set by every loadData call and read by initPostContent when the response arrives, so
     * reply-only reloads leave the body views untouched.
     */
    private boolean isRefreshContent = true;// 判断是否需要刷新帖子内容

    private boolean isNeedAttention = true;//是否需要显示关注按钮
    /**
     * Set once any post or article link is rendered and never cleared here; initMoreBtn uses it to
     * leave out the edit entry for the poster.
     */
    private boolean hasLinkText = false;

    /**
     * Buffer of consecutive text and link items waiting to be merged into one TextView;
     * initPostLinkText empties it after each flush.
     */
    List<BN_PostsDetailItem> mLinkTextItems = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pan mode keeps the layout size fixed and shifts the window when the keyboard opens,
        // instead of resizing the scroll view.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        context = getActivity();
        // Asks the base fragment for event bus delivery, which every onEventMainThread handler
        // below depends on.
        setNeedEventBus(true);
        if (getArguments()!=null)
        {
            postId = getArguments().getString("postId");
            status = getArguments().getInt("status");
            // Local mode: builds a BN_PostsDetailBody from the unsent PostInfo so the page can
            // render before the server knows the post.
            if (getArguments().getSerializable("postInfo")!=null)
            {
                sendPostInfo = (PostInfo)getArguments().getSerializable("postInfo");
                BN_PostsDetailBody postsDetail = new BN_PostsDetailBody();
                postsDetail.setPostId(sendPostInfo.getPostId());
                // The id inside PostInfo replaces any postId argument, so later actions refer to
                // the post being sent.
                postId = postsDetail.getPostId();
                postsDetail.setPosterId(PASSPORTID);
                postsDetail.setPostTitle(sendPostInfo.getPostTitle());
                postsDetail.setTeamName(sendPostInfo.getTeamName());
                // Header fields come from the current user's cached circle profile in shared
                // preferences, defaulting to empty strings and 1 when absent.
                postsDetail.setHeadUrl(sharedPreferences.getString("circle_head_url",""));
                postsDetail.setNickname(sharedPreferences.getString("circle_nickname",""));
                postsDetail.setPosterType(sharedPreferences.getInt("circle_usertype",1));
                postsDetail.setMbrLvl(sharedPreferences.getInt("circle_mbrlv",1));
                postsDetail.setBrandName(sharedPreferences.getString("circle_groupname",""));
                List<BN_PostsDetailItem> postContentList = new ArrayList<>();
                for (PostContentData detailItem : sendPostInfo.getPostContentList()) {
                    BN_PostsDetailItem contentData = new BN_PostsDetailItem();
                    contentData.setPostContentType(detailItem.getContentType());
                    contentData.setPostContentDesc(detailItem.getImgDesc());
                    // For images, a local file path wins over the content URL, so a picture not
                    // yet uploaded still displays.
                    if (detailItem.getContentType() == 2) {
                        String url = "";
                        if(!TextUtils.isEmpty(detailItem.getImgLocalPath())){
                            url = detailItem.getImgLocalPath();
                        }else{
                            url = detailItem.getPostContent();
                        }
                        contentData.setPostContent(url);
                    } else {
                        contentData.setPostContent(detailItem.getPostContent());
                    }
                    contentData.setPostContentSort(detailItem.getSort());
                    postContentList.add(contentData);
                }
                postsDetail.setPostContentList(postContentList);
                // The follow button is hidden for a post the user is sending, since it is their
                // own.
                isNeedAttention = false;
                Intent postIntent = new Intent(getActivity(), PostService.class);
                postIntent.setAction("com.qw.android.services.IPostService");
                postIntent.putExtra("post_info", sendPostInfo);
                // The tv_time retry in click starts the service with this same action, extra and
                // type, so both paths submit sendPostInfo identically.
                postIntent.putExtra("type", 4098);
                getActivity().startService(postIntent);
                postsDetailBody = postsDetail;
            }


        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Many event branches act only while this flag is true, so an instance left in the
        // background ignores results that use shared task ids.
        this.isVisibile = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        this.isVisibile = false;
    }

    @AfterViews
    void AfterViews(){
        headViewRelativeLayout.setTitle(getString(R.string.posts_detail));
        headViewRelativeLayout.setHeadViewEvent(this);
        // Status 2 hides the header more button; initMoreBtn applies the same rule again after
        // each rebuild.
        if (status == 2){
            headViewRelativeLayout.setMoreItemVisible(View.GONE);
        }else {
            headViewRelativeLayout.setMoreItemVisible(View.VISIBLE);
        }
        headViewRelativeLayout.setFocusable(true);
        headViewRelativeLayout.setFocusableInTouchMode(true);
        // Pull-to-refresh is off and load-more is manual: the footer stays visible and onLoadMore
        // fires only when the user asks.
        x_scrollveiw.setPullRefreshEnable(false);
        x_scrollveiw.setPullLoadEnable(true);
        x_scrollveiw.setAutoLoadEnable(false);
        x_scrollveiw.setFooterAlwaysShow(true);
        x_scrollveiw.setIXScrollViewListener(this);
        x_scrollveiw.setCallbacks(this);
        // Every layout pass reruns the indicator positioning, so content that grows after images
        // load still moves title_indicator correctly; onScrollChanged removes this listener after
        // enough calls without movement.
        mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener(){

            @Override
            public void onGlobalLayout() {
                onScrollChanged();
            }
        };
        x_scrollveiw.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);

        // Network mode waits for the ET_PostsDetail response to fill the page; local mode renders
        // immediately from the body built in onCreate.
        if (status == -1){
            loadData(true);
        }
        else
        {
            fl_post.setVisibility(View.VISIBLE);
            exceptionRl.setVisibility(View.GONE);
            ll_post_del.setVisibility(View.GONE);
            initPostsInfo();
            // Local mode reuses the same rendering steps as the network response handler, minus
            // the replies.
            listPostsContent = postsDetailBody.getPostContentList();
            initPostContent(listPostsContent);
            initMoreBtn();
        }
    }

    /**
     * Rebuilds the body views when isRefreshContent is set: each image gets its own view, and each
     * run of text and link items between images is merged into a single TextView. Example: [text,
     * post link, image, text] gives a text view with one link, an image view, then a second text
     * view.
     */
    private void initPostContent(List<BN_PostsDetailItem> contentList) {
        if (isRefreshContent)
        {
            mPostContent.removeAllViews();
            for (BN_PostsDetailItem content : contentList){
                if (content.getPostContentType() == 2){
                    // Flushes the text gathered so far before the image, which keeps the original
                    // order of text and pictures.
                    initPostLinkText();
                    initPostImage(content);
                }
                else if (content.getPostContentType() == 1 || content.getPostContentType() ==3||content.getPostContentType() ==4)
                {
                    // Types other than 1 to 4 are dropped and never shown.
                    mLinkTextItems.add(content);
                }
            }
            // Final flush for text that follows the last image; it does nothing when the buffer is
            // empty.
            initPostLinkText();
        }
    }

    /**
     * Joins the buffered items into one string. Type 1 text is appended as is; type 3 and 4 links
     * are appended as a space plus their description and recorded as LinkTextTag ranges. Example:
     * after "abc", a link described "Read" gives start 3 and end 8, so the span covers " Read"
     * including the space.
     */
    private void initPostLinkText() {
        if (mLinkTextItems.size()!=0)
        {
            LinearLayout layout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.item_postsdetail,null);
            TextView tv_content = (TextView)layout.findViewById(R.id.tv_content);
            RelativeLayout ll_content_picture = (RelativeLayout)layout.findViewById(R.id.ll_content_picture);
            List<LinkTextTag> mLinkList = new ArrayList<>();
            StringBuilder stringBuilder = new StringBuilder();
            for (BN_PostsDetailItem postItem : mLinkTextItems)
            {
                if (postItem.getPostContentType()==1)
                {
                    stringBuilder.append(postItem.getPostContent());
                }
                else {
                    hasLinkText = true;
                    int start = stringBuilder.length();
                    stringBuilder.append(" ");
                    stringBuilder.append(postItem.getPostContentDesc());
                    int end = stringBuilder.length();
                    LinkTextTag linkTextTag = new LinkTextTag(postItem.getPostContentDesc(),start,end,postItem.getPostContentType(),postItem.getPostContent());
                    mLinkList.add(linkTextTag);
                }
            }

            // Expressions are converted on the joined text, then the link ranges measured on the
            // raw builder are applied to the returned SpannableString.
            SpannableString postTXT = FaceConversionUtil.getInstace().getExpressionString(12,12,getActivity(),stringBuilder.toString());
            for (final LinkTextTag linkTextTag : mLinkList) {

                postTXT.setSpan(new ClickableSpan() {

                    @Override
                    public void onClick(View view) {
                        // Type 3 opens another detail page in network mode for the linked post id;
                        // type 4 opens the linked article as a static H5 page with the description
                        // as title.
                        if(linkTextTag.getType() == 3){//帖子链接
                            Intent intent = FG_PostsDetail.createIntent(getActivity(),linkTextTag.getContent());
                            startActivity(intent);
                        }else if(linkTextTag.getType() == 4){//文章链接
                            H5_PageForward.h5ForwardToStaticPage(getActivity(), linkTextTag.getContent(),linkTextTag.getTitle(),false);
                        }
                        // Clears the selection the tap leaves on the focusable TextView so the
                        // link text does not stay highlighted.
                        TextView tv = (TextView) view;
                        Spannable span = (Spannable) tv.getText();
                        Selection.removeSelection(span);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false); //去掉下划线
                    }

                }, linkTextTag.getStart(), linkTextTag.getEnd(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Colours the same range as the click span, so the visible link matches exactly
                // what is tappable.
                postTXT.setSpan(new ForegroundColorSpan(Color.rgb(13,123,235)), linkTextTag.getStart(), linkTextTag.getEnd(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Clickability, focus and a link movement method are needed for the ClickableSpans to
            // receive taps.
            tv_content.setClickable(true);
            tv_content.setFocusable(true);
            tv_content.setFocusableInTouchMode(true);
            tv_content.setText(postTXT);
            tv_content.setMovementMethod(CustomLinkMovementMethod.getInstance());
            tv_content.setVisibility(View.VISIBLE);
            ll_content_picture.setVisibility(View.GONE);

            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = Utils_Pix.px2dip(context, 36);
            mPostContent.addView(layout, params);
            // Emptying the buffer makes the next flush start a fresh text block.
            mLinkTextItems.clear();
        }
    }

    /**
     * Adds one picture block: description caption shown only when non-empty, image loaded from the
     * URL or local path with a shape limit of the view's maximum width. A non-image item would get
     * an empty block, but initPostContent only passes type 2.
     */
    private void initPostImage(BN_PostsDetailItem content) {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.item_postsdetail,null);
        TextView tv_content = (TextView)layout.findViewById(R.id.tv_content);
        RelativeLayout ll_content_picture = (RelativeLayout)layout.findViewById(R.id.ll_content_picture);
        SketchImageView iv_picture = (SketchImageView)layout.findViewById(R.id.iv_picture);
        TextView tv_picture_intro = (TextView)layout.findViewById(R.id.tv_picture_intro);
        if (content.getPostContentType() == 2)
        {
            tv_content.setVisibility(View.GONE);
            ll_content_picture.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(content.getPostContentDesc()))
            {
                tv_picture_intro.setVisibility(View.VISIBLE);
                tv_picture_intro.setText(content.getPostContentDesc());
            }
            else
            {
                tv_picture_intro.setVisibility(View.GONE);
            }
            ImageLoader.getInstance().displayImage(content.getPostContent(),iv_picture, OptionsType.DETAIL, SketchImageView.ImageShape.RECT, Utils_Bitmap.getViewMaxWidth(getActivity()));
        }
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = Utils_Pix.px2dip(context, 36);
        mPostContent.addView(layout, params);
    }

    /**
     * Left empty because pull-to-refresh is disabled in AfterViews.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // A post that failed to send has no server replies, so the footer is just closed without a
        // request.
        if (status == 1 || status == 7) {
            x_scrollveiw.loadFinish();
            return;
        }
        // page is rolled back in the error handler if the request fails, so a retry asks for the
        // same page.
        page++;
        loadData(false);
    }

    /**
     * Fills the header from postsDetailBody: avatar and name, role or level badge, circle name,
     * follow button, title, time line, counts, praise and favourite icons. It is called for the
     * local post and again after every detail response.
     */
    void initPostsInfo() {
        // Anonymous posts get a stock avatar and name instead of the poster's own.
        if (postsDetailBody.isFlagAnon()){
            civ_user.setImageResource(R.drawable.quanzi_ic_people);
            tv_name.setText(getString(R.string.circle_annon_name));
        } else {
            ImageLoaderUtil.getInstance(context).imgDisplay(civ_user, postsDetailBody.getHeadUrl(), OptionsType.QUANZI_USER_AVATAR_CIRCULAR, SketchImageView.ImageShape.CIRCLE);
            tv_name.setText(postsDetailBody.getNickname());
        }
        // Poster types 3 and 4 show a professional label and the organisation name instead of the
        // level badge.
        if (postsDetailBody.getPosterType() == 3) {
            tv_lv.setVisibility(View.GONE);
            tv_pharmcy_name.setVisibility(View.VISIBLE);
            tv_pharmcy_name.setText(getActivity().getString(R.string.pharmacist));

            String brandName = postsDetailBody.getBrandName();
            // Names over 10 characters keep their first 11 characters plus "...": a 14-character
            // name shows 11 characters then the dots; an 11-character name shows in full with the
            // dots added.
            if (brandName.length() > 10)
                brandName = brandName.substring(0,11)+"...";
            if(!TextUtils.isEmpty(brandName)){
                tv_branch_name.setVisibility(View.VISIBLE);
                tv_branch_name.setText(brandName);
            }else{
                tv_branch_name.setVisibility(View.GONE);
            }
        } else if (postsDetailBody.getPosterType() == 4) {
            tv_lv.setVisibility(View.GONE);
            tv_pharmcy_name.setVisibility(View.VISIBLE);
            tv_pharmcy_name.setText(getString(R.string.dietician));
            String brandName = postsDetailBody.getBrandName();
            if (brandName.length() > 10)
                brandName = brandName.substring(0,11)+"...";
            if(!TextUtils.isEmpty(brandName)){
                tv_branch_name.setVisibility(View.VISIBLE);
                tv_branch_name.setText(brandName);
            }else{
                tv_branch_name.setVisibility(View.GONE);
            }
        } else {
            // Other poster types show their member level, for example "V3" for level 3.
            tv_lv.setVisibility(View.VISIBLE);
            tv_lv.setText("V" + postsDetailBody.getMbrLvl());
            tv_pharmcy_name.setVisibility(View.GONE);
        }

        tv_source.setText(postsDetailBody.getTeamName());

        if (isNeedAttention) {
            ll_attention.setVisibility(View.VISIBLE);

            // The circle master sees a plain label with no background and no request on tap;
            // others see follow or unfollow depending on isFlagAttn.
            if (postsDetailBody.isFlagMaster()) {
                tv_attention.setTextColor(context.getResources().getColor(R.color.color_08));
                tv_attention.setText(R.string.circle_master);
                ll_attention.setBackgroundResource(0);
            } else if (postsDetailBody.isFlagAttn()) {
                tv_attention.setTextColor(context.getResources().getColor(R.color.color_04));
                tv_attention.setText(R.string.circle_cancel_attention);
                ll_attention.setBackgroundResource(R.drawable.bg_solid_gray_corner_5dp);
            } else {
                tv_attention.setTextColor(context.getResources().getColor(R.color.color_04));
                tv_attention.setText(R.string.circle_attention);
                ll_attention.setBackgroundResource(R.drawable.bg_solid_color_01_corner_4dp);
            }

            // ------------点击事件
            ll_attention.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!postsDetailBody.isFlagMaster()) {
                        // Sends 1 when the user already follows the circle and 0 otherwise; the
                        // label and flag change only when the ET_AttentionCircle result arrives.
                        HM_AttentionTeam hm_attention = new HM_AttentionTeam(postsDetailBody.getTeamId(), postsDetailBody.isFlagAttn() ? 1 : 0, getTOKEN());
                        API_Circle.attentionTeam(getActivity(), hm_attention, ET_AttentionCircle.TASKID_ATTENTION_POSTSDETAIL);
                    }
                }
            });
        } else {
            ll_attention.setVisibility(View.GONE);
        }

        tv_posts_title.setText(postsDetailBody.getPostTitle());
        // Only a server-loaded post shows its date; a local post shows the sending text in a
        // different colour until sending succeeds or fails.
        if (status == -1) {
            tv_time.setTextColor(getResources().getColor(R.color.color_07));
            tv_time.setText(postsDetailBody.getPostStrDate());
        } else {
            tv_time.setTextColor(getResources().getColor(R.color.color_02));
            tv_time.setText(getString(R.string.circle_posts_sending));
        }
        // Counts are shown as they arrived; for a local post they are the defaults of a new
        // BN_PostsDetailBody.
        tv_readers.setText("" + postsDetailBody.getReadCount());
        tv_comment.setText("" + postsDetailBody.getReplyCount());
        initUp(postsDetailBody.getPosterType(), postsDetailBody.isFlagZan(), postsDetailBody.getUpVoteCount());
        if (postsDetailBody.isFlagFavorite()) {
            iv_collect.setImageResource(R.drawable.ic_collectionpressed);
        } else {
            iv_collect.setImageResource(R.drawable.ic_collection);
        }
    }

    /**
     * Professional posters (types 3 and 4) get the flower icon, its own hint and colour; everyone
     * else gets the thumbs-up style. The pressed icon reflects isFlagzan and upNum is written as
     * shown.
     */
    void initUp(int type, boolean isFlagzan, int upNum) {
        if (type == 3 || type == 4) {
            tv_praise_hint.setText(getString(R.string.post_detail_praise_specialist));
            if (isFlagzan) {
                iv_praise_icon.setImageResource(R.drawable.post_img_flower_pressed);
            } else {
                iv_praise_icon.setImageResource(R.drawable.post_img_flower);
            }
            tv_praise_num.setTextColor(getResources().getColor(R.color.color_03));
        } else {
            tv_praise_hint.setText(getString(R.string.post_detail_praise_user));
            if (isFlagzan) {
                iv_praise_icon.setImageResource(R.drawable.post_ic_zan_pressed);
            } else {
                iv_praise_icon.setImageResource(R.drawable.post_ic_zan);
            }
            tv_praise_num.setTextColor(getResources().getColor(R.color.color_02));
        }
        tv_praise_num.setText("" + upNum);
    }

    /**
     * Requests the given page of this post; the response or error arrives as ET_PostsDetail or
     * ET_HttpError with TASKID_POSTDETAIL.
     */
    void loadData(boolean isNeedRefreshContent) {
        isRefreshContent = isNeedRefreshContent;
        API_Circle.postDetails(context, new HM_PostsDetail(getTOKEN(), postId, Utils_Device.getDeviceId(context), page, pageSize), TASKID_POSTDETAIL);
    }

    /**
     * Handles the shared click ids in two sets: a server-loaded post supports navigation, voting,
     * replying, favourites and sharing, while a local post only supports resend and delete.
     */
    @Click({R.id.title_indicator,R.id.ll_poster, R.id.ll_praise, R.id.iv_collect, R.id.iv_share,
            R.id.tv_del, R.id.ll_bottom_name,R.id.tv_time,R.id.ll_circle})
    void click(View view){
        if (status == -1){
            switch (view.getId()){
                case R.id.title_indicator:
                    // firstTop stays -1 until the page has been scrolled past place_holder once,
                    // so before that a tap on the indicator does nothing.
                    if (firstTop > 0) {
                        x_scrollveiw.smoothScrollTo(0, firstTop);
                    }
                    break;

                case R.id.ll_circle:
                    Bundle b = FG_V4CircleDetail.createBundle(0, postsDetailBody.getTeamId(), postsDetailBody.getTeamName());
                    Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_V4CircleDetail.class.getName(), b);
                    startActivity(intent);
                    break;

                case R.id.ll_poster:
                    Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_tzxq_ftr, true);
                    // The poster page opens only for someone else's non-anonymous post.
                    if (!PASSPORTID.equals(postsDetailBody.getPosterId()) && !postsDetailBody.isFlagAnon()) {
                        gotoUserDetail(postsDetailBody.getPosterId(), postsDetailBody.getPosterType());
                    }
                    break;
                case R.id.ll_praise:

                    // Logs a different statistics event for praising a professional than for
                    // liking an ordinary user's post.
                    if (postsDetailBody.getPosterType() != 3 && postsDetailBody.getPosterType() != 4) {
                        Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_tzxq_tzdz, true);
                    } else {
                        Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_tzxq_zjxh, true);
                    }


                    // 帖子点赞
                    if (postsDetailBody.isFlagZan()) {
                        // Only the request is sent here; the icon, count and flag change when the
                        // ET_PostsDetail vote result arrives.
                        API_Circle.upVoteRepeal(context, new HM_UpVoteRepeal(getTOKEN(), postsDetailBody.getPosterId(), postsDetailBody.getPostTitle(), Utils_Device.getDeviceId(context), postsDetailBody.getPostId()));
                    } else {
                        API_Circle.upVote(context, new HM_UpVote(getTOKEN(), postsDetailBody.getPosterId(), postsDetailBody.getPostTitle(), Utils_Device.getDeviceId(context), postsDetailBody.getPostId()));
                    }
                    break;
                case R.id.ll_bottom_name:
                    // A silenced user cannot reply and is sent to the appeal status check instead.
                    if (Utils_Constant.isSilenced(context)) {
                        Utils_Constant.checkAppealStatus(getActivity());
                        return;
                    }

                    showInputDialog(getString(R.string.floor_master), "");
                    break;
                case R.id.iv_collect:

                    Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_tzxq_sc, true);

                    // Silencing blocks favouriting and sharing only when the post is the user's
                    // own.
                    if (Utils_Constant.isSilenced(context)) {
                        if (postsDetailBody.getPosterId().equals(PASSPORTID)) {
                            Utils_Constant.checkAppealStatus(getActivity());
                            return;
                        }
                    }

                    // 帖子收藏
                    if (postsDetailBody.isFlagFavorite()) {
                        API_Circle.cancelCollection(context, new HM_CancelCollection(getTOKEN(), postsDetailBody.getPostId()));
                    } else {
                        API_Circle.mbrCollection(context, new HM_MbrCollection(getTOKEN(), postsDetailBody.getPostId(), 10));
                    }
                    break;
                case R.id.iv_share:

                    Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_tzxq_fx, true);

                    if (Utils_Constant.isSilenced(context)) {
                        if (postsDetailBody.getPosterId().equals(PASSPORTID)) {
                            Utils_Constant.checkAppealStatus(getActivity());
                            return;
                        }
                    }

                    // The share text falls back to the title when the post has no plain content.
                    String s = TextUtils.isEmpty(postsDetailBody.getPostContent()) ? postsDetailBody.getPostTitle() : postsDetailBody.getPostContent();
                    final Utils_Share.Builder builder = new Utils_Share.Builder(getActivity(),
                            Utils_Share.ShareType.POSTS_DETAIL, postsDetailBody.getPostTitle(), s,
                            postsDetailBody.getPostId());

                    builder.setObjId(postsDetailBody.getPostId());
                    builder.setImageUrl(postsDetailBody.getTeamLogo());
                    Utils_Share.getInstance().startShare(builder);
                    break;
            }
        }
    else {
            // Local-post mode: the time line doubles as a resend button, and the delete link
            // discards the unsent draft.
            switch (view.getId())
            {
                case R.id.tv_time:
                    // Only failed sends (status 1 or 7) can be retried; while a send is still
                    // pending the tap does nothing.
                    if (status == 1 || status == 7){
                        Intent postIntent = new Intent(getActivity(), PostService.class);
                        postIntent.setAction("com.qw.android.services.IPostService");
                        postIntent.putExtra("post_info", sendPostInfo);
                        postIntent.putExtra("type", 4098);
                        getActivity().startService(postIntent);
                    }
                    break;
                case R.id.tv_del:
                    // Removes the saved local copy for this account and post, then closes the
                    // page.
                    Post_Util.clearPost(context,getAccountID(),postsDetailBody.getPostId());
                    getActivity().finish();
                    break;
            }
        }
    }

    /**
     * 跳转用户主页
     *
     * @param posterType 3专业人士(药师) 4专业人士(营养师)
     */
    private void gotoUserDetail(String userId, int posterType) {
        // Types 3 and 4 open the specialist home page by expert_id; any other type opens the
        // ordinary user page.
        if (posterType == 3 || posterType == 4) {
            Bundle b = new Bundle();
            b.putString("expert_id", userId);
            Intent intent = AC_NoActionBar.createAnotationIntent(context,
                    FG_SpecialistHomePage.class.getName());
            intent.putExtras(b);
            context.startActivity(intent);
        } else {
            Intent intent = FG_UserDetails.createIntent(context, userId);
            context.startActivity(intent);
        }
    }

    /**
     * Runs the header more-menu entries built by initMoreBtn, matched by string resource id.
     */
    @Override
    public void onMessageForward(int itemTextId) {
        super.onMessageForward(itemTextId);
        if (itemTextId == R.string.edit_posts){
            if (Utils_Constant.isSilenced(context)) {
                Utils_Constant.checkAppealStatus(getActivity());
            }
            else
            {
                editPost();
            }
        }
        else if(itemTextId == R.string.del_posts)
        {
            // A null reply marks this as a post deletion; confirmation starts PostService, and
            // ET_DelPostInfo closes the page.
            showDelDialog(DIALOGTYPE_POSTS,getString(R.string.del_posts_hint),null);
        }
        else if(itemTextId == R.string.report_posts)
        {
            showActionSheet();
        }
        else if(itemTextId == R.string.top_posts)
        {
            if (Utils_Constant.isSilenced(context)) {
                Utils_Constant.checkAppealStatus(getActivity());
            }
            else
            {
                // Pinning first asks which post is already pinned; the TASKID_QUERY_TOP_POSTS
                // branch decides whether to pin directly or confirm a replacement.
                API_Circle.queryTopPostId(context,new HM_Token(getTOKEN()));
            }
        }
    }

    @Override
    public void onCenterEvent() {
        super.onCenterEvent();
        x_scrollveiw.smoothScrollTo(0, 0);// 滚动到顶部
    }

    /**
     * Rebuilds a PostInfo from the loaded post, including every content item and the anonymous
     * flag as "Y" or "N", and hands it to PostService; the ET_EditPostInfo events report the
     * outcome.
     */
    private void editPost()
    {
        if (postsDetailBody!=null)
        {
            PostInfo mPostInfo = new PostInfo();
            mPostInfo.setPostId(postsDetailBody.getPostId());
            mPostInfo.setPostTitle(postsDetailBody.getPostTitle());
            mPostInfo.setTeamId(postsDetailBody.getTeamId());
            mPostInfo.setPoster(postsDetailBody.getPosterId());
            mPostInfo.setTeamName(postsDetailBody.getTeamName());
            mPostInfo.setAnonFlag(postsDetailBody.isFlagAnon()?"Y":"N");
            // Marks the PostInfo handed to the service with status 3.
            mPostInfo.setStatus(3);
            List<PostContentData> postContentList = new ArrayList<>();
            for (BN_PostsDetailItem detailItem : postsDetailBody.getPostContentList())
            {
                PostContentData contentData = new PostContentData();
                contentData.setContentType(detailItem.getPostContentType());
                contentData.setImgDesc(detailItem.getPostContentDesc());
                contentData.setPostContent(detailItem.getPostContent());
                contentData.setSort(detailItem.getPostContentSort());
                postContentList.add(contentData);
            }
            mPostInfo.setPostContentList(postContentList);
            Intent postDel = new Intent(getActivity(), PostService.class);
            postDel.setAction("com.qw.android.services.IPostService");
            postDel.putExtra("post_info", mPostInfo);
            postDel.putExtra("type", 4099);
            getActivity().startService(postDel);
        }
    }

    /**
     * Selects what the confirm button of showDelDialog deletes.
     */
    private int DIALOGTYPE_POSTS = 0;
    private int DIALOGTYPE_REPLY = 1;

    /**
     * Shows a cancel/delete dialog. Confirming deletes the post through PostService, or deletes
     * the given reply through the API, which then needs a non-null reply; the dialog field is
     * shared with showTopTintDialog.
     */
    void showDelDialog(final int dialogType,String dialogMsg,final BN_PostsDetailReply reply) {
        dialog = Utils_CustomDialog.getInstance(context).createDialog(getString(R.string.prompt), Utils_CustomDialog.Dialog_Level.INFO, dialogMsg, getString(R.string.cancel), getString(R.string.del), null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogType == DIALOGTYPE_POSTS){
                    PostInfo mPostInfo = new PostInfo();
                    mPostInfo.setPoster(postsDetailBody.getPosterId());
                    mPostInfo.setPostId(postsDetailBody.getPostId());
                    mPostInfo.setPostTitle(postsDetailBody.getPostTitle());
                    mPostInfo.setTeamId(postsDetailBody.getTeamId());
                    Intent postDel = new Intent(getActivity(), PostService.class);
                    postDel.setAction("com.qw.android.services.IPostService");
                    postDel.putExtra("post_info", mPostInfo);
                    postDel.putExtra("type", 4097);
                    getActivity().startService(postDel);
                }
                else
                {
                    // The reply list reloads from page 1 when the TASKID_DEL_REPLY result arrives.
                    API_Circle.delReply(context, new HM_DelReply(getTOKEN(), reply.getId(), reply.getReplier(), postsDetailBody.getTeamId()));
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Asks before replacing the currently pinned post; confirming pins this post and passes the
     * old id so the server can unpin it.
     */
    void showTopTintDialog(final String oldTopPostId) {
        dialog = Utils_CustomDialog.getInstance(context)
                .createDialog(getString(R.string.prompt),
                        Utils_CustomDialog.Dialog_Level.INFO,
                        getString(R.string.top_change_posts_hint), getString(R.string.cancel),
                        getString(R.string.top_posts_continue), null,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();

                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                API_Circle.topPost(
                                        context,
                                        new HM_TopPost(getTOKEN(), postsDetailBody
                                                .getPostId(), oldTopPostId));
                                dialog.dismiss();
                            }
                        });
        dialog.show();
    }

    /**
     * Opens the reply editor for the post (empty replyId) or for one reply, tagging it with
     * TASKID_POST_EDIT so the ET_EditPostInfo handler reloads the page from page 1 once the reply
     * is saved.
     */
    void showInputDialog(String name, String replyId) {

        Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_tzxq_fbpl, true);

        LayoutInflater factory = LayoutInflater.from(context);
        final View view = factory.inflate(R.layout.dialog_input, null);
        final EditText editText = (EditText) view.findViewById(R.id.et_dialog);
        editText.setHint(getString(R.string.post_reply_who, name));

        // The editor gets the whole post body, the addressee name shown in its hint, the reply id
        // and the task id to answer with.
        Bundle b = FG_Post_Edit.createBudle(postsDetailBody, name, replyId, TASKID_POST_EDIT);
        Intent intent = AC_NoActionBar.createAnotationIntent(context,
                FG_Post_Edit.class.getName(), "", b);
        startActivity(intent);

    }

    private boolean isVisibile;
    /**
     * Places title_indicator from offset = place_holder top minus scroll position. Example: top
     * 600 and scroll 450 give offset 150, so the bar is moved down 150; scroll 700 gives -100, so
     * the bar sits at 0 and firstTop becomes 600.
     */
    @Override
    @SuppressLint("NewApi")
    public void onScrollChanged() {
        int holder_top = place_holder.getTop();
        int scroll_y = x_scrollveiw.getScrollY();// 滚动了多少

        int offset = holder_top - scroll_y;
        // Records the anchor position only the first time it goes above the top, so the indicator
        // tap always returns to this point.
        if(offset<0&&firstTop<0){
            firstTop = holder_top;
        }
        // Skips the update only when the offset was negative on both this and the previous call,
        // which leaves the bar pinned at 0 while the user scrolls further down.
        if(preOffset >= 0 || offset >= 0){
            title_indicator.setTranslationY(Math.max(0, offset));
        }

        // Counts calls in which the offset did not move; the count is cumulative and is reset only
        // when the listener is re-added.
        if(offset == preOffset){
            maxRepeatTimes++;
        }
        // A real change while the layout listener is not marked as registered adds it again and
        // restarts the count at -1.
        if(offset != preOffset && !ViewTreeObserverSeted){
            x_scrollveiw.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
            ViewTreeObserverSeted = true;
            maxRepeatTimes = -1;
        }
        // After 100 counted calls without movement the layout listener is removed, so layout
        // passes stop calling this method until the next scroll changes the offset.
        if(maxRepeatTimes >= 100){
            if (Build.VERSION.SDK_INT >= 16) {
                x_scrollveiw.getViewTreeObserver().removeOnGlobalLayoutListener(mOnGlobalLayoutListener);
            } else {
                x_scrollveiw.getViewTreeObserver().removeGlobalOnLayoutListener(mOnGlobalLayoutListener);
            }
            ViewTreeObserverSeted = false;
        }

        // Kept for the next call's comparisons above.
        preOffset = offset;


    }
    private ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener;
    /**
     * -1 before the first call, which lets the first call position the bar.
     */
    int preOffset = -1;
    int maxRepeatTimes = 0;
    boolean ViewTreeObserverSeted = false;
    /**
     * -1 until place_holder first scrolls above the top; then its top position, used by the
     * indicator tap.
     */
    int firstTop = -1;
    /**
     * Reports the post with the reason at the chosen index of the same array the action sheet
     * shows, with an empty remark; ET_ReportPostInfo shows the success toast.
     */
    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        PostInfo mPostInfo = new PostInfo();
        mPostInfo.setPoster(postsDetailBody.getPosterId());
        mPostInfo.setPostId(postsDetailBody.getPostId());
        mPostInfo.setPostTitle(postsDetailBody.getPostTitle());
        Intent postReport = new Intent(getActivity(), PostService.class);
        postReport.setAction("com.qw.android.services.IPostService");
        postReport.putExtra("post_info", mPostInfo);
        postReport.putExtra("report_reason",getResources().getStringArray(R.array.arrays_posts_detail_report_reson)[index]);
        postReport.putExtra("report_reason_remark","");
        postReport.putExtra("type", 4100);
        getActivity().startService(postReport);
    }
    String[] funcs;
    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancle) {

    }
    /**
     * Lists the report reasons; picking one calls onOtherButtonClick on this fragment.
     */
    public void showActionSheet()
    {
        funcs = getResources().getStringArray(R.array.arrays_posts_detail_report_reson);
        ActionSheet.createBuilder(getActivity(),
                getActivity().getSupportFragmentManager())
                .setCancelButtonTitle(getString(R.string.cancel))
                .setOtherButtonTitles(funcs)
                .setCancelableOnTouchOutside(true)
                .setListener(this).show();
    }

    /**
     * Builds the more-menu entries in insertion order, keyed by string resource id as text.
     * Nothing is added while status is 1; the poster gets edit (only without link text), delete
     * and, for types 3 and 4 in the cached profile, pin; the circle master gets delete; anyone
     * else gets report.
     */
    private void initMoreBtn()
    {
        LinkedHashMap<String, Integer> otherItemMap = new LinkedHashMap<>();
        if (status!=1)
        {
            if (PASSPORTID.equals(postsDetailBody.getPosterId())&&!hasLinkText)
            {
                otherItemMap.put(String.valueOf(R.string.edit_posts), 0);
                otherItemMap.put(String.valueOf(R.string.del_posts), 0);
                int userType = sharedPreferences.getInt("circle_usertype", 0);
                if (userType == 3||userType == 4) {
                    otherItemMap.put(String.valueOf(R.string.top_posts), 0);
                }
            }
            else if (PASSPORTID.equals(postsDetailBody.getPosterId())&&hasLinkText)
            {
                otherItemMap.put(String.valueOf(R.string.del_posts), 0);
                int userType = sharedPreferences.getInt("circle_usertype", 0);
                if (userType == 3||userType == 4) {
                    otherItemMap.put(String.valueOf(R.string.top_posts), 0);
                }
            }
            else
            {
                if (postsDetailBody.isFlagMaster())
                    otherItemMap.put(String.valueOf(R.string.del_posts), 0);
                else
                    otherItemMap.put(String.valueOf(R.string.report_posts), 0);
            }
        }
        if (status == 2) {
            headViewRelativeLayout.setMoreItemVisible(View.GONE);
        } else {
            headViewRelativeLayout.setMoreItemVisible(View.VISIBLE);
        }
        headViewRelativeLayout.setOtherItemMap(otherItemMap);
    }

    /**
     * Replies shown so far, in the same order as the child views of post_reply, so a list index
     * also finds its row view.
     */
    private List<BN_PostsDetailReply> listReply = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public void onEventMainThread(ET_PostsDetail result) {
        if (result.taskId == TASKID_POSTDETAIL) {
            // Each page response replaces the whole body, so the header and counts always reflect
            // the latest response.
            postsDetailBody = (BN_PostsDetailBody) result.httpResponse;
            fl_post.setVisibility(View.VISIBLE);
            exceptionRl.setVisibility(View.GONE);
            ll_post_del.setVisibility(View.GONE);
            initPostsInfo();
            listPostsContent = postsDetailBody.getPostContentList();
            initPostContent(listPostsContent);
            initMoreBtn();
            // Page 1 replaces the reply rows, numbering them from 0; later pages append, and
            // load-more is turned off when the first page has no replies.
            if (page == 1) {
                post_reply.removeAllViews();
                listReply.clear();

                for (int i = 0; i < postsDetailBody.getPostReplyList().size(); i++) {
                    IV_PostDetailReply postDetailReply = IV_PostDetailReply_.build(context);
                    postDetailReply.bind(postsDetailBody.getPostReplyList().get(i), i, PASSPORTID);
                    post_reply.addView(postDetailReply);
                }
                listReply = postsDetailBody.getPostReplyList();

                if (listReply.size() <= 0) {
                    x_scrollveiw.setPullLoadEnable(false);
                } else {
                    x_scrollveiw.setPullLoadEnable(true);
                }
            } else {
                for (int i = 0; i < postsDetailBody.getPostReplyList().size(); i++) {
                    IV_PostDetailReply postDetailReply = IV_PostDetailReply_.build(context);
                    // Row numbers continue across pages: page 3 with pageSize 10 numbers its first
                    // reply 20.
                    postDetailReply.bind(postsDetailBody.getPostReplyList().get(i), (page - 1) * pageSize + i, PASSPORTID);
                    post_reply.addView(postDetailReply);
                }
                listReply.addAll(postsDetailBody.getPostReplyList());
            }
            x_scrollveiw.loadFinish();

            if (listReply.size() <= 0) {
                post_reply.setVisibility(View.GONE);
                tv_to_comment.setVisibility(View.VISIBLE);
            } else {
                post_reply.setVisibility(View.VISIBLE);
                tv_to_comment.setVisibility(View.GONE);
                // A page shorter than pageSize is taken as the last one; a full page may still be
                // followed by an empty one.
                if (postsDetailBody.getPostReplyList().size() < pageSize) {// 表示没有更多
                    x_scrollveiw.setNoMoreData(true);
                } else {
                    x_scrollveiw.setNoMoreData(false);
                }
            }
        } else if (result.taskId == ET_PostsDetail.TASKID_UPVOTE_POSTDETAIL) {// 点赞帖子
            // The new count is computed from the stored value before it is saved, so the icon and
            // number update without reloading the post.
            if (isVisibile) {
                initUp(postsDetailBody.getPosterType(), true, postsDetailBody.getUpVoteCount() + 1);
                postsDetailBody.setFlagZan(true);
                postsDetailBody.setUpVoteCount(postsDetailBody.getUpVoteCount() + 1);
            }
        } else if (result.taskId == ET_PostsDetail.TASKID_CANCEL_UPVOTE_POSTDETAIL) {// 取消点赞帖子
            if (isVisibile) {
                initUp(postsDetailBody.getPosterType(), false, postsDetailBody.getUpVoteCount() - 1);
                postsDetailBody.setFlagZan(false);
                postsDetailBody.setUpVoteCount(postsDetailBody.getUpVoteCount() - 1);
            }
        } else if (result.taskId == ET_PostsDetail.TASKID_COLLECTION_POSTDETAIL) {// 收藏帖子
            if (isVisibile) {
                postsDetailBody.setFlagFavorite(true);
                iv_collect.setImageResource(R.drawable.ic_collectionpressed);
                ToastUtil
                        .toast(context, getString(R.string.post_detail_collection_success));
            }
        } else if (result.taskId == ET_PostsDetail.TASKID_CANCELCOLLECTION_POSTDETAIL) {// 取消收藏帖子
            if (isVisibile) {
                postsDetailBody.setFlagFavorite(false);
                iv_collect.setImageResource(R.drawable.ic_collection);
                ToastUtil
                        .toast(context, getString(R.string.post_detail_collection_cancel));
            }
        } else if (result.taskId == ET_PostsDetail.TASKID_REPLY_POSTDETAIL) {// 帖子评论
            if (isVisibile) {
                page = 1;// 回复后重新刷新数据，并回到第一页
                loadData(false);
                ToastUtil.toast(getActivity(), getString(R.string.quanzi_reply_success));
            }
        } else if (result.taskId == ET_PostsDetail.TASKID_UPVOTE_POSTDETAIL_REPLY) {
            if (isVisibile) {
                // replyPosotion was set when the vote was requested; the row is redrawn from the
                // reply object at the same index in listReply.
                IV_PostDetailReply postDetailReply = (IV_PostDetailReply) post_reply.getChildAt(replyPosotion);
                postDetailReply.setUpStatus(listReply.get(replyPosotion));
            }
        } else if (result.taskId == ET_PostsDetail.TASKID_CANCEL_UPVOTE_POSTDETAIL_REPLY) {
            if (isVisibile) {
                IV_PostDetailReply postDetailReply = (IV_PostDetailReply) post_reply.getChildAt(replyPosotion);
                postDetailReply.setUpStatus(listReply.get(replyPosotion));
            }
        } else if (result.taskId == ET_PostsDetail.TASKID_DEL_REPLY) {
            if (isVisibile) {
                page = 1;// 删除后重新刷新数据，并回到第一页
                loadData(false);
                ToastUtil.toast(context, R.string.del_reply_toast);
            }
        } else if (result.taskId == ET_PostsDetail.TASKID_QUERY_TOP_POSTS) {
            // An empty id means nothing is pinned, so this post is pinned directly; the same id
            // only shows a toast; a different id asks before replacing it.
            BN_QueryTopPostId topPostId = (BN_QueryTopPostId) result.httpResponse;
            String oldTopPostId = topPostId.getPostId();
            if (TextUtils.isEmpty(oldTopPostId)) {
                API_Circle.topPost(context,
                        new HM_TopPost(getTOKEN(), postsDetailBody
                                .getPostId(), ""));
            } else if (oldTopPostId.equals(postsDetailBody.getPostId())) {
                ToastUtil.toast(context, R.string.top_repeat_toast);

            } else {
                showTopTintDialog(oldTopPostId);
            }
        } else if (result.taskId == ET_PostsDetail.TASKID_TOP_POSTS) {
            ToastUtil.toast(context, R.string.top_success);
            // Broadcasts the pin so other screens listening for TASKID_TOP can refresh.
            EventBus.getDefault().post(new ET_PostsDetailSpecial(ET_PostsDetailSpecial.TASKID_TOP));
        }
    }

    /**
     * Handles requests raised by reply rows and by the post service: reply votes, replying to a
     * reply, closing after edit or delete, and deleting a reply.
     */
    @SuppressWarnings("unchecked")
    public void onEventMainThread(ET_PostsDetailSpecial result) {
        if (result.taskId == ET_PostsDetailSpecial.TASKID_UPVOTE) {
            if (isVisibile) {
                // Position and reply are stored so the vote result handler can find the row to
                // redraw.
                replyPosotion = result.posotion;
                tmpReply = result.reply;
                if (tmpReply.isFlagZan()) {
                    API_Circle.replyUpVoteRepeal(
                            context,
                            new HM_ReplyUpVoteRepeal(getTOKEN(), tmpReply
                                    .getReplier(), tmpReply.getPostTitle(),
                                    Utils_Device.getDeviceId(context),
                                    tmpReply.getPostId(), tmpReply.getId()));
                } else {
                    API_Circle.replyUpVote(context, new HM_ReplyUpVote(getTOKEN(), tmpReply.getReplier(),
                            tmpReply.getPostTitle(), Utils_Device.getDeviceId(context),
                            tmpReply.getPostId(), tmpReply.getId()));
                }
            }
        } else if (result.taskId == ET_PostsDetailSpecial.TASKID_REPLY) {
            if (isVisibile) {
                replyPosotion = result.posotion;
                tmpReply = result.reply;
                showInputDialog(tmpReply.getNickName(), tmpReply.getId());

            }
        }
        else if (result.taskId == ET_PostsDetailSpecial.TASKID_EDIT_DEL)
        {
            // The service finished editing or deleting, so the progress dialog is closed and the
            // page leaves.
            Utils_Dialog.dismissProgressDialog();
            getActivity().finish();
        }
        else if (result.taskId == ET_PostsDetailSpecial.TASKID_DEL_REPLY)
        {
            if (isVisibile) {
                // Only the circle master, or the replier for their own reply with status 1, gets
                // the delete dialog.
                if (postsDetailBody.isFlagMaster() || ((result.reply.getReplier().equals(PASSPORTID) && result.reply.getStatus()==1)))
                {
                    showDelDialog(DIALOGTYPE_REPLY,getString(R.string.del_reply_hint),result.reply);
                }
            }
        }
    }

    /**
     * Flips the follow state after a follow or unfollow succeeds and shows the server message; the
     * request sent the old state, so one flip per result keeps them in step.
     */
    public void onEventMainThread(ET_AttentionCircle result) {
        if (result.taskId == ET_AttentionCircle.TASKID_ATTENTION_POSTSDETAIL) {
            if (isVisibile) {
                if (postsDetailBody.isFlagAttn()) {
                    tv_attention.setTextColor(context.getResources().getColor(R.color.color_04));
                    tv_attention.setText(R.string.circle_attention);
                    ll_attention.setBackgroundResource(R.drawable.bg_solid_color_01_corner_4dp);
                    postsDetailBody.setFlagAttn(false);
                } else {
                    tv_attention.setTextColor(context.getResources().getColor(R.color.color_04));
                    tv_attention.setText(R.string.circle_cancel_attention);
                    ll_attention.setBackgroundResource(R.drawable.bg_solid_gray_corner_5dp);
                    postsDetailBody.setFlagAttn(true);
                }
                ToastUtil.toast(getActivity(), result.httpResponse.apiMessage);
            }

        }
    }

    /**
     * Shows errors for this page's requests and always closes any progress dialog first. A failed
     * send turns the page into a retry view, and a failed detail load shows either a deleted-post
     * view or an error view.
     */
    public void onEventMainThread(ET_HttpError result) {
        Utils_Dialog.dismissProgressDialog();
        if (result.taskId == ET_AttentionCircle.TASKID_ATTENTION_POSTSDETAIL) {
            ToastUtil.toast(getActivity(), result.httpResponse.apiMessage);

        } else if (result.taskId == ET_PostsDetail.TASKID_UPVOTE_POSTDETAIL) {
            ToastUtil.toast(context, result.errorDescription);
        } else if (result.taskId == ET_PostsDetail.TASKID_COLLECTION_POSTDETAIL) {
            ToastUtil.toast(context, result.errorDescription);
        } else if (result.taskId == ET_PostsDetail.TASKID_CANCELCOLLECTION_POSTDETAIL) {
            ToastUtil.toast(context, result.errorDescription);
        } else if (result.taskId == ET_PostsDetail.TASKID_REPLY_POSTDETAIL) {
            ToastUtil.toast(context, result.errorDescription);
        }
        else if (result.taskId == ET_DelPostInfo.TASKID_DELPOSTINFO)
        {
            ToastUtil.toast(context, result.errorDescription);
        }
        else if (result.taskId == ET_PostsDetail.TASKID_DEL_REPLY)
        {
            ToastUtil.toast(context, result.errorDescription);
        }
        else if (result.taskId == ET_EditPostInfo.TASKID_EDITPOSTINFO)
        {
            // Sending failed: the time line shows the error text, the delete link appears, and the
            // new status of 7 or 1 enables resend and closes load-more.
            tv_time.setTextColor(getResources().getColor(R.color.color_02));
            tv_time.setText(R.string.send_error_title_txt);
            tv_del.setVisibility(View.VISIBLE);
            if(result.errorCode == 7){
                status = 7;
            }else{
                status = 1;
            }

            initMoreBtn();
        }
        else if (result.taskId == ET_PostsDetail.TASKID_TOP_POSTS)
        {
            ToastUtil.toast(context, result.errorDescription);
        }
        else if (result.taskId == TASKID_POSTDETAIL)
        {
            x_scrollveiw.loadFinish();
            // A failed later page keeps the content already shown and steps page back, so the next
            // load-more asks for the same page again.
            if (page > 1) {
                page--;
                ToastUtil.toast(context, result.errorDescription);
                return;
            }
            // Error code 1 shows the deleted-post view; code 2 shows the error view with the
            // server's text; anything else shows the generic server error.
            if (result.errorCode == 1) {
                fl_post.setVisibility(View.GONE);
                exceptionRl.setVisibility(View.GONE);
                ll_post_del.setVisibility(View.VISIBLE);
            } else {

                if (result.errorCode == 2) {
                    fl_post.setVisibility(View.GONE);
                    ll_post_del.setVisibility(View.GONE);
                    exceptionRl.setVisibility(View.VISIBLE);
                    exceptionRl.setBackgroundColor(getResources().getColor(
                            R.color.color_11));
                    exceptionIsg.setBackgroundResource(R.drawable.image_no_content);
                    exceptionMsg.setText(result.errorDescription);
                } else {
                    fl_post.setVisibility(View.GONE);
                    exceptionRl.setVisibility(View.VISIBLE);
                    ll_post_del.setVisibility(View.GONE);
                    exceptionRl.setBackgroundColor(getResources().getColor(
                            R.color.color_11));
                    exceptionIsg.setBackgroundResource(R.drawable.image_no_content);
                    exceptionMsg.setText(getResources().getString(
                            R.string.server_error));
                }
            }
        }
    }

    /**
     * The post was deleted: tells other screens with TASKID_DEL and closes this one.
     */
    public void onEventMainThread(ET_DelPostInfo result)
    {
        if (result.taskId == ET_DelPostInfo.TASKID_DELPOSTINFO)
        {
            ToastUtil.toast(context, getString(R.string.del_success));
            EventBus.getDefault().post(new ET_PostsDetailSpecial(ET_PostsDetailSpecial.TASKID_DEL));
            getActivity().finish();
        }
    }

    public void onEventMainThread(ET_ReportPostInfo result)
    {
        if (result.taskId == ET_ReportPostInfo.TASKID_REPORTPOSTINFO)
        {
            ToastUtil.toast(context, getString(R.string.report_success));
        }
    }

    /**
     * Two outcomes: this page's post was sent, so it reloads as a server post with status -1 and
     * hides the delete link; or a reply saved from the editor opened by showInputDialog reloads
     * from page 1.
     */
    public void onEventMainThread(ET_EditPostInfo result)
    {
        if(result.taskId == ET_EditPostInfo.TASKID_EDITPOSTINFO){
            //帖子发送成功，按正常帖子重新加载
            status = -1;
            // Full reload, since the body now comes from the server instead of the local copy.
            loadData(true);
            tv_del.setVisibility(View.GONE);
        }else if(result.taskId == TASKID_POST_EDIT){
            //编辑回复成功后刷新页面
            page = 1;
            // The body is rebuilt as well, because isRefreshContent is true.
            loadData(true);
        }
    }

    /**
     * The reply and its row index captured when a reply row asked to vote or reply, read later by
     * the vote result branches.
     */
    private BN_PostsDetailReply tmpReply;
    private int replyPosotion;
}
