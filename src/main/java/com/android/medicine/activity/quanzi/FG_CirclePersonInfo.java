/*
 * Shows the signed-in member's profile (avatar, nickname, up to three expertise entries, and group
 * name with certification status) and lets them change the avatar and save the nickname.
 * afterViews asks for the profile, and every request result comes back through the
 * onEventMainThread overloads, which fill the views or show an error panel. Tapping the avatar
 * opens a take-or-pick photo dialog. The cropped file path comes back in onActivityResult; it is
 * shown at once and uploaded, and the returned URL is then sent with the nickname in a member-info
 * update. The header's text action sends the same update using the current user_url.
 */
package com.android.medicine.activity.quanzi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.devHttpUtil.HttpProgressCallBack;
import com.android.devNetworkUtil.NetworkUtils;
import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.imageLoaderUtil.OptionsType;
import com.android.img.FG_PickPhoto;
import com.android.img.FG_TakePhoto;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.loginAndRegist.FG_SpecialistVerfityUpload;
import com.android.medicine.api.API_Circle;
import com.android.medicine.api.API_LoginAndRegist;
import com.android.medicine.bean.BN_ImgUpload;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.loginAndRegist.ET_SpecialistVerfityInfo;
import com.android.medicine.bean.loginAndRegist.HM_UpdateMbrInfo;
import com.android.medicine.bean.quanzi.BN_MyInfoBody;
import com.android.medicine.bean.quanzi.ET_UserInfo;
import com.android.medicine.bean.quanzi.HM_MyInfo;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_App;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.eventtype.ET_SpecialLogic;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.photoview.PhotoPreview;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.AC_NoActionBar;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.google.gson.Gson;
import com.qw.qzforexpert.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_circle_person_info)
public class FG_CirclePersonInfo extends FG_MedicineBase {

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;
    @ViewById(R.id.exceptionImg)
    ImageView exceptionIsg;
    @ViewById(R.id.exceptionTxt)
    TextView exceptionMsg;
    @ViewById(R.id.ll_info)
    LinearLayout ll_info;
    @ViewById(R.id.exceptionRl)
    LinearLayout exceptionRl;

    @ViewById(R.id.civ_user)
    SketchImageView civ_user;

    @ViewById(R.id.cet_name)
    TextView cet_name;

    @ViewById(R.id.tv_click_change)
    TextView tv_click_change;
    @ViewById(R.id.tv_change)
    TextView tv_change;
    @ViewById(R.id.tv_group_name)
    TextView tv_group_name;

    @ViewById(R.id.ll_field1)
    LinearLayout ll_field1;
    @ViewById(R.id.ll_field2)
    LinearLayout ll_field2;
    @ViewById(R.id.ll_field3)
    LinearLayout ll_field3;
    @ViewById(R.id.tv_field1)
    TextView tv_field1;
    @ViewById(R.id.tv_field2)
    TextView tv_field2;
    @ViewById(R.id.tv_field3)
    TextView tv_field3;

    @ViewById(R.id.ll_good_field_total)
    LinearLayout ll_good_field_total;
    @ViewById(R.id.ll_my_brand)
    LinearLayout ll_my_brand;

    /**
     * user_local is the path of a photo picked in this screen (null until a pick, and cleared if
     * its upload fails). user_url is the avatar URL from the loaded profile or the last upload,
     * and every member-info update sends it.
     */
    String user_local, user_url;
    String uploadName;

    /**
     * Starts as an empty bean, so a tap on the brand row before the profile arrives still has an
     * object to read from.
     */
    BN_MyInfoBody infoBody = new BN_MyInfoBody();
    private NiftyDialogBuilder chooseOrTakePicDialog;
    /**
     * Stays 0 until the profile loads, so the expertise row does nothing until then.
     */
    private int userType = 0; // 3 表示专家

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every request result on this screen arrives as an event to the onEventMainThread methods
        // below, so event delivery must be on.
        setNeedEventBus(true);
    }

    @AfterViews
    void afterViews() {
        Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_wd_yszl_cx, true);
        headViewRelativeLayout.setTitle(getString(R.string.my_info));
        headViewRelativeLayout.setHeadViewEvent(this);

        // The reply arrives later as ET_UserInfo on success or ET_HttpError on failure, both with
        // TASKID_USERINFO.
        API_Circle.myInfo(getActivity(), new HM_MyInfo(getTOKEN(), "", "Y"));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCustomTextEvent() {
        super.onCustomTextEvent();
        uploadName = cet_name.getText().toString();
        // Both values are required. user_url comes only from a loaded profile or a finished
        // upload, so if the profile failed and nothing was uploaded, saving is refused with a
        // toast.
        if (TextUtils.isEmpty(uploadName) || TextUtils.isEmpty(user_url)) {
            ToastUtil.toast(getActivity(), R.string.specialist_info_no_complete);
            return;
        }
        // Success is reported as ET_SpecialistVerfityInfo and failure as ET_HttpError, both tagged
        // TASKID_MYINFO_UPDATE_INFO.
        API_LoginAndRegist.updateMbrInfo(getActivity(),
                new HM_UpdateMbrInfo(getTOKEN(), uploadName, user_url, "",
                        "", -1), ET_SpecialistVerfityInfo.TASKID_MYINFO_UPDATE_INFO);

    }

    @Click({R.id.civ_user, R.id.ll_good_field_total_title, R.id.ll_my_brand})
    void click(View v) {
        Intent itent;
        switch (v.getId()) {
            case R.id.civ_user:// 用户头像
                /*
                 * 有图片要先预览
				 */
                if (TextUtils.isEmpty(user_local)) {
                    // user_local is set only by a pick made here, so a server-loaded avatar still
                    // opens the dialog. After a pick, taps preview it instead, until a failed
                    // upload clears the path.
                    chooseOrTakePic();
                } else {
                    ArrayList<String> imgs = new ArrayList<String>();
                    imgs.add(user_local);
                    new PhotoPreview(getActivity(), imgs, 0).show();
                }

                break;
            case R.id.ll_good_field_total_title:
                Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_wd_zl_sc_xg, true);
                // The tap is recorded for every user, but only experts open the expertise editor.
                if (userType == 3) {//专家身份
                    itent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_GoodField.class.getName());
                    startActivity(itent);
                }
                break;
            case R.id.ll_my_brand:
                // Passes the certification value from the loaded profile. The row is disabled
                // while verification is pending.
                Intent intentBrand=FG_SpecialistVerfityUpload.creatIntent(getActivity(),infoBody.getCertRegist());
                startActivity(intentBrand);
                break;
        }
    }

    private void chooseOrTakePic() {
        // Picking a photo leads straight to an upload, so the dialog is not offered while offline.
        if (!NetworkUtils.isNetworkAvaiable(getActivity())) {
            ToastUtil.toast(getActivity(), R.string.network_error);
            return;
        }
        // The dialog and its listeners are built on first use and reused on later taps.
        if (null == chooseOrTakePicDialog) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.fg_myagent_picchoose, null);
            chooseOrTakePicDialog = Utils_CustomDialog.getInstance(getActivity()).createDialogNoButton(null, null, view);
            // 拍照上传
            TextView tv_takephoto = (TextView) view.findViewById(R.id.tv_takephoto);
            tv_takephoto.setText(getString(R.string.fg_agent_takephoto));
            // 从相册上传
            TextView tv_pickPhoto = (TextView) view.findViewById(R.id.tv_pickphoto);
            tv_pickPhoto.setText(getString(R.string.fg_agent_pickphoto));
            View cameraLl = view.findViewById(R.id.cameraLl);
            View photosLl = view.findViewById(R.id.photosLl);
            cameraLl.setBackgroundResource(R.drawable.bg_top_corner_selector);
            photosLl.setBackgroundResource(R.drawable.bg_bottom_corner_selector);
            cameraLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chooseOrTakePicDialog.dismiss();
                    Bundle b = new Bundle();
                    // Asks the photo screen to crop the image. The cropped file's path comes back
                    // under "cropperPath".
                    b.putBoolean("cropper", true);
                    Intent it = AC_ContainFGBase.createIntent(getActivity(), FG_TakePhoto.class.getName(), "拍照", b);
                    // Request codes 1018 (camera) and 1017 (album) must match the cases in
                    // onActivityResult.
                    startActivityForResult(it, 1018);
                }
            });

            photosLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chooseOrTakePicDialog.dismiss();
                    Bundle b = new Bundle();
                    b.putBoolean("cropper", true);
                    Intent it = AC_ContainFGBase.createIntent(getActivity(), FG_PickPhoto.class.getName(), "选照片", b);
                    startActivityForResult(it, 1017);
                }
            });
        }

        chooseOrTakePicDialog.show();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1017:// 打开相册
                // A cancelled pick is ignored and the current avatar stays.
                if (resultCode == Activity.RESULT_OK) {// 返回选中的照片
                    String picPath = data.getStringExtra("cropperPath");
                    handlerPic(picPath);
                }
                break;
            case 1018:// 打开照相机
                if (resultCode == Activity.RESULT_OK) {// 返回拍摄的照片
                    String picPath1 = data.getStringExtra("cropperPath");
                    handlerPic(picPath1);
                }
                break;
        }
    }

    /**
     * Shows the local file at once, before the upload finishes, and keeps its path so later taps
     * preview it, unless the upload fails.
     */
    private void handlerPic(String picPath) {
        user_local = picPath;
        ImageLoader.getInstance().displayImage(picPath, civ_user, OptionsType.QUANZI_USER_AVATAR_CIRCULAR,
                SketchImageView.ImageShape.CIRCLE);
        // The local image is displayed before the upload starts, so the user sees the new avatar
        // right away.
        uploadPic(picPath);
    }

    private void uploadPic(String picPath) {
        HashMap<String, Object> params = new HashMap<>();
        // A multipart form carrying the image file, the token and the app version name.
        params.put("type", "4");
        params.put("version", Utils_App.getVersionName(getActivity()));
        params.put("token", getTOKEN());
        params.put("file", new File(picPath));
        HttpFactory.getInstance().getUploadFileInfc().uploadFile(FinalData.baseUrl_new_upload_file, params, new
                HttpProgressCallBack() {
                    @Override
                    public void onComplete(Exception e, String strResponse) {
                        // On failure nothing is shown and user_url keeps its previous value;
                        // user_local is cleared, so the avatar can be picked again.
                        if (e == null) {
                            DebugLog.v(strResponse);
                            BN_ImgUpload uploadBean = new Gson().fromJson(strResponse, BN_ImgUpload.class);
                            // Only the URL from the parsed upload response is used; it becomes the
                            // new user_url.
                            String picUrl = uploadBean.getBody().getUrl();
                            handlerPicUploadSuccess(picUrl);
                        } else {
                            user_local = null;
                        }

                    }

                    @Override
                    public void onLoading(int progress) {
                        DebugLog.v("progress = " + progress);
                    }
                });
    }

    private void handlerPicUploadSuccess(String picUrl) {
        // 上传图片成功 -去更新用户头像的url
        user_url = picUrl;
        // Read from the field again, so any nickname edit made on screen is saved along with the
        // avatar.
        uploadName = cet_name.getText().toString();
        API_LoginAndRegist.updateMbrInfo(getActivity(),
                new HM_UpdateMbrInfo(getTOKEN(), uploadName, user_url, "",
                        "", -1), ET_SpecialistVerfityInfo.TASKID_MYINFO_UPDATE_INFO);
    }


    public void onEventMainThread(ET_SpecialistVerfityInfo result) {
        // A header save and an update after upload share this task id, so both show the same
        // success toast.
        if (result.taskId == ET_SpecialistVerfityInfo.TASKID_MYINFO_UPDATE_INFO) {
            ToastUtil.toast(getActivity(), R.string.my_info_save_ok);
        } else if (result.taskId == ET_SpecialistVerfityInfo.TASKID_GOODFIELD_UPDATE_INFO) {//擅长领域修改后刷新UI
            API_Circle.myInfo(getActivity(), new HM_MyInfo(getTOKEN(), "", "Y"));
        }
    }

    public void onEventMainThread(ET_UserInfo result) {
        if (result.taskId == ET_UserInfo.TASKID_USERINFO) {
            // For this task, httpResponse holds the profile body.
            infoBody = (BN_MyInfoBody) result.httpResponse;
            ll_info.setVisibility(View.VISIBLE);
            exceptionRl.setVisibility(View.GONE);
            // Taken from the server, so the header save works without uploading a new avatar.
            user_url = infoBody.getHeadImageUrl();
            ImageLoaderUtil.getInstance(getActivity()).imgDisplay(civ_user, infoBody.getHeadImageUrl(),
                    OptionsType.QUANZI_USER_AVATAR_CIRCULAR, SketchImageView.ImageShape.CIRCLE);
            userType = infoBody.getUserType();
            tv_change.setVisibility(userType == 3 ? View.VISIBLE : View.GONE);
            cet_name.setText(infoBody.getNickName());
            String field = infoBody.getExpertise();
            // Expertise entries are joined by this separator. For "A_#QZSP#_B", split gives
            // ["A","B"], so rows 1 and 2 show and row 3 hides. String.split drops trailing empty
            // parts, so "A_#QZSP#_" gives ["A"] and only row 1 shows. Entries after the third are
            // not shown.
            if (field.contains("_#QZSP#_")) {
                String[] fields = field.split("_#QZSP#_");
                ll_field1.setVisibility(View.VISIBLE);
                tv_field1.setText(fields[0]);
                if (fields.length > 1) {
                    ll_field2.setVisibility(View.VISIBLE);
                    tv_field2.setText(fields[1]);
                } else {
                    ll_field2.setVisibility(View.GONE);
                }
                if (fields.length > 2) {
                    ll_field3.setVisibility(View.VISIBLE);
                    tv_field3.setText(fields[2]);
                } else {
                    ll_field3.setVisibility(View.GONE);
                }

            } else {
                // Without a separator, the whole string goes into the first row.
                ll_field1.setVisibility(View.VISIBLE);
                tv_field1.setText(field);
                ll_field2.setVisibility(View.GONE);
                ll_field3.setVisibility(View.GONE);
            }

            ll_good_field_total.setVisibility(View.VISIBLE);

            // With no certification status, the label shows just the group name, or is hidden when
            // the group name is empty.
            if (TextUtils.isEmpty(infoBody.getEndCertRegist())) {
                if (TextUtils.isEmpty(infoBody.getGroupName())) {
                    tv_group_name.setVisibility(View.GONE);
                } else {
                    tv_group_name.setVisibility(View.VISIBLE);
                    tv_group_name.setText(infoBody.getGroupName());
                }
            } else {
                tv_group_name.setVisibility(View.VISIBLE);
                // If the status contains the "verifying" text, the brand row is disabled, the
                // change hint hides and the label shows only the status in parentheses. Otherwise
                // it shows the group name followed by the status.
                if (infoBody.getEndCertRegist().contains(getString(R.string.verify_ing))) {
                    ll_my_brand.setEnabled(false);
                    tv_click_change.setVisibility(View.GONE);
                    tv_group_name.setText("（" + getString(R.string.verify_ing) + "）");
                } else {
                    ll_my_brand.setEnabled(true);
                    tv_click_change.setVisibility(View.VISIBLE);
                    tv_group_name.setText(infoBody.getGroupName() + "（" + infoBody.getEndCertRegist() + "）");
                }
            }


        }
    }

    public void onEventMainThread(ET_HttpError result) {
        // A failed profile load swaps the info area for an error panel. A failed update shows the
        // server's message instead. Errors for other tasks are ignored.
        if (result.taskId == ET_UserInfo.TASKID_USERINFO) {
            ll_info.setVisibility(View.GONE);
            exceptionRl.setVisibility(View.VISIBLE);
            exceptionRl.setVisibility(View.VISIBLE);
            exceptionRl.setBackgroundColor(getResources().getColor(R.color.color_11));
            exceptionIsg.setBackgroundResource(R.drawable.image_no_content);
            exceptionMsg.setText(getResources().getString(R.string.server_error));
        } else if (result.taskId == ET_SpecialistVerfityInfo.TASKID_MYINFO_UPDATE_INFO) {
            ToastUtil.toast(getActivity(), result.errorDescription);
        }
    }


    /**
     * Other screens can post ET_Refresh with refreshTask to make this one reload the profile.
     */
    public void onEventMainThread(ET_Refresh et_refresh) {
        if (et_refresh.taskId == ET_Refresh.refreshTask) {
            API_Circle.myInfo(getActivity(), new HM_MyInfo(getTOKEN(), "", "Y"));
        }
    }

    public static class ET_Refresh extends ET_SpecialLogic {
        /**
         * Drawn from a random UUID when the class loads, so it changes with each process. Only
         * events built with this constant trigger a reload.
         */
        public static final int refreshTask = UUID.randomUUID().hashCode();

        public ET_Refresh(int taskId) {
            this.taskId = taskId;
        }
    }
}
