/*
 * Pairs BaseVo status fields with a CertificateInfoVo payload under the JSON key data. Unlike the
 * sibling wrappers, its field has package access.
 */
package com.renrovik.p2p.edingtou.vo;

import java.io.Serializable;

public class CertificateInfoBodyVo extends BaseVo implements Serializable{
	private static final long serialVersionUID = 1476102410038328641L;
	CertificateInfoVo data;
	public CertificateInfoVo getData() {
		return data;
	}

	public void setData(CertificateInfoVo data) {
		this.data = data;
	}
	
}
