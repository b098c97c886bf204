/*
 * Pairs BaseVo status fields with a CallBondVo payload bound to the JSON key data by default bean
 * naming.
 */
package com.renrovik.p2p.edingtou.vo;

import java.io.Serializable;

public class CallBondsBodyVo extends BaseVo implements Serializable{
	private static final long serialVersionUID = 1676102410038328641L;
	private CallBondVo data;

	
	public CallBondVo getData() {
		return data;
	}
	public void setData(CallBondVo data) {
		this.data = data;
	}
	

}
