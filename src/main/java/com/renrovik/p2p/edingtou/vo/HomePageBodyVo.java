/*
 * Response wrapper that reads the JSON data object into a HomePageInfoVo held in body, so the Java
 * property name body never appears in the JSON.
 */
package com.renrovik.p2p.edingtou.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

@SuppressWarnings("serial")
public class HomePageBodyVo extends BaseVo implements Serializable{

	private static final long serialVersionUID = 8076103210038328641L;
	
	private HomePageInfoVo body;

	@JsonProperty("data")
	public HomePageInfoVo getBody() {
		return body;
	}
	@JsonSetter("data")
	public void setBody(HomePageInfoVo body) {
		this.body = body;
	}
	

}
