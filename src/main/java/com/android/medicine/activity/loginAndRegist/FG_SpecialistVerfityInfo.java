/*
 * Collects a specialist's name and uploaded avatar, plus up to three expertise fields when the
 * type is 1, and submits them as one member-info update. The type comes from the bundle that
 * creatIntent builds, and afterViews either fetches the field list or hides the grid. A chosen
 * photo comes back from a crop-enabled camera or gallery screen; its path is shown at once and
 * uploaded, and the returned URL is kept in user_url. The checkbox listener keeps totalCheck,
 * expertiseIdContent and expertiseContent in step. EventBus results fill the grid, and a
 * successful update opens the result screen and closes this one.
 */
package com.android.medicine.activity.loginAndRegist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.devHttpUtil.HttpProgressCallBack;
import com.android.devModel.HttpParamsModel;
import com.android.devNetworkUtil.NetworkUtils;
import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.img.FG_PickPhoto;
import com.android.img.FG_TakePhoto;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_LoginAndRegist;
import com.android.medicine.bean.BN_ImgUpload;
import com.android.medicine.bean.loginAndRegist.BN_ExpertiseListBody;
import com.android.medicine.bean.loginAndRegist.BN_ExpertiseListTag;
import com.android.medicine.bean.loginAndRegist.ET_LoginSpecial;
import com.android.medicine.bean.loginAndRegist.ET_SpecialistVerfityInfo;
import com.android.medicine.bean.loginAndRegist.HM_UpdateMbrInfo;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_App;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.message.MessageQuanziHandler;
import com.android.medicineCommon.photoview.PhotoPreview;
import com.android.medicineCommon.utils.Utils_Common;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.AC_NoActionBar;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.google.gson.Gson;
import com.qw.qzforexpert.R;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_specialist_verfity_info)
public class FG_SpecialistVerfityInfo extends FG_MedicineBase {

    @ViewById(R.id.et_name)
    EditText et_name;
    @ViewById(R.id.gv_good_filed)
    GridView gv_good_filed;
    @ViewById(R.id.user_icon)
    SketchImageView user_icon;
    @ViewById(R.id.ll_good_field)
    LinearLayout ll_good_field;

    /**
     * The checkbox listener looks items up in listField by position, so listField must be the same
     * list that is passed to adapter.setDatas.
     */
    AD_GoodField adapter;
    BN_ExpertiseListBody body = new BN_ExpertiseListBody();
    List<BN_ExpertiseListTag> listField = new ArrayList<BN_ExpertiseListTag>();
    /**
     * Stays -1 until onCreate reads "type". Only type 1 shows the expertise grid and requires at
     * least one checked field.
     */
    public int verfity_type = -1;
    /**
     * The checkbox listener keeps this between 0 and 3.
     */
    int totalCheck = 0; //有几个选中

    // 头像本地url
    String user_local;
    // 头像访问的url
    String user_url;

    /**
     * Ids are joined with "_#QZSP#_" in the order they were checked.
     */
    private String expertiseIdContent = "";// 选择的擅长领域id
    /**
     * Joined with the same separator and in the same order as expertiseIdContent. For types other
     * than 1 it is overwritten with a default field string on submit.
     */
    private String expertiseContent = "";

    /**
     * Builds an intent that hosts this fragment in the container activity, titled with the
     * person_info string; the type travels in the arguments that onCreate reads.
     */
    public static Intent creatIntent(Context ctx, int type) {
        Bundle b = new Bundle();
        b.putInt("type", type);
        Intent intent = AC_ContainFGBase.createAnotationIntent(ctx, FG_SpecialistVerfityInfo.class.getName(), ctx.getString(R.string.person_info), b);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pans the window rather than resizing it when the keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setNeedEventBus(true);

        // Without arguments, verfity_type stays -1 and the screen takes the non-expertise path.
        if (getArguments() != null) {
            verfity_type = getArguments().getInt("type");
        }

    }

    @AfterViews
    void afterViews() {
        if (verfity_type == 1) {
            ll_good_field.setVisibility(View.VISIBLE);
            // 获取擅长领域
            API_LoginAndRegist.expertiseList(getActivity(), new HttpParamsModel());
        } else {
            ll_good_field.setVisibility(View.GONE);
        }


        // The adapter is created for every type, even when the grid is hidden, because
        // onEventMainThread calls setDatas on it.
        adapter = new AD_GoodField(getActivity());
        gv_good_filed.setAdapter(adapter);
        adapter.setmCheckedChangeListener(new AD_GoodField.checkedChangeListener() {
            @Override
            public void checkedChangeListener(int position, boolean isChecked) {
                if (isChecked) { // 勾选了其中一个
                    // A fourth check is refused: the item's flag is cleared and the grid is
                    // redrawn so the box shows as unchecked, and totalCheck stays at 3.
                    if (totalCheck < 3) {
                        // The first entry gets no leading separator. For example, checking id 5
                        // and then id 9 gives "5" and then "5_#QZSP#_9".
                        if (totalCheck == 0) {
                            expertiseIdContent = expertiseIdContent + listField.get(position).getId();
                            expertiseContent = expertiseContent + listField.get(position).getDicValue();
                        } else {
                            expertiseIdContent = expertiseIdContent + "_#QZSP#_" + listField.get(position).getId();
                            expertiseContent = expertiseContent + "_#QZSP#_" + listField.get(position).getDicValue();
                        }
                        totalCheck++;
                    } else {
                        listField.get(position).setChecked(false);
                        adapter.notifyDataSetChanged();

                        ToastUtil.toast(getActivity(), "最多3个");
                    }
                } else {
                    // An uncheck removes the joined entry that belongs to this position.
                    if (totalCheck > 1) {
                        String id = String.valueOf(listField.get(position).getId());
                        // expertiseContent is rebuilt first, while expertiseIdContent still
                        // contains the id being removed.
                        expertiseContent = Utils_Common.withoutJoinedValue(expertiseContent, expertiseIdContent, id);
                        expertiseIdContent = Utils_Common.withoutJoinedValue(expertiseIdContent, expertiseIdContent, id);
                    } else {
                        expertiseIdContent = "";
                        expertiseContent = "";
                    }
                    totalCheck--;
                }
            }
        });

    }

    @Click({R.id.user_icon, R.id.btn_authentication})
    void click(View view) {
        switch (view.getId()) {
            case R.id.user_icon:
                // With no local photo yet, a tap starts picking one. Once a photo is set, whether
                // its upload is still running or has finished, a tap only previews it.
                if (TextUtils.isEmpty(user_local)) {
                    chooseOrTakePic();
                } else {
                    // 已经选过图片了, 预览, 不在选择了
                    ArrayList<String> imgs = new ArrayList<>();
                    imgs.add(user_local);
                    new PhotoPreview(getActivity(), imgs, 0).show();
                }
                break;
            case R.id.btn_authentication:
                if (verfity_type == 1) {
                    // Type 1 needs at least one field, a finished upload URL and a non-empty name.
                    // An upload still in flight leaves user_url empty, so it is reported as
                    // incomplete.
                    if (totalCheck == 0 || TextUtils.isEmpty(user_url) || TextUtils.isEmpty(et_name.getText().toString())) {
                        ToastUtil.toast(getActivity(), getString(R.string.specialist_info_no_complete));
                    } else {
                        Utils_Dialog.showProgressDialog(getActivity());
                        // The outcome comes back through the two onEventMainThread methods under
                        // TASKID_UPDATE_INFO.
                        API_LoginAndRegist.updateMbrInfo(getActivity(), new HM_UpdateMbrInfo(getTOKEN(), et_name.getText().toString(), user_url, expertiseIdContent, expertiseContent, 1), ET_SpecialistVerfityInfo.TASKID_UPDATE_INFO);
                    }
                } else {
                    if (TextUtils.isEmpty(user_url) || TextUtils.isEmpty(et_name.getText().toString())) {
                        ToastUtil.toast(getActivity(), getString(R.string.specialist_info_no_complete));
                    } else {
                        // Other types send no chosen field: the display value becomes a default
                        // field string, and expertiseIdContent is sent as it stands, empty unless
                        // fields were checked.
                        expertiseContent = getString(R.string.circle_dietitian_default_field);

                        Utils_Dialog.showProgressDialog(getActivity());
                        API_LoginAndRegist.updateMbrInfo(getActivity(), new HM_UpdateMbrInfo(getTOKEN(), et_name.getText().toString(), user_url, expertiseIdContent, expertiseContent, 1), ET_SpecialistVerfityInfo.TASKID_UPDATE_INFO);
                    }
                }

                break;
        }
    }

    private NiftyDialogBuilder chooseOrTakePicDialog;

    private void chooseOrTakePic() {
        // Checked before offering a photo because the chosen picture is uploaded straight away.
        if (!NetworkUtils.isNetworkAvaiable(getActivity())) {
            ToastUtil.toast(getActivity(), R.string.network_error);
            return;
        }
        // The dialog is built once and reused, and each of its rows dismisses it before launching
        // its picker.
        if (chooseOrTakePicDialog == null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.fg_myagent_picchoose, null);
            chooseOrTakePicDialog = Utils_CustomDialog.getInstance(getActivity()).createDialogNoButton(null, null, view);
            TextView tv_takephoto = (TextView) view.findViewById(R.id.tv_takephoto);
            tv_takephoto.setText(getString(R.string.fg_agent_takephoto));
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
                    //照相机
                    Bundle b = new Bundle();
                    b.putBoolean("cropper", true);//需要裁剪
                    Intent it = AC_ContainFGBase.createIntent(getActivity(), FG_TakePhoto.class.getName(), "拍照", b);
                    // 1018 marks a camera result and 1017 a gallery result in onActivityResult;
                    // both pickers are asked to crop.
                    FG_SpecialistVerfityInfo.this.startActivityForResult(it, 1018);
                }
            });

            photosLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chooseOrTakePicDialog.dismiss();
                    //选相
                    Bundle b = new Bundle();
                    b.putBoolean("cropper", true);//需要裁剪
                    Intent it = AC_ContainFGBase.createIntent(getActivity(), FG_PickPhoto.class.getName(), "选照片", b);
                    FG_SpecialistVerfityInfo.this.startActivityForResult(it, 1017);
                }
            });
        }
        chooseOrTakePicDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker changes nothing. Both request codes read the cropped file's path from
        // the "cropperPath" extra.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1017:
                    String picPath = data.getStringExtra("cropperPath");
                    handlerPic(picPath);
                    break;
                case 1018:
                    String cameraPath = data.getStringExtra("cropperPath");
                    handlerPic(cameraPath);
                    break;
            }
        }
    }

    private void handlerPic(String picPath) {
        // Set before the upload starts, so the avatar switches to preview mode; a failed upload
        // clears it, so a tap picks again.
        user_local = picPath;
        ImageLoader.getInstance().displayImage(picPath, user_icon, ImageLoaderUtil.getInstance(getActivity()).createCircleOptions(com.edmodo.cropper.R.drawable.ic_touxiang), SketchImageView.ImageShape.CIRCLE);
        uploadPic(picPath);
    }

    private void uploadPic(String picPath) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // Fields sent with the upload are the type, the app version, the session token and the
        // picture file.
        params.put("type", "4");
        params.put("version", Utils_App.getVersionName(getActivity()));
        params.put("token", getTOKEN());
        params.put("file", new File(picPath));

        HttpFactory.getInstance().getUploadFileInfc().uploadFile(FinalData.baseUrl_new_upload_file, params, new HttpProgressCallBack() {
            @Override
            public void onComplete(Exception e, String strResponse) {
                // On error user_url is cleared, so submitting is rejected as incomplete rather than
                // sending an older photo, and user_local too, so the avatar can be picked again.
                if (e == null) {
                    DebugLog.v(strResponse);
                    BN_ImgUpload uploadBean = new Gson().fromJson(strResponse, BN_ImgUpload.class);
                    // The response is parsed with Gson, and its body's url becomes user_url, which
                    // the submit checks require.
                    String picUrl = uploadBean.getBody().getUrl();
                    handlerPicUploadSuccess(picUrl);
                } else {
                    user_url = null;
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
        user_url = picUrl;
    }

    public void onEventMainThread(ET_SpecialistVerfityInfo result) {
        if (result.taskId == ET_SpecialistVerfityInfo.TASKID_ECPERTISE) {
            // Replaces the empty list created at field initialisation, so position lookups in the
            // checkbox listener match what the grid shows.
            body = (BN_ExpertiseListBody) result.httpResponse;
            listField = body.getSkilledFieldList();
            adapter.setDatas(listField);
        } else if (result.taskId == ET_SpecialistVerfityInfo.TASKID_UPDATE_INFO) {   //修改圈子用户信息
            // The steps run in order: notify listeners, open the result screen, restart the alarm
            // task by stopping and then starting it, and finally close this activity.
            EventBus.getDefault().post(new ET_LoginSpecial(ET_LoginSpecial.TASKID_VERFITY_RESULT));
            Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(),
                    FG_SpecialistVerfityResult.class.getName());
            startActivity(intent);
            MessageQuanziHandler.getInstance(getActivity()).stopAlarmTask();
            MessageQuanziHandler.getInstance(getActivity()).initAlarmTask();
            getActivity().finish();
        }
    }

    public void onEventMainThread(ET_HttpError result) {
        // A failed field fetch is ignored and leaves the grid empty; only a failed update shows
        // the server's error text.
        if (result.taskId == ET_SpecialistVerfityInfo.TASKID_ECPERTISE) {
            // 不处理
        } else if (result.taskId == ET_SpecialistVerfityInfo.TASKID_UPDATE_INFO) {   //修改圈子用户信息
            ToastUtil.toast(getActivity(), result.errorDescription);
        }
    }
}
