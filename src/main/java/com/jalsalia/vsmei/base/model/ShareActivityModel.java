/*
 * Plain data holder for an activity type, share title, description and image.
 */
package com.jalsalia.vsmei.base.model;

public class ShareActivityModel {
  public String activity_type;
  public String shareTitle;
  public String share_desc;
  public String shareImg;
}
