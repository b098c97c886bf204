/*
 * Holds two string values, lockOpeNum and redeemNum, as the payload of CallBondsBodyVo. Plain
 * accessors let Jackson use the field names as JSON keys.
 */
package com.renrovik.p2p.edingtou.vo;

import java.io.Serializable;

public class CallBondVo implements Serializable{
	private static final long serialVersionUID = 1576102410038328641L;
	private String lockOpeNum;//被锁定的申请单的定投份额
	private String redeemNum;//可赎回定投份额	
	public void setRedeemNum(String redeemNum) {
		this.redeemNum = redeemNum;
	}
	public String getRedeemNum() {
		return redeemNum;
	}
	public void setLockOpeNum(String lockOpeNum) {
		this.lockOpeNum = lockOpeNum;
	}
	public String getLockOpeNum() {
		return lockOpeNum;
	}
	
	   
}
