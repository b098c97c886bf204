/*
 * Jackson binds the coupon-use response here, and only data.opeExchangeFen is carried, as text.
 */
package com.renrovik.p2p.edingtou.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Answer to using a raise-rate coupon: the shares the coupon was applied to, under "data".
 */
public class InteOpeVo extends BaseVo implements Serializable {

	private static final long serialVersionUID = 186102480038328642L;
	/**
	 * Unlike the other fields, data has no annotation of its own; Jackson binds it through the
	 * annotated accessors below.
	 */
	private Data data;

	@JsonProperty("data")
	public Data getData() {
		return data;
	}
	@JsonProperty("data")
	public void setData(Data data) {
		this.data = data;
	}

	/**
	 * Static so Jackson can create it without an outer InteOpeVo instance.
	 */
	public static class Data implements Serializable {

		private static final long serialVersionUID = 186102480038328643L;
		@JsonProperty("opeExchangeFen")
		private String opeExchangeFen;

		@JsonProperty("opeExchangeFen")
		public String getOpeExchangeFen() {
			return opeExchangeFen;
		}
		@JsonProperty("opeExchangeFen")
		public void setOpeExchangeFen(String opeExchangeFen) {
			this.opeExchangeFen = opeExchangeFen;
		}
	}
}
