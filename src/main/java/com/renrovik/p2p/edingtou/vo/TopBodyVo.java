/*
 * Holds two strings, requestId and payType, each bound by Jackson 1.x to a JSON key equal to its
 * name. Neither value is parsed or checked, and either stays null when its key is absent.
 */
package com.renrovik.p2p.edingtou.vo;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class TopBodyVo{

	    private String requestId;
	    
	    private String payType;
	    
	    
	    
	@JsonProperty("requestId")
	public String getRequestId() {
		return requestId;
	}
	@JsonSetter("requestId")
	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}
	@JsonProperty("payType")
	public String getPayType() {
		return payType;
	}
	@JsonSetter("payType")
	public void setPayType(String payType) {
		this.payType = payType;
	}
	
	   
	
}
