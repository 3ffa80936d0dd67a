/*
 * Callback contract that reports the list position whose reply was clicked.
 */
package com.jalsalia.vsmei.mine.listener;

/**
 * 点击回复消息Listener
 */
public interface OnReplyClickListener {
    void onClick(int position);
}
