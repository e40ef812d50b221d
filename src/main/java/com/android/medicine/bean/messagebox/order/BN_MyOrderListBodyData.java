/*
 * Plain data holder for one row of the order list, with ids, receiver, status codes, payment and
 * refund flags, the final amount and a list of BN_OrderImage entries, each read and written
 * through a matching getter and setter. Nothing is computed or checked here, and absent values
 * keep Java defaults, so ints read 0, booleans false, finalAmount 0.0, and strings and the list
 * null. Unlike the detail item type, it does not implement Serializable.
 */
package com.android.medicine.bean.messagebox.order;

import java.util.ArrayList;

public class BN_MyOrderListBodyData {

	private String orderId;
	private String receiver;
	private String receiverTel;
	/**
	 * create holds the raw creation value and createStr a display text for it; both are stored as
	 * sent and neither is derived from the other.
	 */
	private String create;
	/**
	 * orderStatus, deliver, onLinePayType, payType and refundStatus are bare int codes with no
	 * constants here, so a real code of 0 cannot be told apart from a missing field.
	 */
	private int orderStatus;
	private int deliver;
	/**
	 * 分店名称
	 */
	private String branchName;
	/**
	 * 是否在线支付
	 */
	private int onLinePayType;
	/**
	 * 快递单号
	 */
	private String waybillNo;
	
	/**
	 * 快递公司
	 */
	private String expressCompany;
	/**
	 * 订单时间文本格式
	 */
	private String createStr;
	/**
	 * 实际金额
	 */
	private double finalAmount;
	/**
	 * 是否上传小票
	 */
	private boolean uploadBill;

	/** 支付方式 */
	private int payType;
	/** 是否可以申请退货/款 */
	private boolean applyRefund;
	/** 是否能重新提交 */
	private boolean reapplyRefund;
	/** 退货/款状态 */
	private int refundStatus;
	/**
	 * May be null rather than empty; getMicroMallOrderDetailVOs returns this same list object, so
	 * changes made through the result alter the bean.
	 */
	private ArrayList<BN_OrderImage> microMallOrderDetailVOs;


	public String getBranchName() {
		return branchName;
	}
	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}
	public int getOnLinePayType() {
		return onLinePayType;
	}
	public void setOnLinePayType(int onLinePayType) {
		this.onLinePayType = onLinePayType;
	}
	public String getOrderId() {
		return orderId;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public String getReceiver() {
		return receiver;
	}
	public ArrayList<BN_OrderImage> getMicroMallOrderDetailVOs() {
		return microMallOrderDetailVOs;
	}
	public void setMicroMallOrderDetailVOs(ArrayList<BN_OrderImage> microMallOrderDetailVOs) {
		this.microMallOrderDetailVOs = microMallOrderDetailVOs;
	}
	
	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}
	public String getReceiverTel() {
		return receiverTel;
	}
	public void setReceiverTel(String receiverTel) {
		this.receiverTel = receiverTel;
	}
	public String getCreate() {
		return create;
	}
	public void setCreate(String create) {
		this.create = create;
	}
	public int getOrderStatus() {
		return orderStatus;
	}
	public void setOrderStatus(int orderStatus) {
		this.orderStatus = orderStatus;
	}
	public int getDeliver() {
		return deliver;
	}
	public void setDeliver(int deliver) {
		this.deliver = deliver;
	}
	public String getWaybillNo() {
		return waybillNo;
	}
	public void setWaybillNo(String waybillNo) {
		this.waybillNo = waybillNo;
	}
	public String getExpressCompany() {
		return expressCompany;
	}
	public void setExpressCompany(String expressCompany) {
		this.expressCompany = expressCompany;
	}
	public String getCreateStr() {
		return createStr;
	}
	public void setCreateStr(String createStr) {
		this.createStr = createStr;
	}


	public double getFinalAmount() {
		return finalAmount;
	}
	public void setFinalAmount(double finalAmount) {
		this.finalAmount = finalAmount;
	}
	public boolean isUploadBill() {
		return uploadBill;
	}
	public void setUploadBill(boolean uploadBill) {
		this.uploadBill = uploadBill;
	}
	public int getPayType() {
		return payType;
	}
	public void setPayType(int payType) {
		this.payType = payType;
	}
	/**
	 * applyRefund and reapplyRefund are independent flags that default to false, and nothing here
	 * keeps them consistent with refundStatus.
	 */
	public boolean isApplyRefund() {
		return applyRefund;
	}
	public void setApplyRefund(boolean applyRefund) {
		this.applyRefund = applyRefund;
	}
	public boolean isReapplyRefund() {
		return reapplyRefund;
	}
	public void setReapplyRefund(boolean reapplyRefund) {
		this.reapplyRefund = reapplyRefund;
	}
	public int getRefundStatus() {
		return refundStatus;
	}
	public void setRefundStatus(int refundStatus) {
		this.refundStatus = refundStatus;
	}
	

}
