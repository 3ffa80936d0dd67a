/*
 * Holds one user's session as the server's login answer gives it, plus fields stamped on this
 * device; OtherSessionController sets type, auto and saveTime on the answer before
 * UserEntityKeeper writes it.
 */
package com.synerel.sdk.session.model.entity;

import java.io.Serializable;

/**
 * The signed-in user: token and secret of the session, id, name, how the session was made
 * (see SessionFlag) and when it was saved.
 */
public class UserEntity implements Serializable {

	/**
	 * The String fields start empty rather than null, so an entity built without a server answer
	 * reads as empty strings.
	 */
	public String userToken = "";

	public String userSecret = "";

	private String userId = "";

	private String userName = "";

	/**
	 * Defaults to 0, which SessionCallback treats as not logged in; OtherSessionController sets
	 * 3000 for WeChat and 4000 for Weibo.
	 */
	private int type;

	private boolean auto;

	/**
	 * Local System.currentTimeMillis() taken when the entity was saved, not a server time.
	 */
	private long saveTime;

	private long createTime;

	private long updateTime;

	/** A coupon handed out with the user, e.g. on registering. */
	public static class CouponItem implements Serializable {
		public String couponFav;
		public String couponFavDesc;
		public String couponFieldName;
	}

	public String getUserToken() {
		return userToken;
	}

	public void setUserToken(String userToken) {
		this.userToken = userToken;
	}

	public String getUserSecret() {
		return userSecret;
	}

	public void setUserSecret(String userSecret) {
		this.userSecret = userSecret;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public boolean isAuto() {
		return auto;
	}

	public void setAuto(boolean auto) {
		this.auto = auto;
	}

	public long getSaveTime() {
		return saveTime;
	}

	public void setSaveTime(long saveTime) {
		this.saveTime = saveTime;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}
}
