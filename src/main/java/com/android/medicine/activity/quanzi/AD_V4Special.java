/*
 * Adapter that draws one row per member: a round avatar, the nickname, an optional group name, an
 * expert label, a short expertise summary and an optional follow button. The setters change flags
 * that getView reads, but they do not refresh the list themselves. A tap on follow logs a
 * statistics event and then sends an attention request through API_Circle, tagged with
 * ET_AttentionUser.TASKID_SPECIALIST. The adapter does not change the row's follow state itself;
 * whoever receives the result must update the data and refresh.
 */
package com.android.medicine.activity.quanzi;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.api.API_Circle;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.quanzi.BN_MbrInfoVo;
import com.android.medicine.bean.quanzi.ET_AttentionUser;
import com.android.medicine.bean.quanzi.HM_AttentionMbr;
import com.android.medicineCommon.utils.Utils_Data;
import com.qw.qzforexpert.R;

import me.xiaopan.sketch.SketchImageView;

public class AD_V4Special extends AD_MedicineBase<BN_MbrInfoVo>{
    private Context mContext;
    private String token;
    /**
     * Defaults to false, so the follow button stays hidden until setShowAtten(true). Even then it
     * shows only for members whose expertise is non-empty.
     */
    private boolean showAtten = false;// true列表显示关注  false不显示
    /**
     * While true, which is the default, the group name is hidden for every row whatever the data
     * holds.
     */
    private boolean isStoreCircle = true;
    private boolean isLogin;

    public AD_V4Special(Context context, String token) {
        super(context);
        this.mContext = context;
        this.token = token;
    }

    public void setShowAtten(boolean showAtten) {
        this.showAtten = showAtten;
    }

    public void setStoreCircle(boolean isAttentionCircle) {
        this.isStoreCircle = isAttentionCircle;
    }

    /**
     * The click listener reads the token field when the tap happens, not when the row is bound.
     * Rows already on screen therefore send the new token without being rebound.
     */
    public void setLogin(boolean isLogin,String token) {
        this.isLogin = isLogin;
        this.token=token;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled row already carries its ViewHolder as its tag, so the findViewById lookups
        // run only once per inflated row.
        if (convertView == null){
            convertView = View.inflate(mContext, R.layout.item_v4special, null);
            viewHolder = new ViewHolder();
            viewHolder.iv_special_head = (SketchImageView) convertView.findViewById(R.id.iv_special_head);
            viewHolder.tv_online_status = (TextView) convertView.findViewById(R.id.tv_online_status);
            viewHolder.tv_special_name = (TextView) convertView.findViewById(R.id.tv_special_name);
            viewHolder.tv_special_type = (TextView) convertView.findViewById(R.id.tv_special_type);
            viewHolder.tv_group_name = (TextView) convertView.findViewById(R.id.tv_group_name);
            viewHolder.tv_good_field = (TextView) convertView.findViewById(R.id.tv_good_field);
            viewHolder.tv_text_atten= (TextView) convertView.findViewById(R.id.tv_text_atten);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final BN_MbrInfoVo mbrInfoVo = getItem(position);
        ImageLoader.getInstance().displayImage(mbrInfoVo.getHeadImageUrl(), viewHolder.iv_special_head, OptionsType.QUANZI_USER_AVATAR_CIRCULAR, SketchImageView.ImageShape.CIRCLE);
        viewHolder.tv_special_name.setText(mbrInfoVo.getNickName());
        // Each branch sets visibility explicitly, so a recycled row never keeps the state of the
        // item it showed before.
        if (isStoreCircle){
            viewHolder.tv_group_name.setVisibility(View.GONE);
        }else {
            if (TextUtils.isEmpty(mbrInfoVo.getGroupName())){
                viewHolder.tv_group_name.setVisibility(View.GONE);
            }else {
                viewHolder.tv_group_name.setVisibility(View.VISIBLE);
                viewHolder.tv_group_name.setText(mbrInfoVo.getGroupName());
            }
        }

        //特殊身份 1.药师2.营养师
        if(mbrInfoVo.getExpertType()==1){
            viewHolder.tv_special_type.setVisibility(View.VISIBLE);
            viewHolder.tv_special_type.setText(mContext.getString(R.string.pharmacist));
        }else if(mbrInfoVo.getExpertType()==2){
            viewHolder.tv_special_type.setVisibility(View.VISIBLE);
            viewHolder.tv_special_type.setText(mContext.getString(R.string.expert_dietitian));
        }else {
            // Any expert type other than 1 or 2, including 0, hides the label.
            viewHolder.tv_special_type.setVisibility(View.GONE);
        }

        //擅长领域
        if (TextUtils.isEmpty(mbrInfoVo.getExpertise())){
            // Empty or null expertise hides both the expertise line and the follow button,
            // whatever showAtten is.
            viewHolder.tv_good_field.setVisibility(View.GONE);
            viewHolder.tv_text_atten.setVisibility(View.GONE);
        }else {
            // Entries are joined by the literal separator "_#QZSP#_". For example,
            // "A_#QZSP#_B_#QZSP#_C" splits into three parts, of which only "A/B" is shown.
            String[] strExpertise = mbrInfoVo.getExpertise().split("_#QZSP#_");
            // split drops trailing empty strings, so an expertise made only of separators, such as
            // "_#QZSP#_", gives a length-0 array and takes the else branch.
            if (strExpertise != null && strExpertise.length > 0){

                viewHolder.tv_good_field.setVisibility(View.VISIBLE);
                StringBuffer sbExp = new StringBuffer("");
                // At most the first two entries are kept; a single entry is shown on its own,
                // without a slash.
                if (strExpertise.length > 1){
                    sbExp.append(strExpertise[0]).append("/").append(strExpertise[1]);
                }else {
                    sbExp.append(strExpertise[0]);
                }
                // The joined text becomes the format argument of the special_good_field string
                // resource.
                viewHolder.tv_good_field.setText(mContext.getString(R.string.special_good_field, sbExp.toString()));
            }else {
                // This branch is reached when the expertise holds nothing but separators.
                viewHolder.tv_good_field.setVisibility(View.GONE);
            }

            // This branch sits inside the non-empty expertise case; with empty expertise the
            // follow button is hidden above.
            if (!showAtten){
                // Set on every bind, so a recycled row never shows a stale follow button.
                viewHolder.tv_text_atten.setVisibility(View.GONE);
            }else {
                viewHolder.tv_text_atten.setVisibility(View.VISIBLE);
                // A new listener is attached on each bind, so the click always refers to this
                // row's mbrInfoVo, even after recycling.
                viewHolder.tv_text_atten.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The statistics event is recorded before the network request is sent.
                        Utils_Data.clickData(mContext, ZhuGeIOStatistics.s_zjlb_gz, true);
                        // The flag is 0 when the member is not yet followed and 1 when already
                        // followed, so the same button serves both actions. The result arrives as
                        // an event tagged TASKID_SPECIALIST and is handled outside this adapter.
                        API_Circle.attentionMbr(mContext,
                                new HM_AttentionMbr(mbrInfoVo.getId(), !mbrInfoVo.isAttened() ? 0 : 1, token),
                                ET_AttentionUser.TASKID_SPECIALIST);
                    }
                });
            }
        }

        return convertView;
    }

    /**
     * Holds the row's views so getView can bind without looking them up again.
     */
    public class ViewHolder{
        SketchImageView iv_special_head;
        TextView tv_online_status;
        TextView tv_special_name;
        TextView tv_special_type;
        TextView tv_group_name;
        TextView tv_good_field;
        TextView tv_text_atten;
    }
}
