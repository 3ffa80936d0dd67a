/*
 * Feeds a list view with search tips from one of two sources at a time: stored search words or
 * suggestion words. Each setter installs its list and drops the other, so getCount, getItem and
 * getView all read whichever list is currently set. When neither list is set, the list shows no
 * rows. Row views are recycled through a holder kept as the view's tag.
 */
package com.jalsalia.vsmei.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.search.model.SearchWord;
import com.jalsalia.vsmei.search.model.SuggestWord;

import java.util.List;

public class SearchTipAdapter extends BaseAdapter {

	private Context ctx;

	List<SearchWord> nativeWords = null;
	List<SuggestWord> suggestWords = null;

	public SearchTipAdapter(Context ctx) {
		this.ctx = ctx;
	}

	/**
	 * The caller has to refresh the list itself, since neither setter calls notifyDataSetChanged.
	 */
	public void setNativeData(List<SearchWord> words) {
		nativeWords = words;
		suggestWords = null;
	}

	public void setSuggestData(List<SuggestWord> words) {
		suggestWords = words;
		nativeWords = null;
	}

	@Override
	public int getCount() {
		if (nativeWords != null) {
			return nativeWords.size();
		}
		if (suggestWords != null) {
			return suggestWords.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		// The size check turns an out-of-range position into null instead of an exception; for
		// example, position 3 on a three-item list returns null.
		if (nativeWords != null && nativeWords.size() > position) {
			return nativeWords.get(position);
		}
		if (suggestWords != null && suggestWords.size() > position) {
			return suggestWords.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(ctx).inflate(
					R.layout.search_tip_item, null);
			holder = new ViewHolder();
			holder.searchItemTv = (TextView) convertView
					.findViewById(R.id.search_pop_item_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// After either setter only one list is non-null, so checking suggestions first gives the
		// same text that getCount's order implies.
		if (suggestWords != null) {
			holder.searchItemTv.setText(suggestWords.get(position).getContent());
		} else if (nativeWords != null) {
			holder.searchItemTv.setText(nativeWords.get(position).getContent());
		}
		return convertView;
	}

	class ViewHolder {
		TextView searchItemTv;
	}
}
