/*
 * Holds shared status fields that the response wrappers in this package extend, with each field
 * bound to a JSON key by Jackson annotations on its getter and setter.
 */
package com.renrovik.p2p.edingtou.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class BaseVo implements Serializable {
	private static final long serialVersionUID = -1629011640663014271L;
	private String code;
	private String info;
	private String success;
	private String reLoginStat;
	
	/**
	 * The JSON key reLoginStat is read into code, not into the reLoginStat field.
	 */
	@JsonProperty("reLoginStat")
	public String getCode() {
		return code;
	}
	@JsonSetter("reLoginStat")
	public void setCode(String code) {
		this.code = code;
	}
	@JsonProperty("message")
	public String getInfo() {
		return info;
	}
	@JsonSetter("message")
	public void setInfo(String info) {
		this.info = info;
	}
	/**
	 * The JSON key code maps to success, so getCode and the key code refer to different values.
	 * Keep this pairing when renaming either side.
	 */
	@JsonProperty("code")
	public String getSuccess() {
		return success;
	}
	@JsonSetter("code")
	public void setSuccess(String success) {
		this.success = success;
	}
}
