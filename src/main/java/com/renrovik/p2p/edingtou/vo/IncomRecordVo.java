/*
 * Jackson binds the income response here: besides what BaseVo holds, the "data" object fills Data
 * with three income totals, totalPage and a list of Record entries. Amounts, dates and the page
 * count all stay as the strings sent, so callers parse them before any arithmetic. The nested
 * classes are static, which lets Jackson build them without an outer instance. Each class has its
 * own fixed serialVersionUID for Java serialization.
 */
package com.renrovik.p2p.edingtou.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 我的收益: the income totals and one page of daily income records under "data".
 */
public class IncomRecordVo extends BaseVo implements Serializable {

	private static final long serialVersionUID = 3576102410038328641L;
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

	public static class Data implements Serializable {

		private static final long serialVersionUID = 3576102410038328642L;
		@JsonProperty("sumIncome")
		private String sumIncome;// 累计收益
		/**
		 * Jackson matches this key exactly as written, so changing the annotation text stops the
		 * value from binding.
		 */
		@JsonProperty("yestodayIncom")
		private String yestodayIncom;// 昨日收益
		@JsonProperty("todayPreIncome")
		private String todayPreIncome;// 今日预期收益
		/**
		 * Arrives as text such as "3", so parse it before comparing it with a page number.
		 */
		@JsonProperty("totalPage")
		private String totalPage;
		/**
		 * Starts empty, so a response without "records" gives an empty list; an explicit null
		 * still reaches the setter and makes the list null.
		 */
		@JsonProperty("records")
		private List<Record> records = new ArrayList<Record>();

		@JsonProperty("sumIncome")
		public String getSumIncome() {
			return sumIncome;
		}
		@JsonProperty("sumIncome")
		public void setSumIncome(String sumIncome) {
			this.sumIncome = sumIncome;
		}
		@JsonProperty("yestodayIncom")
		public String getYestodayIncom() {
			return yestodayIncom;
		}
		@JsonProperty("yestodayIncom")
		public void setYestodayIncom(String yestodayIncom) {
			this.yestodayIncom = yestodayIncom;
		}
		@JsonProperty("todayPreIncome")
		public String getTodayPreIncome() {
			return todayPreIncome;
		}
		@JsonProperty("todayPreIncome")
		public void setTodayPreIncome(String todayPreIncome) {
			this.todayPreIncome = todayPreIncome;
		}
		@JsonProperty("totalPage")
		public String getTotalPage() {
			return totalPage;
		}
		@JsonProperty("totalPage")
		public void setTotalPage(String totalPage) {
			this.totalPage = totalPage;
		}
		@JsonProperty("records")
		public List<Record> getRecords() {
			return records;
		}
		@JsonProperty("records")
		public void setRecords(List<Record> records) {
			this.records = records;
		}
	}

	/**
	 * 收益记录: one day's income.
	 */
	public static class Record implements Serializable {

		private static final long serialVersionUID = 3576102410038328643L;
		/**
		 * Kept as the date text the server sends; nothing here parses it.
		 */
		@JsonProperty("incomeDate")
		private String incomeDate;
		@JsonProperty("incomeMoney")
		private String incomeMoney;

		@JsonProperty("incomeDate")
		public String getIncomeDate() {
			return incomeDate;
		}
		@JsonProperty("incomeDate")
		public void setIncomeDate(String incomeDate) {
			this.incomeDate = incomeDate;
		}
		@JsonProperty("incomeMoney")
		public String getIncomeMoney() {
			return incomeMoney;
		}
		@JsonProperty("incomeMoney")
		public void setIncomeMoney(String incomeMoney) {
			this.incomeMoney = incomeMoney;
		}
	}
}
