/*
 * Holds one page of transaction records as Jackson binds them from a response whose "data" object
 * carries a "totalPage" value and a "records" array. TradeRecordVo adds that "data" object to the
 * fields it inherits from BaseVo. Data carries the page count and the list, and each Record
 * carries one entry's date, type, fee, amount and state. Every value is kept as the String it
 * arrives as, so any number or date parsing is left to the caller.
 */
package com.renrovik.p2p.edingtou.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 交易记录
 * 
 */
public class TradeRecordVo extends BaseVo implements Serializable {

	private static final long serialVersionUID = 8776102410038328641L;

	@JsonProperty("data")
	private Data data;

	/**
	 * @return the data
	 */
	@JsonProperty("data")
	public Data getData() {
		return data;
	}

	/**
	 * @param data
	 *            the data to set
	 */
	@JsonProperty("data")
	public void setData(Data data) {
		this.data = data;
	}

	public static class Data implements Serializable {

		/**
		 * The page count stays a String; nothing here converts or checks it.
		 */
		@JsonProperty("totalPage")
		private String totalPage;
		/**
		 * Starts as an empty list, so getRecords returns a non-null list unless setRecords has
		 * been handed null.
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

	}

/**
 * 
 *定额宝交易记录
 */
	public static class Record implements Serializable {
		private static final long serialVersionUID = 1776102410038328641L;
		@JsonProperty("exchangeDate")
		private String exchangeDate;
		@JsonProperty("exchangeType")
		private String exchangeType;
		@JsonProperty("manualFee")
		private String manualFee;//手续费
		@JsonProperty("exchangeMony")
		private String exchangeMony;
		@JsonProperty("exchangeState")
		private String exchangeState;
		
		@JsonProperty("exchangeDate")
		public String getexchangeDate() {
			return exchangeDate;
		}
		@JsonProperty("exchangeDate")
		public void setexchangeDate(String exchangeDate) {
			this.exchangeDate = exchangeDate;
		}
		@JsonProperty("exchangeType")
		public String getexchangeType() {
			return exchangeType;
		}
		@JsonProperty("exchangeType")
		public void setexchangeType(String exchangeType) {
			this.exchangeType = exchangeType;
		}
		@JsonProperty("manualFee")
		public String getManualFee() {
			return manualFee;
		}
		@JsonProperty("manualFee")
		public void setManualFee(String manualFee) {
			this.manualFee = manualFee;
		}
		@JsonProperty("exchangeMony")
		public String getexchangeMony() {
			return exchangeMony;
		}
		@JsonProperty("exchangeMony")
		public void setexchangeMony(String exchangeMony) {
			this.exchangeMony = exchangeMony;
		}
		@JsonProperty("exchangeState")
		public String getexchangeState() {
			return exchangeState;
		}
		@JsonProperty("exchangeState")
		public void setexchangeState(String exchangeState) {
			this.exchangeState = exchangeState;
		}
	}
}
