/*
 * Holds a user's account and login fields as strings, bound to JSON through Jackson 1.x. Each
 * getter carries @JsonProperty and each setter a matching @JsonSetter. Every key equals its field
 * name, so renaming a field or accessor alone leaves the JSON unchanged. Changing a key means
 * changing both annotations together.
 */
package com.renrovik.p2p.edingtou.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class SftUserMdlVo implements Serializable {
    /**
     * Fixes the Java serialization version, so adding a field keeps previously serialized objects
     * readable, with the new field left null.
     */
    private static final long serialVersionUID = 2776102410038328641L;
    /**
     * No defaults are set here, so any field absent from the JSON stays null.
     */
    private String userId;
    private String autoLoginCode;
    private String userIsOpen;
    private String randomCode;
    private String userLoginName;
    private String userToken;
    
    /**
     * Contact and identity fields are plain strings with no format checks, so phone, email and
     * identity values are accepted as given.
     */
    private String userMobilePhones;
    private String userEmail;
    private String userName;
    private String  userIdentityNum;
    
    /**
     * Binding is by key, so the order of these accessor pairs has no effect on which value each
     * field receives.
     */
    @JsonProperty("autoLoginCode")
    public String getAutoLoginCode() {
        return autoLoginCode;
    }

    @JsonSetter("autoLoginCode")
    public void setAutoLoginCode(String autoLoginCode) {
        this.autoLoginCode = autoLoginCode;
    }

    @JsonProperty("userIsOpen")
    public String getUserIsOpen() {
        return userIsOpen;
    }
    @JsonSetter("userIsOpen")
    public void setUserIsOpen(String userIsOpen) {
        this.userIsOpen = userIsOpen;
    }
    @JsonProperty("userId")
    public String getUserId() {
        return userId;
    }
    @JsonSetter("userId")
    public void setUserId(String userId) {
        this.userId = userId;
    }
    @JsonProperty("randomCode")
    public String getRandomCode() {
        return randomCode;
    }
    @JsonSetter("randomCode")
    public void setRandomCode(String randomCode) {
        this.randomCode = randomCode;
    }
    @JsonProperty("userLoginName")
    public String getUserLoginName() {
        return userLoginName;
    }
    @JsonSetter("userLoginName")
    public void setUserLoginName(String userLoginName) {
        this.userLoginName = userLoginName;
    }
    @JsonProperty("userToken")
    public String getUserToken() {
        return userToken;
    }
    @JsonSetter("userToken")
    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }
    
    @JsonProperty("userMobilePhones")
    public String getUserMobilePhones(){
    	return userMobilePhones;
    }
    @JsonSetter("userMobilePhones")
    public void setUserMobilePhones(String userMobilePhones){
    	this.userMobilePhones = userMobilePhones;
    }
    
    @JsonProperty("userEmail")
    public String getUserEmail(){
    	return userEmail;
    }
    @JsonSetter("userEmail")
    public void setUserEmail(String userEmail){
    	this.userEmail = userEmail;
    }
    
    @JsonProperty("userName")
    public String getUserName(){
    	return userName;
    }
   
    @JsonSetter("userName")
    public void setUserName(String userName){
    	this.userName = userName;
    }
    
    @JsonProperty("userIdentityNum")
    public String getUserIdentityNum(){
    	return userIdentityNum;
    }
    @JsonSetter("userIdentityNum")
    public void setUserIdentityNum(String userIdentityNum){
    	this.userIdentityNum = userIdentityNum;
    }
    
    
}
