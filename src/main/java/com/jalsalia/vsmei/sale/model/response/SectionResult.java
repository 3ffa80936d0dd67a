/*
 * One layout section entry; every field, including order, is a string.
 */
package com.jalsalia.vsmei.sale.model.response;

public class SectionResult {
    public String section;
    public String type_value;
    public String type_id;
    public String desc;
    public String order;
}
