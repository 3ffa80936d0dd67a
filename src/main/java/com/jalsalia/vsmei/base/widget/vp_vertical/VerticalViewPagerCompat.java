/*
 * Registers a DataSetObserver on a PagerAdapter through one static helper; the holder class cannot
 * be instantiated and also declares an empty observer subclass.
 */
package com.jalsalia.vsmei.base.widget.vp_vertical;

import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;

/**
 * Pagger兼容
 */
public final class VerticalViewPagerCompat {

	private VerticalViewPagerCompat(){
	}
	
	public static class MyDataSetObserver extends DataSetObserver{
		
	}

	public static void setDataSetObserver(PagerAdapter adapter, DataSetObserver obs){
        adapter.registerDataSetObserver(obs);
    }
}
