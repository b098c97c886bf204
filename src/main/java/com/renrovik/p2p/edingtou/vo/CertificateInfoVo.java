/*
 * Jackson 1.x (org.codehaus) binds the account JSON onto six string fields. Each field, getter and
 * setter carries the same JsonProperty name, so the JSON keys equal the field names. All values,
 * state included, stay as the text sent, so callers compare state as the string "1".
 */
package com.renrovik.p2p.edingtou.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The user's custody-account facts from USER_INFO: token and state "1" mean the account is open;
 * requestId and payType feed the payment SDK's open-account request.
 */
public class CertificateInfoVo implements Serializable {

	/**
	 * A fixed serialVersionUID keeps earlier serialized copies readable while the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1476102410038328642L;
	@JsonProperty("token")
	private String token;
	@JsonProperty("userName")
	private String userName;
	@JsonProperty("userIdentityNum")
	private String userIdentityNum;
	/**
	 * A missing state key leaves this null, so compare with "1".equals(getState()) rather than
	 * calling equals on the field.
	 */
	@JsonProperty("state")
	private String state;
	@JsonProperty("requestId")
	private String requestId;
	@JsonProperty("payType")
	private String payType;

	@JsonProperty("token")
	public String getToken() {
		return token;
	}
	@JsonProperty("token")
	public void setToken(String token) {
		this.token = token;
	}
	@JsonProperty("userName")
	public String getUserName() {
		return userName;
	}
	@JsonProperty("userName")
	public void setUserName(String userName) {
		this.userName = userName;
	}
	@JsonProperty("userIdentityNum")
	public String getUserIdentityNum() {
		return userIdentityNum;
	}
	@JsonProperty("userIdentityNum")
	public void setUserIdentityNum(String userIdentityNum) {
		this.userIdentityNum = userIdentityNum;
	}
	@JsonProperty("state")
	public String getState() {
		return state;
	}
	@JsonProperty("state")
	public void setState(String state) {
		this.state = state;
	}
	@JsonProperty("requestId")
	public String getRequestId() {
		return requestId;
	}
	@JsonProperty("requestId")
	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}
	@JsonProperty("payType")
	public String getPayType() {
		return payType;
	}
	@JsonProperty("payType")
	public void setPayType(String payType) {
		this.payType = payType;
	}
}
