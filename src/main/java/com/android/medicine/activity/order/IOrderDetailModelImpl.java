/*
 * Requests one order's detail by id, tagging the request with the caller's taskId and an empty
 * BN_QueryOrderDetailBody for the response.
 */
package com.android.medicine.activity.order;

import com.android.medicine.api.API_MyOrder;
import com.android.medicine.bean.messagebox.order.BN_QueryOrderDetailBody;
import com.android.medicine.bean.messagebox.order.ET_MyOrder;
import com.android.medicine.bean.order.hm.HM_QueryOrderDetail;

public class IOrderDetailModelImpl implements IOrderContract.IOrderDetailModel {

    @Override
    public void getOrderDetail(int taskId, String orderId) {
        HM_QueryOrderDetail paramsModel=new HM_QueryOrderDetail(orderId);
        ET_MyOrder et=new ET_MyOrder(taskId,new BN_QueryOrderDetailBody());
        API_MyOrder.queryShopOrderDetail(null,paramsModel,et);
    }

}
