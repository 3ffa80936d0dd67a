/*
 * Two callbacks: one to show the title, one to hide it.
 */
package com.jalsalia.vsmei.base.interfaces;

public interface ShowOrHideTitleListener {
    void showTitle();
    void hideTitle();
}
