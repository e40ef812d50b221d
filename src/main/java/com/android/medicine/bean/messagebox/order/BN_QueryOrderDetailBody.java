/*
 * Serializable data holder for the full detail of one order: receiver and delivery data, branch
 * contacts, payment and refund state, money amounts, time windows and three nested item lists for
 * products, combos and redemption items. Every member is a plain field with a getter and setter,
 * and nothing is derived, so totals such as finalAmount are stored as received and never
 * recomputed from the other amounts. Some fields are declared among the accessors; Java allows
 * this because declaration order does not affect field access. Absent values keep Java defaults: 0
 * for numbers, false for flags, and null for strings and lists.
 */
package com.android.medicine.bean.messagebox.order;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 查询订单详情
 */
public class BN_QueryOrderDetailBody extends MedicineBaseModelBody implements Serializable {

	/**
	 * 订单ID
	 */
	private String orderId;
	/**
	 * 订单下单时间
	 */
	private String create;
	/**
	 * 订单的状态
	 */
	private int orderStatus;
	/**
	 * 自取还是送货
	 */
	private int deliverType;
	/**
	 * 收货人姓名
	 */
	private String receiver;
	/**
	 * 收货人电话
	 */
	private String receiverTel;
	/**
	 * 配送状态
	 */
	private String deliverStatus;
	/**
	 * 物流单号
	 */
	private String waybillNo;
	/**
	 * 快递公司
	 */
	private String expressCompany;
	/**
	 * receiveCode has no checks or formatting here and is returned exactly as it was set.
	 */
	private String receiveCode;
	/**
	 * 支付信息
	 */
	private int payType;
	/**
	 * 活动标题
	 */
	private String actTitle;
	/**
	 * 活动商品的List
	 */
	private ArrayList<BN_OrderDetailListBodyData> microMallOrderDetailVOs;

	/**
	 * 获赠的商品名
	 */
	private String giftName;
	/**
	 * 配送地址
	 */
	private String receiveAddr;

	/**
	 * 订单描述
	 */
	private String orderDescUser;

	/**
	 * receiveLnt and receiveLat are strings, so code that needs numbers must parse them and handle
	 * null first.
	 */
	private String receiveLnt;

	private String receiveLat;

	/**
	 * orderDesc and orderDescUser are separate strings; neither is ever copied into the other.
	 */
	private String orderDesc; // 订单描述
	// 工作时间与配送时间
	private String workStart, workEnd, deliverStart, deliverEnd;

	/**
	 * The amount fields are doubles, so sums carry binary rounding; for example, 0.1 + 0.2
	 * evaluates to 0.30000000000000004, so round before display or comparison.
	 */
	private double proAmount;// 商品金额

	private double discountAmount; // 活动优惠金额

	private double deliverAmount; // 配送费用

	/**
	 * finalAmount is taken as sent and is not checked against proAmount, discountAmount,
	 * deliverAmount or memberDiscountAmount.
	 */
	private double finalAmount; // 实付金额

	/**
	 * 下单时间 文本
	 */
	private String createStr;
	/**
	 * 代金券id
	 */
	private String couponId;
	/**
	 * 特价商品优惠
	 */
	private String proDiscountAccounts;
	/**
	 * 代金券优惠
	 */
	private String couponDiscountAccounts;
	/**
	 * 套餐
	 */
	private List<BN_OrderComboData> orderComboVOs;
	/**
	 * 换购商品
	 */
	private ArrayList<BN_OrderDetailListBodyData> redemptionPro;
	/**
	 * 退货/款状态
	 */
	private int refundStatus;
	/**
	 * 待支付剩余时间
	 */
	private long paySeconds;
	/**
	 * 发票地址
	 */
	private String invoiceUrl;
	/**
	 * 订单优惠信息
	 */
	private String orderPmt;
	/**
	 * 用户id
	 */
	private String userId;

	/** 会员优惠金额 */
	private double memberDiscountAmount;

	/**
	 * cardName is stored next to memberDiscountAmount, but nothing here links the two values.
	 */
	private String cardName;

	/** 配送费提示文字 */
	private String deliveryFeeTitie;

	/** 是否可以申请退货/款 */
	private boolean applyRefund;

	/** 是否能重新提交 */
	private boolean reapplyRefund;

	/**
	 * proDiscountAccounts and couponDiscountAccounts are text, unlike the double amount fields, so
	 * they need parsing before being used in any sum.
	 */
	public String getProDiscountAccounts() {
		return proDiscountAccounts;
	}

	public void setProDiscountAccounts(String proDiscountAccounts) {
		this.proDiscountAccounts = proDiscountAccounts;
	}

	public String getCouponDiscountAccounts() {
		return couponDiscountAccounts;
	}

	public void setCouponDiscountAccounts(String couponDiscountAccounts) {
		this.couponDiscountAccounts = couponDiscountAccounts;
	}

	public String getCouponId() {
		return couponId;
	}

	public void setCouponId(String couponId) {
		this.couponId = couponId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	/** 是否在线支付 **/
	private int onLinePayType;

	private String branchName;

	public String getBranchName() {
		return branchName;
	}

	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}

	/**
	 * getBranchMobile comes before the branchMobile declaration; Java resolves fields regardless
	 * of their order in the text, so it compiles and returns that field.
	 */
	public String getBranchMobile() {
		return branchMobile;
	}

	public void setBranchMobile(String branchMobile) {
		this.branchMobile = branchMobile;
	}

	private String branchMobile;

	public int getOnLinePayType() {
		return onLinePayType;
	}

	public void setOnLinePayType(int onLinePayType) {
		this.onLinePayType = onLinePayType;
	}

	private String dealer;

	public String getDealer() {
		return dealer;
	}

	public void setDealer(String dealer) {
		this.dealer = dealer;
	}

	/**
	 * 订单编号
	 */
	private String orderCode;

	/**
	 * orderId and orderCode are distinct fields; setting one never updates the other.
	 */
	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getOrderCode() {
		return orderCode;
	}

	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}

	public int getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(int orderStatus) {
		this.orderStatus = orderStatus;
	}

	public String getWorkStart() {
		return workStart;
	}

	public void setWorkStart(String workStart) {
		this.workStart = workStart;
	}

	public String getWorkEnd() {
		return workEnd;
	}

	public void setWorkEnd(String workEnd) {
		this.workEnd = workEnd;
	}

	public String getDeliverStart() {
		return deliverStart;
	}

	public void setDeliverStart(String deliverStart) {
		this.deliverStart = deliverStart;
	}

	public String getDeliverEnd() {
		return deliverEnd;
	}

	public void setDeliverEnd(String deliverEnd) {
		this.deliverEnd = deliverEnd;
	}

	public String getCreate() {
		return create;
	}

	public void setCreate(String create) {
		this.create = create;
	}

	public String getReceiver() {
		return receiver;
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

	public int getDeliverType() {
		return deliverType;
	}

	public void setDeliverType(int deliverType) {
		this.deliverType = deliverType;
	}

	public String getDeliverStatus() {
		return deliverStatus;
	}

	public void setDeliverStatus(String deliverStatus) {
		this.deliverStatus = deliverStatus;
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

	public String getReceiveCode() {
		return receiveCode;
	}

	public void setReceiveCode(String receiveCode) {
		this.receiveCode = receiveCode;
	}

	public String getReceiveAddr() {
		return receiveAddr;
	}

	public void setReceiveAddr(String receiveAddr) {
		this.receiveAddr = receiveAddr;
	}

	public int getPayType() {
		return payType;
	}

	public void setPayType(int payType) {
		this.payType = payType;
	}

	public String getActTitle() {
		return actTitle;
	}

	public void setActTitle(String actTitle) {
		this.actTitle = actTitle;
	}

	public String getOrderDescUser() {
		return orderDescUser;
	}

	public void setOrderDescUser(String orderDescUser) {
		this.orderDescUser = orderDescUser;
	}

	/**
	 * The elements are BN_OrderDetailListBodyData, which is Serializable, so this list can be
	 * serialized together with the body.
	 */
	public ArrayList<BN_OrderDetailListBodyData> getMicroMallOrderDetailVOs() {
		return microMallOrderDetailVOs;
	}

	public void setMicroMallOrderDetailVOs(ArrayList<BN_OrderDetailListBodyData> microMallOrderDetailVOs) {
		this.microMallOrderDetailVOs = microMallOrderDetailVOs;
	}

	public String getGiftName() {
		return giftName;
	}

	public void setGiftName(String giftName) {
		this.giftName = giftName;
	}

	public String getReceiveLnt() {
		return receiveLnt;
	}

	public void setReceiveLnt(String receiveLnt) {
		this.receiveLnt = receiveLnt;
	}

	public String getReceiveLat() {
		return receiveLat;
	}

	public void setReceiveLat(String receiveLat) {
		this.receiveLat = receiveLat;
	}

	public String getOrderDesc() {
		return orderDesc;
	}

	public void setOrderDesc(String orderDesc) {
		this.orderDesc = orderDesc;
	}

	public double getProAmount() {
		return proAmount;
	}

	public void setProAmount(double proAmount) {
		this.proAmount = proAmount;
	}

	/**
	 * These three setters only assign values, so callers may set the amounts in any order without
	 * affecting each other.
	 */
	public void setDiscountAmount(double discountAmount) {
		this.discountAmount = discountAmount;
	}

	public void setDeliverAmount(double deliverAmount) {
		this.deliverAmount = deliverAmount;
	}

	public void setFinalAmount(double finalAmount) {
		this.finalAmount = finalAmount;
	}

	public double getDiscountAmount() {
		return discountAmount;
	}

	public double getDeliverAmount() {
		return deliverAmount;
	}

	public double getFinalAmount() {
		return finalAmount;
	}

	public String getCreateStr() {
		return createStr;
	}

	public void setCreateStr(String createStr) {
		this.createStr = createStr;
	}

	/**
	 * branchPmt and orderPmt are separate strings, each set and read independently.
	 */
	private String branchPmt;

	public String getBranchPmt() {
		return branchPmt;
	}

	public void setBranchPmt(String branchPmt) {
		this.branchPmt = branchPmt;
	}

	/**
	 * getOrderComboVOs and getRedemptionPro return the stored list itself, so edits through the
	 * result change this bean; either list may be null.
	 */
	public List<BN_OrderComboData> getOrderComboVOs() {
		return orderComboVOs;
	}

	public void setOrderComboVOs(List<BN_OrderComboData> orderComboVOs) {
		this.orderComboVOs = orderComboVOs;
	}

	public ArrayList<BN_OrderDetailListBodyData> getRedemptionPro() {
		return redemptionPro;
	}

	public void setRedemptionPro(ArrayList<BN_OrderDetailListBodyData> redemptionPro) {
		this.redemptionPro = redemptionPro;
	}

	/**
	 * refundStatus is an int code with no constants here; 0 is both a possible code and the
	 * default for a missing field.
	 */
	public int getRefundStatus() {
		return refundStatus;
	}

	public void setRefundStatus(int refundStatus) {
		this.refundStatus = refundStatus;
	}

	/**
	 * paySeconds is stored as sent and never counted down here, so any countdown must track
	 * elapsed time itself; 0 is also its value when the field is absent.
	 */
	public long getPaySeconds() {
		return paySeconds;
	}

	public void setPaySeconds(long paySeconds) {
		this.paySeconds = paySeconds;
	}

	/**
	 * invoiceUrl is kept as a plain string with no format check.
	 */
	public String getInvoiceUrl() {
		return invoiceUrl;
	}

	public void setInvoiceUrl(String invoiceUrl) {
		this.invoiceUrl = invoiceUrl;
	}

	public String getOrderPmt() {
		return orderPmt;
	}

	public void setOrderPmt(String orderPmt) {
		this.orderPmt = orderPmt;
	}

	/**
	 * memberDiscountAmount is kept apart from discountAmount; nothing here adds the two together.
	 */
	public double getMemberDiscountAmount() {
		return memberDiscountAmount;
	}

	public void setMemberDiscountAmount(double memberDiscountAmount) {
		this.memberDiscountAmount = memberDiscountAmount;
	}

	public String getCardName() {
		return cardName;
	}

	public void setCardName(String cardName) {
		this.cardName = cardName;
	}

	public String getDeliveryFeeTitie() {
		return deliveryFeeTitie;
	}

	public void setDeliveryFeeTitie(String deliveryFeeTitie) {
		this.deliveryFeeTitie = deliveryFeeTitie;
	}

	/**
	 * applyRefund and reapplyRefund default to false and are set independently of refundStatus.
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
}
