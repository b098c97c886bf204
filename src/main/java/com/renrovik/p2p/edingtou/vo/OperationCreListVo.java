/*
 * Models a paged list response as a BaseVo subclass whose data key holds a Data page. That page
 * has a totalPage count and a records list of Record entries. Jackson 1.x binds all three levels.
 * Each field and its accessors carry the same @JsonProperty name, so each key merges into one
 * property.
 */
package com.renrovik.p2p.edingtou.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class OperationCreListVo  extends BaseVo implements Serializable{
	
	private static final long serialVersionUID = -2476102410038328641L;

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
     * Declared static so Jackson can construct it without an enclosing OperationCreListVo
     * instance; the same holds for Record.
     */
    public static class Data implements Serializable {
    	
    	private static final long serialVersionUID = -2476152410038328641L;
    	  /**
    	   * The page count is kept as text, so comparing it with a page index needs parsing first.
    	   */
    	  @JsonProperty("totalPage")
          private String totalPage;
    	  
    	  /**
    	   * Starts as an empty list, so a response without records yields an empty list rather
    	   * than null. An explicit null in the JSON still replaces it through setRecords.
    	   */
    	  @JsonProperty("records")
          private List<Record> records = new ArrayList<Record>();

          @JsonProperty("records")
          public List<Record> getRecords() {
              return records;
          }

          @JsonProperty("records")
          public void setRecords(List<Record> records) {
              this.records = records;
          }

          @JsonProperty("totalPage")
          public String getTotalPage() {
              return totalPage;
          }

          @JsonProperty("totalPage")
          public void setTotalPage(String totalPage) {
              this.totalPage = totalPage;
          }


    	  /**
    	   * One entry of the page. All four values stay strings, opeCreateTime included, so no
    	   * date or number format is enforced here.
    	   */
    	  public  static class Record  implements Serializable{

			private static final long serialVersionUID = -2476152410738328641L;
			
			@JsonProperty("opeId")
            private String opeId;
			@JsonProperty("opeExchangeFen")
            private String opeExchangeFen;//转换的额度——积分
			@JsonProperty("opeCreateTime")
            private String opeCreateTime;
			@JsonProperty("opeInterest")
            private String opeInterest;//付息说明

            @JsonProperty("opeId")
            public String getOpeId() {
                return opeId;
            }

            @JsonProperty("opeId")
            public void setOpeId(String opeId) {
                this.opeId = opeId;
            }

            @JsonProperty("opeExchangeFen")
            public String getOpeExchangeFen() {
                return opeExchangeFen;
            }

            @JsonProperty("opeExchangeFen")
            public void setOpeExchangeFen(String opeExchangeFen) {
                this.opeExchangeFen = opeExchangeFen;
            }

            @JsonProperty("opeCreateTime")
            public String getOpeCreateTime() {
                return opeCreateTime;
            }

            @JsonProperty("opeCreateTime")
            public void setOpeCreateTime(String opeCreateTime) {
                this.opeCreateTime = opeCreateTime;
            }

            @JsonProperty("opeInterest")
            public String getOpeInterest() {
                return opeInterest;
            }

            @JsonProperty("opeInterest")
            public void setOpeInterest(String opeInterest) {
                this.opeInterest = opeInterest;
            }
    	  }

	

    }

}
