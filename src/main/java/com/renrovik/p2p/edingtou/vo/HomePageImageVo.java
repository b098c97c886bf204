package com.renrovik.p2p.edingtou.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 * One home-page banner: url is the image, path the page a tap opens.
 */
public class HomePageImageVo implements Serializable {

	private static final long serialVersionUID = 8876102410038328642L;
	private String url;
	private String path;

	@JsonProperty("url")
	public String getUrl() {
		return url;
	}
	@JsonSetter("url")
	public void setUrl(String url) {
		this.url = url;
	}
	@JsonProperty("path")
	public String getPath() {
		return path;
	}
	@JsonSetter("path")
	public void setPath(String path) {
		this.path = path;
	}
}
