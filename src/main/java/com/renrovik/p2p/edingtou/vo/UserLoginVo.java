package com.renrovik.p2p.edingtou.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 * 注册和登录请求返回体
 * 
 */
public class UserLoginVo implements Serializable {

	private static final long serialVersionUID = 1910937797583395969L;

	private String userId;
	private String useAddrContact;
	private String useName;
	private String useMobilePhones;

	public UserLoginVo() {
	}

	/**
	 * @return the userId
	 */
	@JsonProperty("useId")
	public String getUserId() {
		return userId;
	}

	/**
	 * @param userId
	 *            the userId to set
	 */
	@JsonSetter("useId")
	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * @return the useAddrContact
	 */
	@JsonProperty("useAddrContact")
	public String getUseAddrContact() {
		return useAddrContact;
	}

	/**
	 * @param useAddrContact
	 *            the useAddrContact to set
	 */
	@JsonSetter("useAddrContact")
	public void setUseAddrContact(String useAddrContact) {
		this.useAddrContact = useAddrContact;
	}

	/**
	 * @return the useName
	 */

	@JsonProperty("useLoginName")
	public String getUseName() {
		return useName;
	}

	/**
	 * @param useName
	 *            the useName to set
	 */
	@JsonSetter("useLoginName")
	public void setUseName(String useName) {
		this.useName = useName;
	}

	/**
	 * @return the useMobilePhones
	 */
	@JsonProperty("useMobilePhones")
	public String getUseMobilePhones() {
		return useMobilePhones;
	}
/**
 * 
 * @param useMobilePhones
 */
	@JsonSetter("useMobilePhones")
	public void setUseMobilePhones(String useMobilePhones) {
		this.useMobilePhones = useMobilePhones;
	}

}
