/*
 * Part of the stand-in backend (see StandInServer): a store's orders. It answers the order lists
 * by status (paged) and an order's detail, the store's actions on an order (accept, refuse,
 * confirm with the customer's code, deliver, cancel), the reasons and logistics companies they
 * pick from, the waybill, a refund and an invoice, the count of new orders behind the red point,
 * and the order notices (State's notices): their list, read, delete and all read.
 */
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static server.Circles.answer;
import static server.Circles.date;
import static server.Circles.orEmpty;
import static server.Circles.page;
import static server.StandInServer.fail;
import static server.StandInServer.item;
import static server.StandInServer.longNumber;
import static server.StandInServer.number;
import static server.StandInServer.ok;
import static server.StandInServer.withAccount;

/**
 * Registers handlers that read and change the shared State's orders and notices, several of them
 * tied through withAccount to the caller's passportId. An operation first checks that the order's
 * current status allows it, then that a refusal or cancellation has a reason and that a
 * confirmation matches the order's code, and only then records the caller as dealer and sets the
 * new status. Refusing or cancelling an order paid online opens a refund. A waybill moves an
 * accepted logistics order on its way, and a refund must exceed zero and be no more than goods
 * plus delivery, rounded to cents.
 */
class Orders {

	/* Order statuses (EM_OrderType). */
	private static final int WAITING = 1;
	private static final int ACCEPTED = 2;
	private static final int ON_ITS_WAY = 3;
	private static final int REFUSED = 5;
	private static final int TO_PICK_UP = 6;
	private static final int CANCELLED = 8;
	private static final int DONE = 9;

	/* Operations of h5/maicromall/order/operateExpertOrder. */
	private static final int ACCEPT = 1;
	private static final int REFUSE = 2;
	private static final int CONFIRM = 3;
	private static final int DELIVER = 4;
	private static final int CANCEL = 5;

	/* How an order reaches the customer, and how it is paid. */
	private static final int BY_STORE = 2;
	private static final int BY_LOGISTICS = 3;
	private static final int PAID_ONLINE = 2;

	/** A refund under review (IV_MyOrderPage's label_audit). */
	private static final int REFUND_REVIEW = 3;

	/** The notice type of the message box that holds order notices (h5/notice/expert/clear). */
	private static final int ORDER_NOTICES = 2;

	private static final String NO_ORDER = "订单不存在";

	static void register(final StandInServer server) {
		final State state = server.state;

		// The list of "on its way" (3) also holds the orders accepted and not yet sent (2), which its
		// rows offer to send.
		server.on("h5/maicromall/order/queryExpertOrders", withAccount(state, (request, me) -> {
			int status = number(request.get("status"));
			List<State.Order> orders = state.orders.stream().filter(o -> o.store.equals(me.passportId)
					&& (o.status == status || status == ON_ITS_WAY && o.status == ACCEPTED))
					.sorted(Comparator.comparingLong((State.Order o) -> o.created).reversed()).collect(Collectors.toList());
			return ok("list", page(orders, request).stream().map(o -> orderItem(state, o)).collect(Collectors.toList()));
		}));
		server.on("h5/maicromall/order/queryExpertOrderDetail", request -> {
			State.Order order = order(state, request.get("orderId"));
			return order == null ? fail(1, NO_ORDER) : answer(detail(state, order));
		});
		server.on("h5/maicromall/order/operateExpertOrder", withAccount(state, (request, me) -> {
			State.Order order = order(state, request.get("orderId"));
			if (order == null || !order.store.equals(me.passportId)) {
				return fail(1, NO_ORDER);
			}
			return operate(order, me, number(request.get("operate")), request.get("rejectReason"), request.get("confirmCode"));
		}));
		server.on("h5/maicromall/order/queryReasons4Cancel", request -> {
			List<String> reasons = state.orderReasons.get(request.get("type"));
			return ok("list", reasons == null ? new ArrayList<String>() : reasons);
		});
		server.on("h5/maicromall/order/queryLCInfo", request -> ok("list", state.logisticsCompanies));
		server.on("h5/maicromall/order/fillLogistics", request -> {
			State.Order order = order(state, request.get("orderId"));
			if (order == null) {
				return fail(1, NO_ORDER);
			}
			if (order.status != ACCEPTED || order.deliver != BY_LOGISTICS) {
				return fail(2, "该订单不能填写运单");
			}
			State.LogisticsCompany company = state.logisticsCompanies.stream()
					.filter(c -> c.code.equals(request.get("companyCode"))).findFirst().orElse(null);
			if (company == null) {
				return fail(3, "请选择物流公司");
			}
			if (request.get("billNo").trim().isEmpty()) {
				return fail(4, "请填写运单号");
			}
			order.expressCompany = company.name;
			order.expressCode = company.code;
			order.waybillNo = request.get("billNo").trim();
			order.status = ON_ITS_WAY;
			return message("运单已提交");
		});
		server.on("h5/maicromall/order/operateExpertOrderRefund", withAccount(state, (request, me) -> {
			State.Order order = order(state, request.get("orderId"));
			if (order == null || !order.store.equals(me.passportId)) {
				return fail(1, NO_ORDER);
			}
			if (!order.applyRefund && !order.reapplyRefund) {
				return fail(5, "该订单不能申请退款");
			}
			double amount;
			try {
				amount = Double.parseDouble(request.get("amount"));
			} catch (NumberFormatException e) {
				amount = -1;
			}
			if (amount <= 0 || amount > finalAmount(order)) {
				return fail(6, "退款金额有误");
			}
			if (request.get("remark").trim().isEmpty()) {
				return fail(7, "请输入退款申请备注");
			}
			order.refundAmount = amount;
			order.refundRemark = request.get("remark");
			order.refundStatus = REFUND_REVIEW;
			order.applyRefund = false;
			order.reapplyRefund = false;
			return message("退款申请已提交");
		}));
		server.on("h5/maicromall/order/uploadInvoice", request -> {
			State.Order order = order(state, request.get("orderId"));
			if (order == null) {
				return fail(1, NO_ORDER);
			}
			if (request.get("invoiceUrl").isEmpty()) {
				return fail(2, "请上传发票");
			}
			order.invoiceUrl = request.get("invoiceUrl");
			return ok();
		});

		// The red point's request carries no token: it counts the orders waiting to be accepted.
		server.on("h5/maicromall/order/getNewOrderCountByExpert",
				request -> ok("count", state.orders.stream().filter(o -> o.status == WAITING).count()));

		// Order notices: the list of one's own, newest first; read and delete by id; all read.
		server.on("h5/notice/expert/queryOrderNotices", withAccount(state, (request, me) -> {
			List<State.Notice> notices = state.notices.stream().filter(n -> n.to.equals(me.passportId))
					.sorted(Comparator.comparingLong((State.Notice n) -> n.created).reversed()).collect(Collectors.toList());
			return ok("lastTimestamp", notices.isEmpty() ? 0 : notices.get(0).created, "messages", notices.stream()
					.map(n -> item("messageId", n.messageId, "title", n.title, "content", n.content, "showTime", date(n.created),
							"objId", n.objId, "objType", n.objType, "read", n.read))
					.collect(Collectors.toList()));
		}));
		server.on("message/order/read", request -> {
			State.Notice notice = notice(state, request.get("messageId"));
			if (notice == null) {
				return fail(1, "该消息已删除");
			}
			notice.read = true;
			return ok();
		});
		server.on("message/order/removeByCustomer", request -> {
			State.Notice notice = notice(state, request.get("messageId"));
			if (notice == null) {
				return fail(1, "该消息已删除");
			}
			state.notices.remove(notice);
			return ok();
		});
		server.on("h5/notice/expert/clear", withAccount(state, (request, me) -> {
			if (number(request.get("type")) != ORDER_NOTICES) {
				return fail(1, "没有这类消息");
			}
			state.notices.stream().filter(n -> n.to.equals(me.passportId)).forEach(n -> n.read = true);
			return ok();
		}));
	}

	/** Runs the store's operation on its order, or refuses it. */
	private static Map<String, Object> operate(State.Order order, State.Account me, int operate, String reason, String code) {
		boolean allowed;
		switch (operate) {
			case ACCEPT:
			case REFUSE:
				allowed = order.status == WAITING;
				break;
			case CONFIRM:
				allowed = order.status == ON_ITS_WAY || order.status == TO_PICK_UP;
				break;
			case DELIVER:
				allowed = order.status == ACCEPTED && order.deliver == BY_STORE;
				break;
			case CANCEL:
				allowed = order.status == ACCEPTED || order.status == ON_ITS_WAY || order.status == TO_PICK_UP;
				break;
			default:
				allowed = false;
		}
		if (!allowed) {
			return fail(2, "订单状态已变化，请刷新后再试");
		}
		if ((operate == REFUSE || operate == CANCEL) && reason.trim().isEmpty()) {
			return fail(3, "请选择原因");
		}
		if (operate == CONFIRM && !code.equals(order.confirmCode)) {
			return fail(4, "确认码错误，请重新输入");
		}
		order.dealer = me.nickName;
		switch (operate) {
			case ACCEPT:
				order.status = ACCEPTED;
				return message("接单成功");
			case REFUSE:
			case CANCEL:
				order.status = operate == REFUSE ? REFUSED : CANCELLED;
				order.reason = reason;
				order.applyRefund = order.payType == PAID_ONLINE;
				return message(operate == REFUSE ? "已拒绝接单" : "订单已取消");
			case CONFIRM:
				order.status = DONE;
				return message("验证成功，订单已完成");
			default:
				order.status = ON_ITS_WAY;
				return message("已确认发货");
		}
	}

	static State.Order order(State state, String id) {
		return state.orders.stream().filter(o -> o.id.equals(id)).findFirst().orElse(null);
	}

	private static State.Notice notice(State state, String messageId) {
		long id = longNumber(messageId);
		return state.notices.stream().filter(n -> n.messageId == id).findFirst().orElse(null);
	}

	private static Map<String, Object> message(String text) {
		Map<String, Object> answer = ok();
		answer.put("apiMessage", text);
		return answer;
	}

	/** The store's account. */
	private static State.Account store(State state, State.Order order) {
		return state.accounts.values().stream().filter(a -> a.passportId.equals(order.store)).findFirst().orElse(null);
	}

	private static double goodsAmount(State.Order order) {
		return order.lines.stream().mapToDouble(l -> l.price * l.amount).sum();
	}

	private static double finalAmount(State.Order order) {
		return Math.round((goodsAmount(order) + order.deliverAmount) * 100) / 100.0;
	}

	/** An order in a list, as BN_MyOrderListBodyData reads it. */
	private static Map<String, Object> orderItem(State state, State.Order order) {
		return item("orderId", order.id, "receiver", order.receiver, "receiverTel", order.receiverTel,
				"create", String.valueOf(order.created), "createStr", date(order.created), "orderStatus", order.status,
				"deliver", order.deliver, "branchName", store(state, order).groupName, "payType", order.payType,
				"onLinePayType", order.onLinePayType, "waybillNo", orEmpty(order.waybillNo),
				"expressCompany", orEmpty(order.expressCompany), "finalAmount", finalAmount(order),
				"uploadBill", order.invoiceUrl != null, "applyRefund", order.applyRefund, "reapplyRefund", order.reapplyRefund,
				"refundStatus", order.refundStatus,
				"microMallOrderDetailVOs", order.lines.stream().map(l -> item("imgUrl", l.imgUrl)).collect(Collectors.toList()));
	}

	/** An order's detail, as BN_QueryOrderDetailBody reads it. */
	private static Map<String, Object> detail(State state, State.Order order) {
		State.Account store = store(state, order);
		String desc = order.reason == null ? "" : (order.status == REFUSED ? "拒单原因：" : "取消原因：") + order.reason;
		return item("orderId", order.id, "orderCode", order.code, "create", String.valueOf(order.created),
				"createStr", date(order.created), "orderStatus", order.status, "deliverType", order.deliver,
				"receiver", order.receiver, "receiverTel", order.receiverTel, "receiveAddr", order.receiveAddr,
				"receiveLat", order.receiveLat, "receiveLnt", order.receiveLnt,
				"orderDescUser", orEmpty(order.remark), "orderDesc", desc, "payType", order.payType,
				"onLinePayType", order.onLinePayType, "waybillNo", orEmpty(order.waybillNo),
				"expressCompany", orEmpty(order.expressCompany), "branchName", store.groupName, "branchMobile", store.mobile,
				"dealer", orEmpty(order.dealer), "proAmount", goodsAmount(order), "deliverAmount", order.deliverAmount,
				"finalAmount", finalAmount(order), "refundStatus", order.refundStatus, "applyRefund", order.applyRefund,
				"reapplyRefund", order.reapplyRefund, "invoiceUrl", orEmpty(order.invoiceUrl),
				"microMallOrderDetailVOs", order.lines.stream().map(l -> item("branchProId", l.proId, "proName", l.name,
						"spec", l.spec, "imgUrl", l.imgUrl, "price", String.valueOf(l.price), "proAmount", l.amount))
						.collect(Collectors.toList()));
	}
}
