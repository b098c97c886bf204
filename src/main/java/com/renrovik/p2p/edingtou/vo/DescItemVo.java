/*
 * Holds one string read from and written to the JSON key itdContent. It does not extend BaseVo, so
 * it carries no status fields.
 */
package com.renrovik.p2p.edingtou.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class DescItemVo implements Serializable {

	private static final long serialVersionUID = -4946624927128753572L;
	
	private String itdContent;

	@JsonProperty("itdContent")
	public String getItdContent() {
		return itdContent;
	}

	@JsonSetter("itdContent")
	public void setItdContent(String itdContent) {
		this.itdContent = itdContent;
	}

}
