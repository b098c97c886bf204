/*
 * Holds one investment item as a flat set of strings and maps it to and from JSON through Jackson
 * 1.x annotations on its accessors. Each annotated getter's @JsonProperty names the key written
 * out, and the matching setter's @JsonSetter names the key read in. Each pair uses the same key,
 * so a round trip keeps every value. Several Java names differ from their keys, such as nameString
 * under iteTitle and borrowingAmount under iteLimitYuan, so anything reading the JSON must use the
 * annotated keys.
 */
package com.renrovik.p2p.edingtou.vo;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class InvestmentItemVo {
	
   /**
    * Every value is kept as text exactly as received, amounts and rates included, and nothing here
    * parses or checks it.
    */
   private String claId ; //债权编号
   private String iteId ; //项目编号
   private String nameString ; //项目标题
   private String  progressString ;//项目进度
   private String borrowingAmount ;//借款金额
   private String repaymentType ;//还款方式
   private String borrowDateLimit ;//借款期限
   private String borrowDateLimitName ;//借款期限单位
   private String annualInterestRate ;//年化收益
   private String progressImage ;//进度图片路径
   private String iteType ;//借款类型
   
   
   
   
@JsonProperty("claId")  
public String getClaId() {
	return claId;
}
@JsonSetter("claId")  
public void setClaId(String claId) {
	this.claId = claId;
}
@JsonProperty("iteId")  
public String getIteId() {
	return iteId;
}
@JsonSetter("iteId")  
public void setIteId(String iteId) {
	this.iteId = iteId;
}
/**
 * Renaming getNameString or setNameString leaves the JSON unchanged; only the iteTitle key in both
 * annotations matters, and the two must change together or reading and writing will use different
 * keys.
 */
@JsonProperty("iteTitle")
public String getNameString() {
	return nameString;
}
@JsonSetter("iteTitle")
public void setNameString(String nameString) {
	this.nameString = nameString;
}
@JsonProperty("iteProgress")
public String getProgressString() {
	return progressString;
}
@JsonSetter("iteProgress")
public void setProgressString(String progressString) {
	this.progressString = progressString;
}
@JsonProperty("iteLimitYuan")
public String getBorrowingAmount() {
	return borrowingAmount;
}
@JsonSetter("iteLimitYuan")
public void setBorrowingAmount(String borrowingAmount) {
	this.borrowingAmount = borrowingAmount;
}
@JsonProperty("iteRepayTypeName")
public String getRepaymentType() {
	return repaymentType;
}
@JsonSetter("iteRepayTypeName")
public void setRepaymentType(String repaymentType) {
	this.repaymentType = repaymentType;
}
@JsonProperty("iteRepayDate")
public String getBorrowDateLimit() {
	return borrowDateLimit;
}
@JsonSetter("iteRepayDate")
public void setBorrowDateLimit(String borrowDateLimit) {
	this.borrowDateLimit = borrowDateLimit;
}
@JsonProperty("iteRepayIntervalName")
public String getBorrowDateLimitName() {
	return borrowDateLimitName;
}
@JsonSetter("iteRepayIntervalName")
public void setBorrowDateLimitName(String borrowDateLimitName) {
	this.borrowDateLimitName = borrowDateLimitName;
}
@JsonProperty("iteYearRate")
public String getAnnualInterestRate() {
	return annualInterestRate;
}
@JsonSetter("iteYearRate")
public void setAnnualInterestRate(String annualInterestRate) {
	this.annualInterestRate = annualInterestRate;
}
/**
 * This pair has no annotation, so Jackson derives the key progressImage from the accessor names.
 */
public String getProgressImage() {
	return progressImage;
}
public void setProgressImage(String progressImage) {
	this.progressImage = progressImage;
}
@JsonProperty("iteType") 
public String getIteType() {
	return iteType;
}
@JsonSetter("iteType") 
public void setIteType(String iteType) {
	this.iteType = iteType;
}
   
}
