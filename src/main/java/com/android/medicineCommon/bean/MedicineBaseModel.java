package com.android.medicineCommon.bean;

/**
 * Answer of a request made through MedicineLogicInfc. Subclasses hold the server answer in a
 * field named body. resultCode: 0 answered, 2 and 4 failed, 3 no network; eventType tells
 * apart requests answered with the same class; dataBaseFlag 5 marks a cached answer. result
 * ("OK" on success) and msg are the outer status fields of the server's JSON, filled by Gson.
 */
public class MedicineBaseModel {

	/**
	 * Defaults to 0, which reads as answered until a caller sets it.
	 */
	private int resultCode;
	private String eventType;
	private int dataBaseFlag;
	private SpecialLogicEventType specialLogicEventType;
	private String result;
	private String msg;

	public MedicineBaseModel() {
	}

	public MedicineBaseModel(String eventType) {
		this.eventType = eventType;
	}

	/**
	 * Each constructor sets one field; the rest keep their defaults: null references and 0 for
	 * dataBaseFlag.
	 */
	public MedicineBaseModel(int resultCode) {
		this.resultCode = resultCode;
	}

	/**
	 * eventType stays null here, so these answers are told apart by this object instead.
	 */
	public MedicineBaseModel(SpecialLogicEventType specialLogicEventType) {
		this.specialLogicEventType = specialLogicEventType;
	}

	public int getResultCode() {
		return resultCode;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public String getEventType() {
		return eventType;
	}

	public void setEventType(String eventType) {
		this.eventType = eventType;
	}

	public void setDataBaseFlag(int dataBaseFlag) {
		this.dataBaseFlag = dataBaseFlag;
	}

	public SpecialLogicEventType getSpecialLogicEventType() {
		return specialLogicEventType;
	}

	public String getResult() {
		return result;
	}

	public String getMsg() {
		return msg;
	}
}
