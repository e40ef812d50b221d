package com.android.medicine.widget.myorder;

/**
 * Keys of the number keyboard: what a key does and the digit it enters.
 */
public enum KeyboardEnum {
	/**
	 * The constant names stand as they are; the digit a key enters is in value.
	 */
	one(ActionEnum.add, "1"),
	two(ActionEnum.add, "2"),
	three(ActionEnum.add, "3"),
	four(ActionEnum.add, "4"),
	five(ActionEnum.add, "5"),
	sex(ActionEnum.add, "6"),
	seven(ActionEnum.add, "7"),
	eight(ActionEnum.add, "8"),
	nine(ActionEnum.add, "9"),
	zero(ActionEnum.add, "0"),
	/**
	 * Keys that are not digits carry "", so getValue never returns null.
	 */
	del(ActionEnum.del, ""),
	cancel(ActionEnum.cancel, ""),
	sure(ActionEnum.sure, "");

	public enum ActionEnum {
		add, del, cancel, sure
	}

	private final ActionEnum type;
	private final String value;

	KeyboardEnum(ActionEnum type, String value) {
		this.type = type;
		this.value = value;
	}

	public ActionEnum getType() {
		return type;
	}

	/** The digit entered by an add key, "" for the other keys. */
	public String getValue() {
		return value;
	}
}
