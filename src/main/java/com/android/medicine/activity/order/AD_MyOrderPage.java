/*
 * Adapts a list of BN_MyOrderListBodyData order records into recycled IV_MyOrderPage rows, and
 * declares the callback interface those rows use for order actions. A row receives the listener
 * only when it is first built. So setOnClickContentListener has to be called before the list is
 * first drawn, or the early rows keep a null listener.
 */
package com.android.medicine.activity.order;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.messagebox.order.BN_MyOrderListBodyData;

public class AD_MyOrderPage extends AD_MedicineBase<BN_MyOrderListBodyData> {
    private Context context;
    private OnClickContentListener listener;//点击事件回调接口

    public AD_MyOrderPage(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        IV_MyOrderPage itemView;
        if (convertView != null) {
            itemView = (IV_MyOrderPage) convertView;
        } else {
            itemView = IV_MyOrderPage_.build(context, listener);
        }
        // ts is the item list held by the base adapter, and a reused row is simply rebound to the
        // item at this position.
        itemView.bind(ts.get(position));
        return itemView;
    }

    public void setOnClickContentListener(OnClickContentListener listener) {
        this.listener = listener;
    }

    /**
     * Each callback receives the order id or value passed by the row; cancelOrder and refuseOrder
     * also carry an isClick flag with the id.
     */
    interface OnClickContentListener {
        void cancelOrder(String orderId, boolean isClick);//取消订单

        void verify(String code);//凭单号验货

        void writeOrder(String orderId);//填写运单

        void deliveryOrder(String orderId);//取货

        void refuseOrder(String orderId, boolean isClick);//拒绝接单

        void refudnOrder(String orderId, double actualAmount);//申请退货
        void receiveOrder(String orderId);//收货
        void callPhone(String number);//拨打电话
        void checkLogistics(String expressage_name,String expressage_code);//查看物流
    }
}
