/*
 * Holds two string values, todayBuyNum and expAnnualEarnings, as the payload of BuyDataBodyVo.
 * Plain accessors let Jackson use the field names as keys, and neither value is parsed.
 */
package com.renrovik.p2p.edingtou.vo;

import java.io.Serializable;

public class BuyDataVo implements Serializable{
	private static final long serialVersionUID = 206102410038328641L;
	private String todayBuyNum; //单日申购总金额
	private String expAnnualEarnings;//预期年化收益率
	public void setTodayBuyNum(String todayBuyNum) {
		this.todayBuyNum = todayBuyNum;
	}
	public String getTodayBuyNum() {
		return todayBuyNum;
	}
	public void setExpAnnualEarnings(String expAnnualEarnings) {
		this.expAnnualEarnings = expAnnualEarnings;
	}
	public String getExpAnnualEarnings() {
		return expAnnualEarnings;
	}
}
