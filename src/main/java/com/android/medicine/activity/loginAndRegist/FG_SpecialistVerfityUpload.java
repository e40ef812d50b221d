/*
 * Lets a user of type 3 or 4 pick or photograph a certificate image, upload it, and submit the
 * returned URL as a certificate application. Tapping the image or the reupload link opens a choose
 * dialog, which starts a photo screen with cropping. onActivityResult passes the cropped path to
 * handlerPic, which shows a preview and starts the file upload. register_verfity_url is the state
 * shared between the upload callback and the submit button. The submit result comes back through
 * EventBus as ET_UploadCertInfo or ET_HttpError, filtered by task id, and on success a dialog
 * closes the screen.
 */
package com.android.medicine.activity.loginAndRegist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.devHttpUtil.HttpProgressCallBack;
import com.android.devNetworkUtil.NetworkUtils;
import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.img.FG_PickPhoto;
import com.android.img.FG_TakePhoto;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.quanzi.FG_CirclePersonInfo;
import com.android.medicine.api.API_LoginAndRegist;
import com.android.medicine.bean.BN_ImgUpload;
import com.android.medicine.bean.loginAndRegist.ET_UploadCertInfo;
import com.android.medicine.bean.loginAndRegist.HM_UploadCertInfo;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_App;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.google.gson.Gson;
import com.qw.qzforexpert.R;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_specialist_verfity_upload)
public class FG_SpecialistVerfityUpload extends FG_MedicineBase {
    /**
     * URL of the certificate that submit sends. It starts as the passed-in certRegist, or as
     * empty, is replaced after an upload succeeds and is cleared when one fails. While it is
     * empty, submit shows a toast and makes no request.
     */
    private String register_verfity_url = "";
    public final static int MEDICINE_VERFITY = 1;
    public final static int DIETICIAN_VERFITY = 2;
    public final static int BRAND_VERFITY = 3;
    private NiftyDialogBuilder chooseOrTakePicDialog;
    @ViewById
    ImageView iv_register_close;
    @ViewById
    SketchImageView register_img;
    @ViewById
    Button btn_submit;
    @ViewById
    TextView register_template;
    @ViewById
    TextView tv_title;
    @ViewById
    TextView tv_first_title;
    @ViewById
    TextView tv_msg_info;
    @ViewById
    TextView tv_reupload;
    @ViewById
    RelativeLayout rl_register_bg;
    @ViewById
    RelativeLayout rl_register_bg2;
    @ViewById
    RelativeLayout rl_register_certificate;
    private NiftyDialogBuilder dialog;
    /**
     * Certificate URL passed in through the arguments. onCreate reads it, and afterViews, which
     * runs later, uses it to show an existing certificate.
     */
    private String certRegist = "";

    /**
     * Builds the launch intent for this fragment inside the container activity, putting certRegist
     * under the same "certRegist" key that onCreate reads. An empty or null value makes the screen
     * start with no certificate.
     */
    public static Intent creatIntent(Context context, String certRegist) {
        String title = context.getString(R.string.my_brand);
        Bundle b = new Bundle();
        b.putString("certRegist", certRegist);
        Intent intent = AC_ContainFGBase.createAnotationIntent(context,
                FG_SpecialistVerfityUpload.class.getName(), title, b);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns on event-bus handling in the base class; the onEventMainThread methods below
        // receive the submit result and its errors.
        setNeedEventBus(true);
        Bundle b = getArguments();
        if (b != null) {
            // The default keeps certRegist non-null even when the key is missing or holds null, so
            // the single TextUtils.isEmpty check in afterViews covers both cases.
            certRegist = b.getString("certRegist", "");
        }
    }

    @AfterViews
    void afterViews() {
        // User type 3 gets the medicine texts and type 4 the dietician texts; any other type keeps
        // the texts from the layout.
        if (getUserType() == 3) {
            tv_title.setText(getString(R.string.register_certificate));
            tv_first_title.setText(getString(R.string.msg_medicine));
            tv_msg_info.setText(getString(R.string.msg_medicine_info));
        } else if (getUserType() == 4) {
            tv_title.setText(getString(R.string.register_certify));
            tv_first_title.setText(getString(R.string.msg_dietician));
            tv_msg_info.setText(getString(R.string.msg_dietician_info));
        }
        // An existing certificate is shown and copied into register_verfity_url, so submit works
        // at once without a new upload; the reupload link is visible only in this case.
        if (!TextUtils.isEmpty(certRegist)) {
            ImageLoader.getInstance().displayImage(
                    certRegist,
                    register_img,
                    ImageLoaderUtil.getInstance(getActivity())
                            .createRoundedOptions(R.drawable.img_uploadpictures,
                                    5), SketchImageView.ImageShape.ROUNDED_RECT);
            tv_reupload.setVisibility(View.VISIBLE);
            register_verfity_url = certRegist;
        } else {
            tv_reupload.setVisibility(View.GONE);
        }
    }

    @Click({R.id.btn_submit, R.id.register_template, R.id.register_img, R.id.iv_register_close, R.id.tv_reupload, R.id.iv_register_close2})
    void click(View view) {
        ArrayList<String> pics = new ArrayList<>();
        switch (view.getId()) {
            case R.id.btn_submit:
                // Nothing is sent until a URL exists, either from the arguments or from a finished
                // upload; a preview whose upload is still running does not count.
                if (TextUtils.isEmpty(register_verfity_url)) {
                    ToastUtil.toast(getActivity(), R.string.upload_register_certificate_toast);
                } else {
                    // The type argument is getUserType() minus 2, so user type 3 sends 1 and type
                    // 4 sends 2, the same values as MEDICINE_VERFITY and DIETICIAN_VERFITY. The
                    // reply arrives under TASKID_MYBRAND_UPLOADCERTINFO in the event handlers
                    // below.
                    API_LoginAndRegist.uploadCertInfo(getActivity(),
                            new HM_UploadCertInfo(getTOKEN(), "", getUserType() - 2,
                                    register_verfity_url, 4), ET_UploadCertInfo.TASKID_MYBRAND_UPLOADCERTINFO);
                }
                break;
            case R.id.register_template:
                // Type 3 sees the first sample overlay and every other type sees the second; the
                // controls underneath stay disabled until that overlay's close button is tapped.
                if (getUserType() == 3) {
                    rl_register_bg.setVisibility(View.VISIBLE);
                }else{
                    rl_register_bg2.setVisibility(View.VISIBLE);
                }
                setUIEnable(false);
                break;
            case R.id.register_img:
                chooseOrTakePic();
                break;
            // Each close button hides only its own overlay and then re-enables the controls.
            case R.id.iv_register_close:
                rl_register_bg.setVisibility(View.GONE);
                setUIEnable(true);
                break;
            case R.id.tv_reupload:
                chooseOrTakePic();
                break;
            // iv_register_close2 has no field in this class; it is reached only through this click
            // id.
            case R.id.iv_register_close2:
                rl_register_bg2.setVisibility(View.GONE);
                setUIEnable(true);
                break;
            default:
                break;
        }
    }

    private void chooseOrTakePic() {
        // The network is checked before the dialog opens, because a picked image goes straight
        // into an upload.
        if (!NetworkUtils.isNetworkAvaiable(getActivity())) {
            ToastUtil.toast(getActivity(), R.string.network_error);
        } else {
            // The dialog and its two listeners are built on first use and reused on later taps.
            if (chooseOrTakePicDialog == null) {
                View view = LayoutInflater.from(getActivity()).inflate(
                        R.layout.fg_myagent_picchoose, null);
                chooseOrTakePicDialog = Utils_CustomDialog.getInstance(
                        getActivity()).createDialogNoButton(null, null, view);
                TextView tv_takephoto = (TextView) view
                        .findViewById(R.id.tv_takephoto);
                tv_takephoto.setText(getString(R.string.fg_agent_takephoto));
                TextView tv_pickPhoto = (TextView) view
                        .findViewById(R.id.tv_pickphoto);
                tv_pickPhoto.setText(getString(R.string.fg_agent_pickphoto));
                View cameraLl = view.findViewById(R.id.cameraLl);
                View photosLl = view.findViewById(R.id.photosLl);
                cameraLl.setBackgroundResource(R.drawable.bg_top_corner_selector);
                photosLl.setBackgroundResource(R.drawable.bg_bottom_corner_selector);
                cameraLl.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Both choices ask for cropping and return the cropped file path. Camera
                        // results use request code 1018 and gallery results use 1017, the codes
                        // that onActivityResult matches.
                        chooseOrTakePicDialog.dismiss();
                        Bundle b = new Bundle();
                        b.putBoolean("cropper", true);
                        Intent it = AC_ContainFGBase.createIntent(getActivity(),
                                FG_TakePhoto.class.getName(), "拍照", b);
                        startActivityForResult(it, 1018);
                    }
                });
                photosLl.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        chooseOrTakePicDialog.dismiss();
                        Bundle b = new Bundle();
                        b.putBoolean("cropper", true);
                        Intent it = AC_ContainFGBase.createIntent(getActivity(),
                                FG_PickPhoto.class.getName(), "选照片", b);
                        startActivityForResult(it, 1017);
                    }
                });
            }
            chooseOrTakePicDialog.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick changes nothing, so the previous preview and URL stay.
        if (resultCode == Activity.RESULT_OK) {
            String picPath = "";
            switch (requestCode) {
                // Gallery (1017) and camera (1018) results are handled alike: the path stored
                // under "cropperPath" goes to handlerPic.
                case 1017:
                    picPath = data.getStringExtra("cropperPath");
                    handlerPic(picPath);
                    break;
                case 1018:
                    picPath = data.getStringExtra("cropperPath");
                    handlerPic(picPath);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The local preview appears at once, before the upload finishes. If the upload fails, the
     * submit URL is cleared, so submit asks for the certificate to be uploaded again.
     */
    private void handlerPic(String picPath) {
        ImageLoader.getInstance().displayImage(
                picPath,
                register_img,
                ImageLoaderUtil.getInstance(getActivity())
                        .createRoundedOptions(R.drawable.img_uploadpictures,
                                5), SketchImageView.ImageShape.ROUNDED_RECT);
        uploadPic(picPath);
    }

    private void uploadPic(String picPath) {
        // Multipart form fields are the file itself plus type, app version and the login token.
        // The JSON response is read as BN_ImgUpload, whose body holds the stored URL.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("type", "4");
        params.put("version", Utils_App.getVersionName(getActivity()));
        params.put("token", getTOKEN());
        params.put("file", new File(picPath));
        HttpFactory.getInstance()
                .getUploadFileInfc()
                .uploadFile(FinalData.baseUrl_new_upload_file, params,
                        new HttpProgressCallBack() {

                            @Override
                            public void onComplete(Exception e,
                                                   String strResponse) {
                                // When the upload fails, the previous URL is cleared so that it
                                // is not sent with the new preview showing.
                                if (e != null) {
                                    register_verfity_url = "";
                                } else {
                                    DebugLog.v(strResponse);
                                    BN_ImgUpload uploadBean = new Gson()
                                            .fromJson(strResponse,
                                                    BN_ImgUpload.class);
                                    String picUrl = uploadBean.getBody()
                                            .getUrl();
                                    handlerPicUploadSuccess(picUrl);
                                }

                            }

                            @Override
                            public void onLoading(int progress) {
                                // Upload progress is only logged; the screen shows no progress
                                // indicator.
                                DebugLog.v("progress = " + progress);
                            }
                        });
    }

    /**
     * The only place an upload result reaches register_verfity_url, so a later submit sends the
     * newly uploaded file rather than the earlier one.
     */
    private void handlerPicUploadSuccess(String picUrl) {
        register_verfity_url = picUrl;

    }

    /**
     * Shown after a successful submit. Its single button dismisses the dialog and finishes the
     * host activity, which closes this screen.
     */
    void showHintDialog() {
        dialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(
                getString(R.string.prompt), Utils_CustomDialog.Dialog_Level.INFO, "申请成功",
                getString(R.string.i_know), null, null, new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        getActivity().finish();
                    }
                }, null);
        dialog.show();
    }

    public void onEventMainThread(ET_UploadCertInfo result) {
        // Only this screen's task id is handled. After the success dialog is shown, a refresh
        // event is posted for FG_CirclePersonInfo.
        if (result.taskId == ET_UploadCertInfo.TASKID_MYBRAND_UPLOADCERTINFO) {
            showHintDialog();
            EventBus.getDefault().post(new FG_CirclePersonInfo.ET_Refresh(FG_CirclePersonInfo.ET_Refresh.refreshTask));
        }
    }

    public void onEventMainThread(ET_HttpError result) {
        // Errors are shown only for the submit task id, as a toast with the error description from
        // the event.
        if (result.taskId == ET_UploadCertInfo.TASKID_MYBRAND_UPLOADCERTINFO) {
            ToastUtil.toast(getActivity(), result.errorDescription);
        }
    }

    /**
     * Disables the submit button, the image and the template link while a sample overlay covers
     * them, and re-enables them when the overlay is closed.
     */
    private void setUIEnable(boolean isEnable) {
        btn_submit.setEnabled(isEnable);
        register_img.setEnabled(isEnable);
        register_template.setEnabled(isEnable);
    }
}
