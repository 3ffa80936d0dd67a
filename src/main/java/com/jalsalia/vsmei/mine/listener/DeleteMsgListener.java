/*
 * Callback contract that reports which list position should have its message deleted.
 */
package com.jalsalia.vsmei.mine.listener;

/**
 * 删除消息listener
 */
public interface DeleteMsgListener {
    void deleteMsg(int position);
}
