/*
 * Carries a single string, stored in itsType but read and written under the JSON key itsTypeName
 * through the Jackson annotations on its accessors.
 */
package com.renrovik.p2p.edingtou.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class SaveguardItemVo implements Serializable {

    private static final long serialVersionUID = 5770671567529118467L;
    private String itsType;

    @JsonProperty("itsTypeName")
    public  String  getItsType()  {
        return itsType;
    }
    @JsonSetter("itsTypeName")
    public void  setItsType(String itsType) {
        this.itsType =itsType;
    }
}
