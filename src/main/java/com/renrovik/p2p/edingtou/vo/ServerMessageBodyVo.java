/*
 * Adds a ServerInfoVo under the data property to BaseVo; with no annotations, its key follows the
 * accessor names.
 */
package com.renrovik.p2p.edingtou.vo;

import java.io.Serializable;

public class ServerMessageBodyVo  extends BaseVo implements Serializable{

	private static final long serialVersionUID = 8776102410038328641L;
	
	private ServerInfoVo data ;
	
	public ServerInfoVo getData(){
		return data;
	}
	
	public void setData(ServerInfoVo data){
		this.data = data;
	}
}
