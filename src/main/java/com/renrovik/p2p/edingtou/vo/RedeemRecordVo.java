/*
 * Models a paged response of redemption records as a BaseVo subclass whose data key holds a Data
 * page, and the page's records list holds Record entries. Record is a nested class of
 * RedeemRecordVo, beside Data rather than inside it. Jackson resolves it by type, so the JSON
 * nesting does not depend on where it is declared. Every field and its accessors share one
 * @JsonProperty name, so each key maps to a single property.
 */
package com.renrovik.p2p.edingtou.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class RedeemRecordVo extends BaseVo implements Serializable{

	private static final long serialVersionUID = 6776102410038328641L;
	@JsonProperty("data")
	private Data data;
	
	@JsonProperty("data")
	public Data getData(){
		return data;
	}
	
	@JsonProperty("data")
	public void setData(Data data){
		this.data = data;
	}

	/**
	 * Static, as is Record, so Jackson can build it without an outer instance.
	 */
	public static class Data implements Serializable{
		 @JsonProperty("totalPage")
         private String totalPage;
		 
		 /**
		  * Begins as an empty list, so a response lacking records gives an empty list, not null. A
		  * null in the JSON overrides it via setRecords.
		  */
		 @JsonProperty("records")
		 private List<Record> records = new ArrayList<Record>();
		 
		 
		 @JsonProperty("records")
		 public List<Record> getRecords(){
			 return records;
		 }
		 
		 @JsonProperty("records")
		 public void  setRecords(List<Record>records){
			 this.records = records;
		 }
		 
		 @JsonProperty("totalPage")
		 public String getTotalPage(){
			 return totalPage;
		 }
		 @JsonProperty("totalPage")
		 public void setTotalPage(String totalPage){
			 this.totalPage = totalPage;
		 }
		 
	}
	
	/**
	 * All five values are strings, so money amounts and the state are neither parsed nor validated
	 * here.
	 */
	public static class Record implements Serializable{
     
		@JsonProperty("redeemDate")
		private String redeemDate;
		
		@JsonProperty("redeemMoney")
		private String redeemMoney;
		
		@JsonProperty("manualFee")
		private String manualFee;
		
		@JsonProperty("incomeMoney")
		private String incomeMoney;
		
		@JsonProperty("redeemState")
		private String redeemState;
		
		@JsonProperty("redeemDate")
		public String getRedeemDate(){
			return redeemDate;
		}
		@JsonProperty("redeemDate")
		public void setRedeemDate(String redeemDate){
			this.redeemDate = redeemDate;
		}
		
		@JsonProperty("redeemMoney")
		public String getRedeemMoney(){
			return redeemMoney;
		}
		
		@JsonProperty("redeemMoney")
		public void setRedeemMoney(String redeemMoney){
			this.redeemMoney = redeemMoney;
		}
		
		@JsonProperty("manualFee")
		public String getManualFee(){
			return manualFee;
		}
		
		@JsonProperty("manualFee")
		public void setManualFee(String manualFee){
			this.manualFee = manualFee;
		}

		@JsonProperty("incomeMoney")
		public String getIncomeMoney(){
			return incomeMoney;
		}
		@JsonProperty("incomeMoney")
		public void setIncomeMoney(String incomeMoney){
			this.incomeMoney = incomeMoney;
		}
		
		@JsonProperty("redeemState")
		public String getRedeemState(){
			return redeemState;
		}
		@JsonProperty("redeemState")
		public void setRedeemState(String redeemState){
			this.redeemState = redeemState;
		}
	}
	
	
}
