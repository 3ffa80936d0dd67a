/*
 * One logistics entry from the order detail: a time and its text.
 */
package com.synerel.sdk.order.model.entity;

import java.io.Serializable;

/**
 * 一条物流记录
 */
public class LogisticsInfo implements Serializable {

	public String time;

	public String content;
}
