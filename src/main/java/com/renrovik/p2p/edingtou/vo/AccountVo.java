/*
 * Holds one user's account values as strings: capSum, capFreezeMny, capValidMny, userLoginName and
 * a count read from the JSON key inteCouponCount. Each value is kept exactly as set and nothing
 * parses it, so callers must convert amounts to numbers themselves.
 */
package com.renrovik.p2p.edingtou.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class AccountVo implements Serializable{
	private static final long serialVersionUID = 2476102410038328641L;
	private String capSum;
	public void setCapSum(String capSum) {
		this.capSum = capSum;
	}
	private String capFreezeMny;
	private String capValidMny;
	private String userLoginName;
	public String getCapSum() {
		return capSum;
	}
	public void setCapFreezeMny(String capFreezeMny) {
		this.capFreezeMny = capFreezeMny;
	}
	public String getCapFreezeMny() {
		return capFreezeMny;
	}
	public void setCapValidMny(String capValidMny) {
		this.capValidMny = capValidMny;
	}
	public String getCapValidMny() {
		return capValidMny;
	}
	public void setUserLoginName(String userLoginName) {
		this.userLoginName = userLoginName;
	}
	public String getUserLoginName() {
		return userLoginName;
	}

	private String inteCouponCount;//可用积分
	/**
	 * Both annotations pin this property to the key inteCouponCount for writing and reading. The
	 * other properties rely on default bean naming.
	 */
	@JsonProperty("inteCouponCount")
	public String getInteCouponCount() {
		return inteCouponCount;
	}
	@JsonSetter("inteCouponCount")
	public void setInteCouponCount(String inteCouponCount) {
		this.inteCouponCount = inteCouponCount;
	}
	
	
}
