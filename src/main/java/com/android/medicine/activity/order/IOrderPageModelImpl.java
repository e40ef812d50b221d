/*
 * Fetches a page of orders through API_MyOrder and opens an order's detail screen. The list query
 * carries the status filter, page number, page size and uploadInvoice flag, tagged with the
 * caller's taskId.
 */
package com.android.medicine.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.medicine.api.API_MyOrder;
import com.android.medicine.bean.messagebox.order.BN_QueryOrderBody;
import com.android.medicine.bean.messagebox.order.ET_MyOrder;
import com.android.medicine.bean.order.hm.HM_QureyOrder;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforexpert.R;

public class IOrderPageModelImpl implements IOrderContract.IOrderPageModel {



    @Override
    public void getOrderList(int taskId, String token, int status, int currentPage, int pageSize, int uploadInvoice) {
        HM_QureyOrder paramsModel=new HM_QureyOrder(token,status,currentPage,pageSize,uploadInvoice);
        ET_MyOrder et=new ET_MyOrder(taskId,new BN_QueryOrderBody());
        API_MyOrder.getOrdersByPage(null,paramsModel,et);
    }

    @Override
    public void toOrderDetail(Context context,Bundle b) {
        // The detail fragment is hosted in AC_NoActionBar under the order-detail title, and the
        // caller's bundle is passed through unchanged.
        Intent uploadInvoiceIntent = AC_NoActionBar.createAnotationIntent(context, FG_OrderDetail.class.getName(),
                context.getString(R.string.order_detail),b);
        context.startActivity(uploadInvoiceIntent);
    }
}
