/*
 * Callback interface that reports a clicked ad by its index.
 */
package com.jalsalia.vsmei.circle.adapter;

public interface ADClickListener {
    public void onAdIndexClick(int index);
}
