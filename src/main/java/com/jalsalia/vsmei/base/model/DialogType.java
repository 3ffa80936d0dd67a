package com.jalsalia.vsmei.base.model;

/**
 * Kinds of loading indicator, from a plain spinner to a custom view.
 */
public enum DialogType {
	/*
	 * 单转圈
	 */
	SINGLE,
	/*
	 * 执行中单转圈
	 */
	EXCUTE,
	/*
	 * 大进度条
	 */
	PROGRESS,
	/*
	 * 自定义
	 */
	CUSTOM,
}
