/*
 * Pairs BaseVo status fields with a BuyDataVo payload bound to the JSON key data by default bean
 * naming.
 */
package com.renrovik.p2p.edingtou.vo;

import java.io.Serializable;

public class BuyDataBodyVo extends BaseVo implements Serializable{
	private static final long serialVersionUID = 2276102410038328641L;
	private BuyDataVo data;

	public BuyDataVo getData() {
		return data;
	}

	public void setData(BuyDataVo data) {
		this.data = data;
	}
	
}
