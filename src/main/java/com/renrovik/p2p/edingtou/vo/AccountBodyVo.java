/*
 * Pairs BaseVo status fields with an AccountVo payload bound to the JSON key data by default bean
 * naming.
 */
package com.renrovik.p2p.edingtou.vo;

import java.io.Serializable;

public class AccountBodyVo extends BaseVo implements Serializable{
	private static final long serialVersionUID = 2576102410038328641L;
	private AccountVo data;

	
	public AccountVo getData() {
		return data;
	}
	public void setData(AccountVo data) {
		this.data = data;
	}
	

}
