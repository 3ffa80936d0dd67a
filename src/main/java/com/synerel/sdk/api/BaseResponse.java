/*
 * Serializable response holding a code and message, defaulting to 0 and empty.
 */
package com.synerel.sdk.api;

import java.io.Serializable;

public class BaseResponse implements Serializable {

    private static final long serialVersionUID = -7521273711733598835L;

    public int code = 0;

    public String msg = "";

}
