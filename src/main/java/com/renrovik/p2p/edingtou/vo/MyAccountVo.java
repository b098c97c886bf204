/*
 * Holds account figures as strings and maps each field through Jackson 1.x annotations to a JSON
 * key equal to its own name. The class is also Serializable, so its fields travel in Java
 * serialization too.
 */
package com.renrovik.p2p.edingtou.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class MyAccountVo implements Serializable {

	/**
	 * Fixes the serialization version. While it stays the same, a stream written before a field
	 * was added still reads back, with the new field left null.
	 */
	private static final long serialVersionUID = 8256443201844048986L;
	/**
	 *总资产
	 */
	private String accountMoney;	
	/**
	 *可用余额
	 */
	private String vaildMoney;
	/**
	 *待收本息
	 */
	private String dueInMoney;
	/**
	 *冻结资金
	 */
	private String freezeMoney;
	
	/**
	 *预估回款(累计到账总收益)
	 */
	private String sy;
	
	/**
	 *平均主营收益率
	 */
	private String avgSy;
	
	/**
	 * All six accessor pairs use keys identical to the field names, so renaming a field alone
	 * leaves the JSON unchanged. Every figure is a String, so callers must parse it before doing
	 * arithmetic.
	 */
	@JsonProperty("accountMoney")
	public String getAccountMoney() {
		return accountMoney;	
	}
	
	@JsonSetter("accountMoney")
	public void setAccountMoney(String accountMoney) {
		this.accountMoney = accountMoney;
	}
	
	@JsonProperty("vaildMoney")
	public String getVaildMoney() {
		return vaildMoney;
	}
	@JsonSetter("vaildMoney")
	public void setVaildMoney(String vaildMoney) {
		this.vaildMoney = vaildMoney;
	}
	
	@JsonProperty("dueInMoney")
	public String getDueInMoney() {
		return dueInMoney;
	}
	@JsonSetter("dueInMoney")
	public void setDueInMoney(String dueInMoney) {
		this.dueInMoney = dueInMoney;
	}
	
	@JsonProperty("freezeMoney")
	public String getFreezeMoney() {
		return freezeMoney;
	}
	
	@JsonSetter("freezeMoney")
	public void setFreezeMoney(String freezeMoney) {
		this.freezeMoney = freezeMoney;
	}
	
	@JsonProperty("sy")
	public String getSy() {
		return sy;
	}
	
	@JsonSetter("sy")
	public void setSy(String sy) {
		this.sy = sy;
	}
	
	  @JsonProperty("avgSy")
	    public String getAvgSy() {
	        return avgSy;
	    }

	    @JsonSetter("avgSy")
	    public void setAvgSy(String avgSy) {
	        this.avgSy = avgSy;
	    }
	
}
