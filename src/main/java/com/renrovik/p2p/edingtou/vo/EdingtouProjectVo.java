/*
 * Models a project response: BaseVo status fields plus a Data object with four string values and a
 * list of YearYield points. Each point pairs a string value with a string date. Jackson builds the
 * outer object, then Data, then one YearYield for each element of the array under yearYield.
 * YearYield is nested in the outer class rather than in Data, and since both are static it can be
 * referenced as EdingtouProjectVo.YearYield from anywhere.
 */
package com.renrovik.p2p.edingtou.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class EdingtouProjectVo extends BaseVo implements Serializable {

	private static final long serialVersionUID = 1176102410038328641L;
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
	 * Static, so Jackson can create it without an outer instance. Each field and its accessors
	 * name the same key, so each group forms one property.
	 */
	public static class Data implements Serializable {

		private static final long serialVersionUID = 2876102410038328641L;
		@JsonProperty("yearYield")
		private List<YearYield> yearYield = new ArrayList<YearYield>();
		@JsonProperty("ownCrediteNum")
		private String ownCrediteNum;
		@JsonProperty("ownIncomSumMoney")
		private String ownIncomSumMoney;
		@JsonProperty("allBuyNum")
		private String allBuyNum;
		@JsonProperty("expAnnualEarnings")
		private String expAnnualEarnings;
		@JsonProperty("yearYield")
		public List<YearYield> getYearYield() {
		return yearYield;
		}
		@JsonProperty("yearYield")
		public void setYearYield(List<YearYield> yearYield) {
		this.yearYield = yearYield;
		}
		@JsonProperty("ownCrediteNum")
		public String getOwnCrediteNum() {
		return ownCrediteNum;
		}
		@JsonProperty("ownCrediteNum")
		public void setOwnCrediteNum(String ownCrediteNum) {
		this.ownCrediteNum = ownCrediteNum;
		}
		@JsonProperty("ownIncomSumMoney")
		public String getOwnIncomSumMoney() {
		return ownIncomSumMoney;
		}
		@JsonProperty("ownIncomSumMoney")
		public void setOwnIncomSumMoney(String ownIncomSumMoney) {
		this.ownIncomSumMoney = ownIncomSumMoney;
		}
		/**
		 * These accessors have no annotation, but the field is annotated allBuyNum and the bean
		 * name matches, so Jackson still uses the key allBuyNum.
		 */
		public String getAllBuyNum() {
			return allBuyNum;
		}
		public void setAllBuyNum(String allBuyNum) {
			this.allBuyNum = allBuyNum;
		}
		@JsonProperty("expAnnualEarnings")
		public String getExpAnnualEarnings() {
		return expAnnualEarnings;
		}
		@JsonProperty("expAnnualEarnings")
		public void setExpAnnualEarnings(String expAnnualEarnings) {
		this.expAnnualEarnings = expAnnualEarnings;
		}

		
		}

	/**
	 * One point in yearYield. Both values stay unparsed strings, so any ordering or date handling
	 * is left to callers.
	 */
	public static class YearYield implements Serializable {

		private static final long serialVersionUID = 1276102410038328641L;
		@JsonProperty("todayYearYield")
		private String todayYearYield;
		@JsonProperty("todayYearYieldDate")
		private String todayYearYieldDate;
		@JsonProperty("todayYearYield")
		public String getTodayYearYield() {
		return todayYearYield;
		}
		@JsonProperty("todayYearYield")
		public void setTodayYearYield(String todayYearYield) {
		this.todayYearYield = todayYearYield;
		}
		@JsonProperty("todayYearYieldDate")
		public String getTodayYearYieldDate() {
		return todayYearYieldDate;
		}
		@JsonProperty("todayYearYieldDate")
		public void setTodayYearYieldDate(String todayYearYieldDate) {
		this.todayYearYieldDate = todayYearYieldDate;
		}

		}
}
