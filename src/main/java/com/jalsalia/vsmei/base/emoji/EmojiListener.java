/*
 * Callbacks from an emoji grid: an emoji tapped, or delete tapped.
 */
package com.jalsalia.vsmei.base.emoji;

public interface EmojiListener
{
    void onEmojiClick(String emoji);
    
    void onBackClick();
}
