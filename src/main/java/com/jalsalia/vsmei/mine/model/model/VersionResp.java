/*
 * Version check reply with download url, feature notes, upgrade flag and device.
 */
package com.jalsalia.vsmei.mine.model.model;

public class VersionResp {
    public String url;
    public String features;
    public int upgrade;
    public String version;
    public int id;
    public String time;
    public String device;
}
