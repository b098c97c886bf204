/*
 * Holds projectCode and requestId as strings, read from and written to the JSON keys of the same
 * names. It serves as the data payload of FengfuBuyBody.
 */
package com.renrovik.p2p.edingtou.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 * 风附返回具体数据
 *
 */
public class FengfuBuyvO implements Serializable{
private String projectCode;
private String requestId;


@JsonProperty("projectCode")
public String getProjectCode() {
	return projectCode;
}
@JsonSetter("projectCode")
public void setProjectCode(String projectCode) {
	this.projectCode = projectCode;
}


@JsonProperty("requestId")
public String getRequestId() {
	return requestId;
}
@JsonSetter("requestId")
public void setRequestId(String requestId) {
	this.requestId = requestId;
}
}
