/*
 * Plain string record for an ad banner. It overrides equals so that two separately built items
 * count as the same ad when their image path, link and target all match.
 */
package com.jalsalia.vsmei.sale.model;

public class SalesADDataItem {

    public String filename;
    public String pic_subfield;
    public String add_mc_date;
    public String target;
    public String showtype;
    public String url;
    public String areaid;
    public String bannerid;
    public String tag;
    public String zone_id;
    public String warehouse;
    public String weight;
    public String expire_time;
    public String version;
    public String activate_time;
    public String resolution;
    public String sfilename;
    public String mc_key_name;
    public String gomethod;
    public String imgFullPath;
    public String is_preload;
    /**
     * Two items are equal when they are the same reference, or when imgFullPath, url and target
     * are each non-null and equal on both. A null in any of these three fields makes a distinct
     * copy unequal; for example, two items with equal imgFullPath and url but a null target
     * compare false. hashCode is not overridden.
     */
    @Override
    public boolean equals(Object o) {
        if(this == o){
            return true;
        }
        if(o instanceof SalesADDataItem){
            SalesADDataItem item = (SalesADDataItem)o;
            if(item.imgFullPath != null &&  this.imgFullPath !=null && item.imgFullPath.equals(this.imgFullPath) &&
                    item.url != null &&  this.url !=null && item.url.equals(this.url) &&
                    item.target != null && this.target !=null && item.target.equals(this.target)){
                return true;
            }
            return false;
        }
        // Only reached for objects that are not SalesADDataItem; Object.equals compares identity,
        // which the first check has already ruled out, so this returns false.
        return super.equals(o);
    }
}
