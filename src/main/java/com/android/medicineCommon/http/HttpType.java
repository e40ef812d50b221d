/*
 * Request methods, with two POST body encodings: string entity or key-value.
 */
package com.android.medicineCommon.http;

public enum HttpType {
	GET, POST_STR_ENTITY, POST_KEY_VALUE,PUT,DELETE
}
