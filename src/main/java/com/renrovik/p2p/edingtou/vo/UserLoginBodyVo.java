/*
 * Carries an SftUserMdlVo under the JSON key "data" on top of the BaseVo fields; the annotated
 * getter and setter bind that key to the Java property named body.
 */
package com.renrovik.p2p.edingtou.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 * 登录账号
 * 
 */
public class UserLoginBodyVo extends BaseVo implements Serializable {

	private static final long serialVersionUID = 8776102410038328641L;

	private SftUserMdlVo body;
	
	

	/**
	 * @return the body
	 */
	@JsonProperty("data")
	public SftUserMdlVo getBody() {
		return body;
	}

	/**
	 * @param body
	 *            the body to set
	 */
	@JsonSetter("data")
	public void setBody(SftUserMdlVo body) {
		this.body = body;
	}

}
