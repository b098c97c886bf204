/*
 * Models a response of BaseVo status fields plus one Data object of seven string values, each
 * bound to the JSON key its annotation names. Jackson builds the outer object, then passes setData
 * a Data it has filled field by field. Keys absent from the JSON leave those fields null. Nothing
 * here parses or checks the values, so numeric or date strings reach callers exactly as sent.
 */
package com.renrovik.p2p.edingtou.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class InteOpeTipsVo extends BaseVo implements Serializable {

	private static final long serialVersionUID = 186102480038328641L;
	/**
	 * Unlike the other Data holders here, this field carries no annotation; the accessor
	 * annotations alone bind it to the key data.
	 */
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
	 * Static, so Jackson can create it without an outer instance. Field and accessor annotations
	 * name the same key, so each group forms one property.
	 */
	public static class Data implements Serializable {

	private static final long serialVersionUID = 186102480038328640L;
	@JsonProperty("intCycle")
	private String intCycle;
	@JsonProperty("intValidPeriod")
	private String intValidPeriod;
	@JsonProperty("intId")
	private String intId;
	@JsonProperty("opeExchangeFen")
	private String opeExchangeFen;
	@JsonProperty("intRate")
	private String intRate;
	@JsonProperty("todayYearYieldDate")
	private String todayYearYieldDate;
	@JsonProperty("opeId")
	private String opeId;


	@JsonProperty("intCycle")
	public String getIntCycle() {
	return intCycle;
	}
	@JsonProperty("intCycle")
	public void setIntCycle(String intCycle) {
	this.intCycle = intCycle;
	}
	@JsonProperty("intValidPeriod")
	public String getIntValidPeriod() {
	return intValidPeriod;
	}
	@JsonProperty("intValidPeriod")
	public void setIntValidPeriod(String intValidPeriod) {
	this.intValidPeriod = intValidPeriod;
	}
	@JsonProperty("intId")
	public String getIntId() {
	return intId;
	}
	@JsonProperty("intId")
	public void setIntId(String intId) {
	this.intId = intId;
	}
	@JsonProperty("opeExchangeFen")
	public String getOpeExchangeFen() {
	return opeExchangeFen;
	}
	@JsonProperty("opeExchangeFen")
	public void setOpeExchangeFen(String opeExchangeFen) {
	this.opeExchangeFen = opeExchangeFen;
	}
	@JsonProperty("intRate")
	public String getIntRate() {
	return intRate;
	}
	@JsonProperty("intRate")
	public void setIntRate(String intRate) {
	this.intRate = intRate;
	}
	@JsonProperty("todayYearYieldDate")
	public String getTodayYearYieldDate() {
	return todayYearYieldDate;
	}
	@JsonProperty("todayYearYieldDate")
	public void setTodayYearYieldDate(String todayYearYieldDate) {
	this.todayYearYieldDate = todayYearYieldDate;
	}
	@JsonProperty("opeId")
	public String getOpeId() {
	return opeId;
	}
	@JsonProperty("opeId")
	public void setOpeId(String opeId) {
	this.opeId = opeId;
	}

	}

	}
