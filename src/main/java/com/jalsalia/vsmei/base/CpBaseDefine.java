/*
 * Constants for the statistics setup: the short app name and two event names built on
 * CpConfig.event_prefix.
 */
package com.jalsalia.vsmei.base;

import com.synerel.sdk.statistics.config.CpConfig;

public class CpBaseDefine {

	/**
	 * 渠道值：xinweimei
	 */
	public final static String AppName = "xinweimei";
	
	/*
	 * 事件定义
	 */
	public final static String ActionMonBackstageWake = CpConfig.event_prefix + "backstage_wake";
	public final static String ActionMonSwitchingBack   = CpConfig.event_prefix + "switching_back";

}
