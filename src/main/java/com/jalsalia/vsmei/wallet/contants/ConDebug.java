/*
 * Holds a global debug-mode switch, off unless code sets it.
 */
package com.jalsalia.vsmei.wallet.contants;

public class ConDebug {
	 
	/** 是否开启调试模式，上线时注意关闭 */
	public static boolean DEVING = false;
}
