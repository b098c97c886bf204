/*
 * Holds four string values as the payload of CallBondAlertBodyVo. Each has a plain setter and
 * getter, so Jackson reads and writes them under their field names. Nothing here parses or checks
 * a value, and a key missing from the JSON leaves its field null.
 */
package com.renrovik.p2p.edingtou.vo;

import java.io.Serializable;

public class CallBondAlertVo implements Serializable{
	private static final long serialVersionUID = 186102410038328641L;
	private String redeemNumShortDays; //可赎回定投份额 n天前
	private String redeemNum;//可赎回定投份额
	private String redeemNumIncome; //赎回收益
	private String redeemNumManageFee;//赎回费用
	public void setRedeemNumShortDays(String redeemNumShortDays) {
		this.redeemNumShortDays = redeemNumShortDays;
	}
	public String getRedeemNumShortDays() {
		return redeemNumShortDays;
	}
	public void setRedeemNum(String redeemNum) {
		this.redeemNum = redeemNum;
	}
	public String getRedeemNum() {
		return redeemNum;
	}
	public void setRedeemNumIncome(String redeemNumIncome) {
		this.redeemNumIncome = redeemNumIncome;
	}
	public String getRedeemNumIncome() {
		return redeemNumIncome;
	}
	public void setRedeemNumManageFee(String redeemNumManageFee) {
		this.redeemNumManageFee = redeemNumManageFee;
	}
	public String getRedeemNumManageFee() {
		return redeemNumManageFee;
	}
}
