/*
 * Sends the shared order actions (operate, cancel and refuse reasons, logistics companies,
 * shipping info, refunds) through API_MyOrder. Each method builds a request model from its inputs
 * and wraps the caller's taskId with an empty response body of the expected type in an ET_MyOrder.
 * Nothing is returned, so callers can't get a result from these methods directly.
 */
package com.android.medicine.activity.order;

import com.android.devModel.HttpParamsModel;
import com.android.medicine.api.API_MyOrder;
import com.android.medicine.bean.messagebox.order.BN_QueryLCBody;
import com.android.medicine.bean.messagebox.order.BN_QueryRefuseReasonBody;
import com.android.medicine.bean.messagebox.order.ET_MyOrder;
import com.android.medicine.bean.order.hm.HM_FillLogistics;
import com.android.medicine.bean.order.hm.HM_OrderOperator;
import com.android.medicine.bean.order.hm.HM_QueryReason4Cancel;
import com.android.medicine.bean.order.hm.HM_SubmitRefund;
import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.math.BigDecimal;

public class IOrderBaseModelImpl implements IOrderContract.IOrderBaseModel {

    @Override
    public void operatorOrder(int taskId,String token, String orderId, int operate, String rejectReason, String confirmCode) {
        // The operation code, reject reason and confirm code all go into the request unchanged,
        // and this class does not check them.
        HM_OrderOperator paramsModel=new HM_OrderOperator(token,orderId,operate,rejectReason,confirmCode);
        ET_MyOrder et=new ET_MyOrder(taskId,new MedicineBaseModelBody());
        API_MyOrder.orderOperator(null,paramsModel,et);
    }

    @Override
    public void getCancelReason(int taskId) {
        // The cancel and refuse queries differ only in the value passed here (3 versus 2 in
        // getRefuseReason) and in the API method called. Both expect a BN_QueryRefuseReasonBody.
        HM_QueryReason4Cancel param=new HM_QueryReason4Cancel(3);
        ET_MyOrder et=new ET_MyOrder(taskId,new BN_QueryRefuseReasonBody());
        API_MyOrder.queryCancelReason(null,param,et);
    }

    @Override
    public void getLC(int taskId) {
        ET_MyOrder et=new ET_MyOrder(taskId,new BN_QueryLCBody());
        // The logistics-company query takes no fields, so a bare HttpParamsModel is sent.
        API_MyOrder.queryLC(null,new HttpParamsModel(),et);
    }

    @Override
    public void getRefuseReason(int taskId) {
        HM_QueryReason4Cancel param=new HM_QueryReason4Cancel(2);
        ET_MyOrder et=new ET_MyOrder(taskId,new BN_QueryRefuseReasonBody());
        API_MyOrder.queryRefuseReason(null,param,et);
    }

    @Override
    public void fillLogistics(int taskId, String orderId, String company, String companyCode, String billNo) {
        HM_FillLogistics param=new HM_FillLogistics(orderId, company,companyCode,billNo);
        ET_MyOrder et=new ET_MyOrder(taskId,new MedicineBaseModelBody());
        API_MyOrder.fillLogistics(null,param,et);
    }

    @Override
    public void refundOrder(int taskId,String token, String orderId, BigDecimal money, String remark) {
        // The refund amount is a BigDecimal and is passed through without rounding.
        HM_SubmitRefund hm_submitRefund= new HM_SubmitRefund(token,orderId,money,remark);
        ET_MyOrder et=new ET_MyOrder(taskId,new MedicineBaseModelBody());
        API_MyOrder.refundOrder(null,hm_submitRefund,et);
    }
}
