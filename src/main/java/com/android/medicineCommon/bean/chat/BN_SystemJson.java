package com.android.medicineCommon.bean.chat;

/**
 * Content of a system message (SYS); needShow decides whether the call entry of type 3 shows.
 */
public class BN_SystemJson extends BN_JsonBase {

	/** Kinds of system message: 1 consult notice, 2 store consult, 3 call reminder, 4 p2p. */
	public enum Type {
		/**
		 * getValue gives the server code to compare with type; ordinal() is one lower.
		 */
		type_1(1), type_2(2), type_3(3), type_4(4);

		private final int value;

		Type(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}

	private int type;
	private String content;
	/**
	 * Stays true when the JSON omits it, since Gson runs this initializer through the default
	 * constructor.
	 */
	private boolean needShow = true;

	public int getType() {
		return type;
	}

	public String getContent() {
		return content;
	}

	public boolean isNeedShow() {
		return needShow;
	}

	public void setNeedShow(boolean needShow) {
		this.needShow = needShow;
	}
}
