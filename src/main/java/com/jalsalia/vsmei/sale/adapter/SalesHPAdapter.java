/*
 * Pages over views supplied by the caller, with titles from a parallel list. Position i shows
 * hpViews[i] with hpTitles[i], so the title list needs at least as many entries as the view list.
 * The same View objects are added and removed again, so each may sit in only one container at a
 * time. setHpViews does not notify, and POSITION_NONE makes a later notify re-add every page.
 */
package com.jalsalia.vsmei.sale.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 带标题的分页视图适配器
 */
public class SalesHPAdapter extends PagerAdapter {

	private List<String> hpTitles = new ArrayList<String>();
	private List<View> hpViews = new ArrayList<View>();
	
	public SalesHPAdapter(List<String> hpTitles) {
		this.hpTitles = hpTitles;
	}

	public void setHpViews(List<View> hpViews) {
		this.hpViews.clear();
		this.hpViews.addAll(hpViews);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return hpTitles.get(position);
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	
	@Override
	public int getCount() {
		return hpViews.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(hpViews.get(position));
		return hpViews.get(position);
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
	
	@Override  
    public int getItemPosition(Object object) {    
		return POSITION_NONE;   
    } 
}
