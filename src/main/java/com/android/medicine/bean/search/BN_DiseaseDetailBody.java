/*
 * Disease detail body: id, name, summary, related and hidden symptom and disease lists, and title
 * and content pairs for sections such as traits, treatment rules, causes, habits and similar
 * diseases. Every field is a plain getter and setter pair except type, which is stored as the raw
 * string and mapped to DiseaseType only when read.
 */
package com.android.medicine.bean.search;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_DiseaseDetailBody extends MedicineBaseModelBody {

	/**
	 * 类型枚举
	 */
	public enum DiseaseType {
		/**
		 * getType matches only A and B by name; every other stored value, including null, ends up
		 * as C.
		 */
		A, B, C
	}

	/** 疾病id **/
	private String diseaseId;
	/** 疾病名称 **/
	private String name;
	/** 简介 **/
	private String desc;
	/** 症状 **/
	private List<String> relatedSymption;
	/** 关联疾病 **/
	private List<String> relatedDisease;
	/** 隐藏症状 **/
	private List<String> hiddenSymption;
	/** 隐藏疾病 **/
	private List<String> hiddenDisease;
	/** 疾病概述 **/
	private String diseaseSummarize;
	/** 疾病特征 **/
	private String diseaseTraitTitle;
	/**
	 * Each section keeps its title and content as separate strings, so either may be null while
	 * the other is set.
	 */
	private String diseaseTraitContent;
	/** 防治原则 **/
	private String treatRuleTitle;
	/**
	 * Content of the treatment rules section named by treatRuleTitle.
	 */
	private String treatRuleContent;
	/** 常见多因 **/
	private String diseaseCauseTitle;
	/**
	 * Content of the causes section named by diseaseCauseTitle.
	 */
	private String diseaseCauseContent;
	/** 好习惯 **/
	private String goodHabitTitle;
	/**
	 * Content of the good habits section named by goodHabitTitle.
	 */
	private String goodHabitContent;
	/** 疾病易混淆 **/
	private String similarDiseaseTitle;
	/**
	 * Content of the similar diseases section named by similarDiseaseTitle.
	 */
	private String similarDiseaseContent;
	/** 切断疾病 **/
	private String preventContent;
	/** 添加类型 **/
	private String type;

	public String getGoodHabitTitle() {
		return goodHabitTitle;
	}

	public void setGoodHabitTitle(String goodHabitTitle) {
		this.goodHabitTitle = goodHabitTitle;
	}

	public String getGoodHabitContent() {
		return goodHabitContent;
	}

	public void setGoodHabitContent(String goodHabitContent) {
		this.goodHabitContent = goodHabitContent;
	}

	public String getDiseaseTraitTitle() {
		return diseaseTraitTitle;
	}

	public void setDiseaseTraitTitle(String diseaseTraitTitle) {
		this.diseaseTraitTitle = diseaseTraitTitle;
	}

	public String getDiseaseTraitContent() {
		return diseaseTraitContent;
	}

	public void setDiseaseTraitContent(String diseaseTraitContent) {
		this.diseaseTraitContent = diseaseTraitContent;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getDiseaseSummarize() {
		return diseaseSummarize;
	}

	public void setDiseaseSummarize(String diseaseSummarize) {
		this.diseaseSummarize = diseaseSummarize;
	}

	public String getSimilarDiseaseContent() {
		return similarDiseaseContent;
	}

	public void setSimilarDiseaseContent(String similarDiseaseContent) {
		this.similarDiseaseContent = similarDiseaseContent;
	}

	public String getSimilarDiseaseTitle() {
		return similarDiseaseTitle;
	}

	public void setSimilarDiseaseTitle(String similarDiseaseTitle) {
		this.similarDiseaseTitle = similarDiseaseTitle;
	}

	public String getDiseaseCauseContent() {
		return diseaseCauseContent;
	}

	public void setDiseaseCauseContent(String diseaseCauseContent) {
		this.diseaseCauseContent = diseaseCauseContent;
	}

	public String getDiseaseCauseTitle() {
		return diseaseCauseTitle;
	}

	public void setDiseaseCauseTitle(String diseaseCauseTitle) {
		this.diseaseCauseTitle = diseaseCauseTitle;
	}

	/**
	 * preventContent has no matching title field, unlike the other sections.
	 */
	public String getPreventContent() {
		return preventContent;
	}

	public void setPreventContent(String preventContent) {
		this.preventContent = preventContent;
	}

	/**
	 * Compares with "A".equals and "B".equals, so a null type yields C instead of throwing; e.g.
	 * "A" gives A and "B" gives B, while "a", "" or null give C because matching is case
	 * sensitive.
	 */
	public DiseaseType getType() {
		return "A".equals(type) ? BN_DiseaseDetailBody.DiseaseType.A : "B".equals(type) ? BN_DiseaseDetailBody.DiseaseType.B
				: BN_DiseaseDetailBody.DiseaseType.C;
	}

	/**
	 * Stores the raw string unchecked; the getter returns an enum, so the original string cannot
	 * be read back.
	 */
	public void setType(String type) {
		this.type = type;
	}

	public String getTreatRuleTitle() {
		return treatRuleTitle;
	}

	public void setTreatRuleTitle(String treatRuleTitle) {
		this.treatRuleTitle = treatRuleTitle;
	}

	public String getTreatRuleContent() {
		return treatRuleContent;
	}

	public void setTreatRuleContent(String treatRuleContent) {
		this.treatRuleContent = treatRuleContent;
	}

	public String getDiseaseId() {
		return diseaseId;
	}

	public void setDiseaseId(String diseaseId) {
		this.diseaseId = diseaseId;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes made by the caller alter this body;
	 * null if never set.
	 */
	public List<String> getRelatedDisease() {
		return relatedDisease;
	}

	public void setRelatedDisease(List<String> relatedDisease) {
		this.relatedDisease = relatedDisease;
	}

	public List<String> getHiddenSymption() {
		return hiddenSymption;
	}

	public void setHiddenSymption(List<String> hiddenSymption) {
		this.hiddenSymption = hiddenSymption;
	}

	public List<String> getHiddenDisease() {
		return hiddenDisease;
	}

	public void setHiddenDisease(List<String> hiddenDisease) {
		this.hiddenDisease = hiddenDisease;
	}

	public List<String> getRelatedSymption() {
		return relatedSymption;
	}

	public void setRelatedSymption(List<String> relatedSymption) {
		this.relatedSymption = relatedSymption;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
