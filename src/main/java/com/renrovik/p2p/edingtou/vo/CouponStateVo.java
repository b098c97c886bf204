/*
 * Models a paged list response: BaseVo status fields plus a data object holding a totalPage value
 * and a list of Record entries. Jackson fills the outer object, then Data, then each Record
 * through the annotated members, using the keys the annotations name. The annotations repeat the
 * default bean names, so renaming a Java member does not change its JSON key. Data and Record are
 * static nested classes, so Jackson can build them without an enclosing instance.
 */
package com.renrovik.p2p.edingtou.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class CouponStateVo extends BaseVo implements Serializable {

	private static final long serialVersionUID = 2576802410038328641L;
	/**
	 * The field and both accessors name the key data, so Jackson sees one property whichever
	 * member it inspects.
	 */
	@JsonProperty("data")
	private Data data;
	@JsonProperty("data")
	public Data getData() {
	return data;
	}
	@JsonProperty("data")
	public void setData(Data data) {
	this.data = data;
	}
	/**
	 * Holds the page wrapper. totalPage stays the string it was sent as, and records keeps the
	 * entries in the order they appear in the JSON array.
	 */
	public static class Data implements Serializable {

	private static final long serialVersionUID = 2566802418038328641L;
	@JsonProperty("totalPage")
	private String totalPage;
	/**
	 * The list starts empty, so getRecords returns an empty list rather than null when the JSON
	 * has no records key. setRecords replaces the list outright, so whatever it is given,
	 * including null, is what getRecords then returns.
	 */
	@JsonProperty("records")
	private List<Record> records = new ArrayList<Record>();
	@JsonProperty("records")
	public List<Record> getRecords() {
	return records;
	}
	@JsonProperty("records")
	public void setRecords(List<Record> records) {
	this.records = records;
	}
	@JsonProperty("totalPage")
	public String getTotalPage() {
	return totalPage;
	}
	@JsonProperty("totalPage")
	public void setTotalPage(String totalPage) {
	this.totalPage = totalPage;
	}
	/**
	 * One entry of records. Every field is a string except intEndtime, and Jackson maps each field
	 * by the key its annotation names.
	 */
	public static class Record implements Serializable {

	private static final long serialVersionUID = 2576802410038328641L;
	@JsonProperty("intCreatetime")
	private String intCreatetime;
	@JsonProperty("intCycle")
	private String intCycle;
	/**
	 * Typed as Object, so Jackson stores whatever JSON value arrives: text becomes a String, a
	 * number becomes a numeric type, an object becomes a Map, and null stays null. Callers must
	 * check the type before use.
	 */
	@JsonProperty("intEndtime")
	private Object intEndtime;
	@JsonProperty("intFen")
	private String intFen;
	@JsonProperty("intFlag")
	private String  intFlag;
	@JsonProperty("intId")
	private String intId;
	@JsonProperty("intRate")
	private String intRate;
	@JsonProperty("intStarttime")
	private String intStarttime;
	@JsonProperty("intValidPeriod")
	private String intValidPeriod;
	@JsonProperty("inteSurplusDays")
	private String inteSurplusDays;
	@JsonProperty("opeId")
	private String opeId;
	@JsonProperty("userId")
	private String userId;
	@JsonProperty("intId")
	public String getIntId() {
	return intId;
	}
	@JsonProperty("intId")
	public void setIntId(String intId) {
	this.intId = intId;
	}
	@JsonProperty("userId")
	public String getUserId() {
	return userId;
	}
	@JsonProperty("userId")
	public void setUserId(String userId) {
	this.userId = userId;
	}
	@JsonProperty("intRate")
	public String getIntRate() {
	return intRate;
	}
	@JsonProperty("intRate")
	public void setIntRate(String intRate) {
	this.intRate = intRate;
	}
	@JsonProperty("intValidPeriod")
	public String getIntValidPeriod() {
	return intValidPeriod;
	}
	@JsonProperty("intValidPeriod")
	public void setIntValidPeriod(String intValidPeriod) {
	this.intValidPeriod = intValidPeriod;
	}
	@JsonProperty("intCreatetime")
	public String getIntCreatetime() {
	return intCreatetime;
	}
	@JsonProperty("intCreatetime")
	public void setIntCreatetime(String intCreatetime) {
	this.intCreatetime = intCreatetime;
	}
	@JsonProperty("intFlag")
	public String  getIntFlag() {
	return intFlag;
	}
	@JsonProperty("intFlag")
	public void setIntFlag(String  intFlag) {
	this.intFlag = intFlag;
	}
	@JsonProperty("intCycle")
	public String getIntCycle() {
	return intCycle;
	}
	@JsonProperty("intCycle")
	public void setIntCycle(String intCycle) {
	this.intCycle = intCycle;
	}
	@JsonProperty("opeId")
	public String getOpeId() {
	return opeId;
	}
	@JsonProperty("opeId")
	public void setOpeId(String opeId) {
	this.opeId = opeId;
	}
	@JsonProperty("intFen")
	public String getIntFen() {
	return intFen;
	}
	@JsonProperty("intFen")
	public void setIntFen(String intFen) {
	this.intFen = intFen;
	}
	@JsonProperty("inteSurplusDays")
	public String getInteSurplusDays() {
	return inteSurplusDays;
	}
	@JsonProperty("inteSurplusDays")
	public void setInteSurplusDays(String inteSurplusDays) {
	this.inteSurplusDays = inteSurplusDays;
	}
	@JsonProperty("intStarttime")
	public String getIntStarttime() {
	return intStarttime;
	}
	@JsonProperty("intStarttime")
	public void setIntStarttime(String intStarttime) {
	this.intStarttime = intStarttime;
	}
	@JsonProperty("intEndtime")
	public Object getIntEndtime() {
	return intEndtime;
	}
	@JsonProperty("intEndtime")
	public void setIntEndtime(Object intEndtime) {
	this.intEndtime = intEndtime;
	}

	}

	}

	}
