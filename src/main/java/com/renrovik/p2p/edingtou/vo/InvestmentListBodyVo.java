/*
 * Wraps an InvestmentListVo under the JSON key body, on top of whatever BaseVo carries, and
 * Jackson reads and writes it through the annotated accessor pair.
 */
package com.renrovik.p2p.edingtou.vo;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class InvestmentListBodyVo extends BaseVo{  
	
	private static final long serialVersionUID = -640111533706747802L;
	private InvestmentListVo body;

    @JsonProperty("body")
    public InvestmentListVo getBody() {
    	return body;
    }

    @JsonSetter("body")
    public void setBody(InvestmentListVo body) {
    	this.body = body;
    }
      
}
