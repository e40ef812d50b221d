/*
 * Turns consult list entries into reusable item views, and turns taps on each row's answer and
 * ignore areas into Intent events posted on the default EventBus. Each event carries an "action"
 * string ("preAnswer" or "ignore"), the row position and that entry's consult id, so a subscriber
 * elsewhere handles the request.
 */
package com.android.medicine.activity.quanzi.easychat;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicineCommon.bean.message.easychat.BN_ConsultListInfo;

import de.greenrobot.event.EventBus;

public class AD_ConsultList extends AD_MedicineBase<BN_ConsultListInfo> {
    private Context context;

    public AD_ConsultList(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(final int position, View view, ViewGroup arg2) {
        IV_ConstultList  item = null;
        // Only a null view causes a new item to be built. A recycled item is reused as it is, so
        // both listeners are set again on every call and replace the ones left from its previous
        // row.
        if(view != null){
            item = (IV_ConstultList) view;
        }else{
            item = IV_ConstultList_.build(context);
        }

        item.ll_answer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The position is captured by the listener, so the consult id is looked up at tap
                // time from the data as it is then.
                long consultId = ((BN_ConsultListInfo) ts.get(position)).getConsultId();
                Intent intent = new Intent();
                intent.putExtra("action", "preAnswer");
                intent.putExtra("position", position);
                intent.putExtra("id", consultId);
                EventBus.getDefault().post(intent);
            }
        });
        item.ll_ignore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // A silenced user gets the appeal status check and no ignore event is posted. The
                // answer area has no such check here.
                if(Utils_Constant.isSilenced(context)){
                    Utils_Constant.checkAppealStatus(context);
                }else{
                    long consultId = ((BN_ConsultListInfo) ts.get(position)).getConsultId();
                    Intent intent = new Intent();
                    intent.putExtra("action", "ignore");
                    intent.putExtra("position", position);
                    intent.putExtra("id", consultId);
                    EventBus.getDefault().post(intent);
                }

            }
        });
        item.bind((BN_ConsultListInfo) getItem(position));
        return item;
    }

    @Override
    public int getCount() {
        // Returns 0 before any data is set, so the list shows no rows.
        return ts == null ? 0 : ts.size();
    }
}
