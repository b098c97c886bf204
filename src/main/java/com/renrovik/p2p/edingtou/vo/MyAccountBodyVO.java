/*
 * Wraps one MyAccountVo under the JSON key body, on top of BaseVo.
 */
package com.renrovik.p2p.edingtou.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class MyAccountBodyVO  extends BaseVo implements Serializable {
	private static final long serialVersionUID = -4468201909278932400L;
	private MyAccountVo body;

    /**
     * The key comes from the annotation, so the accessor name getBodyString has no effect on the
     * JSON.
     */
    @JsonProperty(  "body")
    public MyAccountVo getBodyString() {
        return body;
    }

    @JsonSetter("body")
    public void setBodyString(MyAccountVo body) {
        this.body = body;
    }
}
