/*
 * Lists expert sessions, each row showing an avatar, an unread marker, the channel name and the
 * latest content. Rows keep their child views in a ViewHolder stored as the view tag, so recycled
 * rows skip the lookups. The avatar source depends on the session's channel and avatar URL.
 */
package com.android.medicine.activity.quanzi.easychat;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.imageLoaderUtil.OptionsType;
import com.android.medicineCommon.db.easychat.BN_ExpertSession;
import com.qw.qzforexpert.R;

import java.util.List;

import me.xiaopan.sketch.SketchImageView;

public class AD_Session extends BaseAdapter {
    private Context context;
    LayoutInflater inflater;

    /**
     * The caller's list is kept by reference, so later changes to it appear once the adapter is
     * notified.
     */
    private List<BN_ExpertSession> list;

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is used as the id, so ids follow row order and not the session itself.
        return i;
    }

    public AD_Session(Context context, List<BN_ExpertSession> list) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A new row inflates the layout and caches its four child views in a ViewHolder set as the
        // tag. A recycled row reads them back from the tag.
        if(view==null){
            view = inflater.inflate(R.layout.item_session_dialog,null);
            viewHolder = new ViewHolder();
            viewHolder.iv_head =  (SketchImageView) view.findViewById(R.id.iv_head);
            viewHolder.iv_p2p_msg_new = (ImageView) view.findViewById(R.id.iv_p2p_msg_new);
            viewHolder.tv_name = (TextView) view.findViewById(com.edmodo.cropper.R.id.tv_name);
            viewHolder.tv_content = (TextView) view.findViewById(com.edmodo.cropper.R.id.tv_content);
            view.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) view.getTag();

        }
        // Channel 2 always gets the icon_wechat drawable. Otherwise a null or empty URL gets
        // icon_default, and only a non-empty URL is loaded from the network. Each branch sets this
        // row's image, which matters because the row may be recycled.
        if(list.get(i).getChannel() == 2)
            viewHolder.iv_head.setImageResource(R.drawable.icon_wechat);
        else if(TextUtils.isEmpty(list.get(i).getChannelAvatarUrl()))
            viewHolder.iv_head.setImageResource(R.drawable.icon_default);
        else
            showPicture(list.get(i).getChannelAvatarUrl(), viewHolder.iv_head);
        // GONE rather than INVISIBLE, so a read session's marker takes no space.
        viewHolder.iv_p2p_msg_new.setVisibility(list.get(i).isUnread()? View.VISIBLE: View.GONE);
        viewHolder.tv_name.setText(list.get(i).getChannelName());
        viewHolder.tv_content.setText(list.get(i).getSessionLatestContent());
        return view;
    }

    /**
     * 显示网络用户图片
     * @param ivIcon
     * @param fileName
     */
    private void showPicture(String fileName, SketchImageView ivIcon) {
        // The view is made visible and the circular options and shape are set before displayImage,
        // so they apply to this load.
        ivIcon.setVisibility(View.VISIBLE);
        ivIcon.setDisplayOptions(OptionsType.QUANZI_USER_AVATAR_CIRCULAR);// 设置为实现圆形

        ivIcon.setImageShape(SketchImageView.ImageShape.CIRCLE);

        ivIcon.displayImage(fileName);
    }

    class ViewHolder{
        TextView tv_name;
        SketchImageView iv_head;
        TextView tv_content;
        ImageView iv_p2p_msg_new;
    }
}
