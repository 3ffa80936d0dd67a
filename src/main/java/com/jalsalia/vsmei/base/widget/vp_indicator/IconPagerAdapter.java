package com.jalsalia.vsmei.base.widget.vp_indicator;

/**
 * Specifies that an adapter can provide an icon resource in relation
 * to a given tab.
 */
public interface IconPagerAdapter {
    /**
     * Get icon representing the page at <code>index</code> in the adapter.
     */
    int getIconResId(int index);
    
    // From PagerAdapter
    /**
     * Return the number of views available.
     */
    int getCount();

}
