/*
 * Wraps a ProductDetailsVo on top of BaseVo, bound through Jackson 1.x.
 */
package com.renrovik.p2p.edingtou.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class ProductDetailsBodyVo extends BaseVo implements Serializable{

	private static final long serialVersionUID = 8176102410038328641L;
	private ProductDetailsVo body;
	
	 /**
	  * The JSON key is data, even though the field and accessors are named body.
	  */
	 @JsonProperty("data")
	public ProductDetailsVo getBody() {
		return body;
	}
	  @JsonSetter("data")
	public void setBody(ProductDetailsVo body) {
		this.body = body;
	}
	
	
}
