/*
 * Sales request parameters adding a zone id and a detail string.
 */
package com.jalsalia.vsmei.sale.model.request;

public class ADParam extends SalesBaseReqParam {
    public String zoneId;
    public String detail;
}
