/*
 * Holds two strings, tel and workTime, with plain accessors and no JSON annotations, so bean-based
 * binding uses those names as keys.
 */
package com.renrovik.p2p.edingtou.vo;

import java.io.Serializable;

public class ServerInfoVo  implements Serializable {
	private static final long serialVersionUID = 4776102410038328641L;
	private String tel;
	
	private String  workTime;
	
	
	public void setTel(String tel){
		this.tel = tel;
	}
	
	public String getTel(){
		return tel;
	}
	
	public void setWorkTime(String workTime){
		this.workTime = workTime;
	}
	
	public String getWorkTime(){
		return workTime;
	}
}
