/*
 * Serializable wrapper for a CMS list reply: a code starting at 0, a message defaulting to empty,
 * and the list payload in data, which starts null.
 */
package com.jalsalia.vsmei.circle.model.response;

import java.io.Serializable;

public class NewCmsListBaseResponseMode implements Serializable {
    private static final long serialVersionUID = -7521273711733598835L;
    public int code = 0;
    public String msg = "";
    public NewCmsListBaseResponseModeList data;

}
