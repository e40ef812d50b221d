/*
 * Event wrapper for invoice upload, order detail and exchange-goods results that passes the task
 * id and response to the base event; the four static ids tell these tasks apart.
 */
package com.android.medicine.bean.messagebox.order;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_UploadInvoice extends ET_Base {

	/**
	 * Each id is the hash of a random UUID taken at class load, so the values change on every run
	 * and should only be compared, never stored.
	 */
	public static final int uploadInvoiceTaskId = UUID.randomUUID().hashCode();
	public static final int orderUploadInvoiceTaskId = UUID.randomUUID().hashCode();
	public static final int queryOrderDetailId = UUID.randomUUID().hashCode();
	public static final int getExchangeGoodsId = UUID.randomUUID().hashCode();

	public ET_UploadInvoice(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}

}
