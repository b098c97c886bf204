/*
 * Adds a TopBodyVo to BaseVo. The field and accessors are named topbodyvo, but Jackson reads and
 * writes the value under the key data.
 */
package com.renrovik.p2p.edingtou.vo;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class TopBody extends BaseVo{
	
	private static final long serialVersionUID = -1628011640663014271L;
	private TopBodyVo topbodyvo;
	 @JsonProperty("data")
	public TopBodyVo getTopbodyvo() {
		return topbodyvo;
	}
    @JsonSetter("data")
	public void setTopbodyvo(TopBodyVo topbodyvo) {
		this.topbodyvo = topbodyvo;
	}  
	 
	 
}
