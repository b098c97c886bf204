/*
 * Pairs BaseVo status fields with a CallBondAlertVo payload bound to the JSON key data by default
 * bean naming.
 */
package com.renrovik.p2p.edingtou.vo;

import java.io.Serializable;

public class CallBondAlertBodyVo extends BaseVo implements Serializable {
	private static final long serialVersionUID = 1976102410038328641L;
	private CallBondAlertVo data;

	
	public CallBondAlertVo getData() {
		return data;
	}
	public void setData(CallBondAlertVo data) {
		this.data = data;
	}
	

}
