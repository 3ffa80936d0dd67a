/*
 * Names of the local broadcast actions the session sends: login success or failure, logout,
 * registration, and third-party login.
 */
package com.synerel.sdk.session.control;

/**
 * Local broadcast actions of the session.
 */
public class SessionActionConstants {
	/**
	 * The class-name prefix, as in
	 * "com.synerel.sdk.session.control.SessionActionConstants.SESSION_LOGOUT", keeps these actions
	 * from colliding with other actions on the same broadcast bus.
	 */
	private static final String PREFIX = SessionActionConstants.class.getName() + ".";
	/** 登录成功 */
	public static final String SESSION_LOGIN_SUCCESS = PREFIX + "SESSION_LOGIN_SUCCESS";
	/** 登录失败 */
	public static final String SESSION_LOGIN_FAILURE = PREFIX + "SESSION_LOGIN_FAILURE";
	/** 退出登录 */
	public static final String SESSION_LOGOUT = PREFIX + "SESSION_LOGOUT";
	/** 注册成功 */
	public static final String SESSION_REGISTER_SUCCESS = PREFIX + "SESSION_REGISTER_SUCCESS";
	/** 第三方登录成功 */
	public static final String SESSION_OTHER_LOGIN_SUCCESS = PREFIX + "SESSION_OTHER_LOGIN_SUCCESS";
	/** 微博登录成功 */
	public static final String SESSION_WEIBO_LOGIN_SUCCESS = PREFIX + "SESSION_WEIBO_LOGIN_SUCCESS";
	/** 微信登录成功 */
	public static final String SESSION_WEIXIN_LOGIN_SUCCESS = PREFIX + "SESSION_WEIXIN_LOGIN_SUCCESS";
}
