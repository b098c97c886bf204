/*
 * Holds four product figures as strings, with plain getters and setters and no JSON annotations.
 * Any bean-based JSON binding therefore uses the property names allBuyNum, personalBuyNum,
 * capitalReapMony and todayExpAnnualEarnings.
 */
package com.renrovik.p2p.edingtou.vo;

import java.io.Serializable;

public class ProductDetailsVo implements Serializable{
	/**
	 * Fixes the Java serialization version, so adding a field keeps older serialized copies
	 * readable, with the new field left null.
	 */
	private static final long serialVersionUID = 7776102410038328641L;
	 /**
	  *累计购买人次 
	  */
      private String allBuyNum;
      /**
       *个人购买人数 
       */
      private String personalBuyNum;
      /**
       * 预期资金回暖总数
       */
      private String capitalReapMony;
      /**
       * 当日预期年化收益
       */
      private String todayExpAnnualEarnings;
      
      /**
       * Counts arrive as text, and nothing here checks that they are numeric.
       */
      public void setAllBuyNum(String allBuyNum){
    	  this.allBuyNum = allBuyNum;
      }
      public  String getAllBuyNum(){
    	  return allBuyNum;
      }
      
      public void setPersonalBuyNum(String personalBuyNum){
    	  this.personalBuyNum = personalBuyNum;
      }
      public String getPersonalBuyNum(){
    	  return personalBuyNum;
      }
      
      public void setCapitalReapMony(String capitalReapMony){
    	  this.capitalReapMony = capitalReapMony;
      }
      
      public String getCapitalReapMony(){
    	  return capitalReapMony;
      }
	
      public void setTodayExpAnnualEarnings(String todayExpAnnualEarnings){
    	  this.todayExpAnnualEarnings = todayExpAnnualEarnings;
      }
      public String getTodayExpAnnualEarnings(){
    	  return todayExpAnnualEarnings;
      }
      
      
}
