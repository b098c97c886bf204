/*
 * Response wrapper whose JSON data object fills a FengfuBuyvO through the fengfuvo accessors,
 * alongside the BaseVo status fields.
 */
package com.renrovik.p2p.edingtou.vo;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 * 风附Vo
 * 
 *
 */
public class FengfuBuyBody extends BaseVo{
private static final long serialVersionUID = 8776102410038428641L;
	
	private FengfuBuyvO fengfuvo;

	/**
	 * Without these annotations Jackson would use the key fengfuvo instead of data.
	 */
	@JsonProperty("data")
	public FengfuBuyvO getFengfuvo() {
		return fengfuvo;
	}

	@JsonSetter("data")
	public void setFengfuvo(FengfuBuyvO fengfuvo) {
		this.fengfuvo = fengfuvo;
	}

}
