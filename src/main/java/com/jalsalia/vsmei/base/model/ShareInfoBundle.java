/*
 * Serializable holder for what a share needs: title, text, link and image URL, plus optional
 * Moments and Weibo text and per-channel property strings. The setters for title, content, url and
 * imgurl ignore null or empty input. Those four fields therefore start as empty strings, keep
 * their last non-empty value and are never null. All other setters store whatever they receive.
 */
package com.jalsalia.vsmei.base.model;

import android.text.TextUtils;

import java.io.Serializable;

public class ShareInfoBundle implements Serializable {
	
  private String title = "";
  private String content = "";
  private String url = "";
  private String imgurl = "";
  private String sharePrompt;
  /**
   * Starts null, as does weiboContent, so a null getter result means no channel-specific text was
   * set.
   */
  private String circleContent = null;
  private String weiboContent = null;
  private String weixinProperty;
  private String weixinCircleProperty;
  private String weiboProperty;
  /**
   * Defaults to true until setIsNeedShareCallback changes it.
   */
  private boolean isNeedShareCallback = true;

  public String getWeixinProperty() {
    return weixinProperty;
  }

  public void setWeixinProperty(String weixinProperty) {
    this.weixinProperty = weixinProperty;
  }

  public String getWeiboContent() {
    return weiboContent;
  }

  public void setWeiboContent(String weiboContent) {
    this.weiboContent = weiboContent;
  }


  public String getCircleContent() {
    return circleContent;
  }

  public void setCircleContent(String circleContent) {
    this.circleContent = circleContent;
  }

  public String getWeixinCircleProperty() {
    return weixinCircleProperty;
  }

  public void setWeixinCircleProperty(String weixinCircleProperty) {
    this.weixinCircleProperty = weixinCircleProperty;
  }

  public String getWeiboProperty() {
    return weiboProperty;
  }

  public void setWeiboProperty(String weibProperty) {
    this.weiboProperty = weibProperty;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    // For example, setTitle("") after setTitle("A") leaves the title as "A"; the same rule holds
    // for content, url and imgurl.
    if (!TextUtils.isEmpty(title)) {
      this.title = title;
    }
  }

  public String getContent() {
    return content;
  }

  public void setContent(String content) {
    if (!TextUtils.isEmpty(content)) {
      this.content = content;
    }
  }

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    if (!TextUtils.isEmpty(url)) {
      this.url = url;
    }
  }

  public String getImgurl() {
    return imgurl;
  }

  public void setImgurl(String imgurl) {
    if (!TextUtils.isEmpty(imgurl)) {
      this.imgurl = imgurl;
    }
  }

  public String getSharePrompt() {
    return sharePrompt;
  }

  public void setSharePrompt(String sharePrompt) {
    this.sharePrompt = sharePrompt;
  }

  public boolean isNeedShareCallback() {
    return isNeedShareCallback;
  }

  public void setIsNeedShareCallback(boolean isNeedShareCallback) {
    this.isNeedShareCallback = isNeedShareCallback;
  }

}
