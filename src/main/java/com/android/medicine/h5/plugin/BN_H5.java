/*
 * Task id comes from a random UUID's hash, so it differs on every class load.
 */
package com.android.medicine.h5.plugin;

import java.util.UUID;

public class BN_H5 {
	/**
	 * 添加慢病
	 */
	public final static int TASKID_ADD_SLOW_DISEASE = UUID.randomUUID().hashCode();
}
