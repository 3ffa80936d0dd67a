/*
 * Feeds an ExpandableListView with brands grouped under upper-case initials, plus an optional
 * hot-brand group at the top, and also serves as its SectionIndexer. Each setter stores its input.
 * transferBrandContentData then rebuilds the letter groups from the stored brand list, and
 * allocSections puts the hot group first and derives one section character per group. Each child
 * row carries a type: hot rows inflate a grid backed by a nested HotBrandAdapter, and brand rows
 * show a text label. Clicks go to AdDispatchManager for hot cells or to ProductListController for
 * brands.
 */
package com.jalsalia.vsmei.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pinyin4android.PinyinUtil;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.manager.AdDispatchManager;
import com.jalsalia.vsmei.sale.manager.ProductListController;
import com.jalsalia.vsmei.search.model.HotBrandInfo;
import com.jalsalia.vsmei.search.model.SearchBrandData;
import com.jalsalia.vsmei.search.model.SearchBrandInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchBrandAdapter extends BaseExpandableListAdapter implements SectionIndexer {

	/**
	 * Child view types that getChildType reports. Each SearchBrandData holds one of them, and
	 * TYPE_COUNT exceeds both so that recycled rows are kept apart by type.
	 */
	public static final int TYPE_HOT = 0;
	public static final int TYPE_BRAND = 1;
	public static final int TYPE_COUNT = 2;
	
	protected Context mContext;
	protected LayoutInflater mInflater;
	
	/**
	 * Holds the last list given to setBrandContentData, so that setHotBrandData can rebuild the
	 * letter groups without being passed the brands again.
	 */
	protected final List<SearchBrandInfo> mOriginalSearchBrandInfoList = new ArrayList<SearchBrandInfo>(30);

	/**
	 * Parallel lists: group i's title is mGroupList.get(i) and its rows are
	 * mChildrenContentList.get(i). Every rebuild clears and refills both together so their indexes
	 * stay aligned.
	 */
	protected final List<String> mGroupList = new ArrayList<String>(30);
	protected final List<List<SearchBrandData>> mChildrenContentList = new ArrayList<List<SearchBrandData>>(30);

	/**
	 * Holds one row per inner list given to setHotBrandData. This same list object is inserted as
	 * the hot group's children.
	 */
	protected final List<SearchBrandData> mHotSectionChildData = new ArrayList<SearchBrandData>(1);

	protected String mHotSectionTitle;
	protected String mHotSectionAbbr;

	/**
	 * Holds one single-character string per group, in group order, returned as the section labels;
	 * it is rebuilt whenever the groups are.
	 */
	protected String[] mSectionCharArr;
	
	/**
	 * 设置默认的padding
	 */
	private int default_left_padding;
	
	private int default_right_padding;

	/**
	 * Top and bottom both default to dp_5. The first and last hot rows replace them with dp_15 and
	 * dp_20, read when the row is bound.
	 */
	private int default_top_padding;
	
	private int default_bottom_padding;

	
	
	public SearchBrandAdapter(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);

		mHotSectionTitle = mContext.getString(R.string.search_hot_brand_title);
		mHotSectionAbbr = mContext.getString(R.string.search_hot_brand_title_abbr);
		
		default_left_padding = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_10);
		default_right_padding = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_8);
		default_top_padding = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_5);
		default_bottom_padding = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_5);
	}

	
	
	/**
	 * Each inner list becomes one TYPE_HOT row shown as a grid, and null or empty input clears the
	 * hot group. The brand groups are rebuilt before allocSections because allocSections inserts
	 * the hot group at index 0; running it on lists already built would stack a second hot group.
	 */
	public void setHotBrandData(List<List<HotBrandInfo>> data) {
		mHotSectionChildData.clear();
		if (data != null && !data.isEmpty()) {
			for (List<HotBrandInfo> addData : data) {
				final SearchBrandData item = new SearchBrandData(TYPE_HOT, addData);
				item.groupName = mHotSectionAbbr;
				item.groupDisplayName = mHotSectionTitle;
				mHotSectionChildData.add(item);
			}
		}

		transferBrandContentData();

		allocSections();
	}

	/**
	 * Copies the elements into its own list, so later changes to the caller's list do not affect
	 * the groups. Null or empty input leaves only the hot group, if there is one.
	 */
	public void setBrandContentData(List<SearchBrandInfo> data) {
		mOriginalSearchBrandInfoList.clear();
		if (data != null && !data.isEmpty()) {
			mOriginalSearchBrandInfoList.addAll(data);
		}

		transferBrandContentData();

		allocSections();
	}

	/**
	 * Turns each name into a lower-case pinyin key, sorts the rows by SearchBrandData's own
	 * ordering, then walks them once, opening a new group whenever the first key character
	 * changes. This relies on the sort keeping equal first characters together. For example,
	 * sorted keys "3m", "apple", "avon", "zara" give groups "#", "A", "Z", and the last step moves
	 * "#" to the end, giving "A", "Z", "#".
	 */
	protected void transferBrandContentData() {
		mGroupList.clear();
		mChildrenContentList.clear();

		// The early return leaves both lists empty. Past it, the loop below sees at least one row,
		// so temp is non-null at the final add.
		if (mOriginalSearchBrandInfoList == null || mOriginalSearchBrandInfoList.isEmpty())
			return;
		
		final ArrayList<SearchBrandData> list = new ArrayList<SearchBrandData>();
		String brandName;
		for (SearchBrandInfo searchBrandInfo : mOriginalSearchBrandInfoList) {
			final SearchBrandData searchBrandData = new SearchBrandData(TYPE_BRAND, searchBrandInfo);
			brandName = searchBrandInfo.name;
			
			// A leading dot is dropped only from the sort key; the label still shows
			// brandInfo.name unchanged.
			if(brandName.startsWith(".")) {
				brandName  = brandName.substring(1, brandName.length());
			}
			
			searchBrandData.pinyin = toPinyin(brandName).toLowerCase();
			list.add(searchBrandData);
		}

		Collections.sort(list);

		// '@' is neither a lower-case letter nor '#', so the first row always opens a group.
		Character index = '@';
		char firstChar;
		String upperGroupName = index.toString().toUpperCase();
		List<SearchBrandData> temp = null;
		for (SearchBrandData d : list) {
			firstChar = d.pinyin.charAt(0);
			// Any first character that is not a cased letter, such as a digit, puts the row in the
			// '#' group.
			if (!isLetter(firstChar)) {
				firstChar = '#';
			}
			if (firstChar != index) {
				index = Character.valueOf(firstChar);
				upperGroupName = index.toString().toUpperCase();
				mGroupList.add(upperGroupName);
				// A group's rows are stored only when the next group opens, so the last group is
				// added after the loop.
				if (temp != null) {
					mChildrenContentList.add(temp);
				}
				temp = new ArrayList<SearchBrandData>(20);
			}
			d.groupName = upperGroupName;
			d.groupDisplayName = upperGroupName;
			temp.add(d);
		}

		mChildrenContentList.add(temp);

		// When the '#' group comes first, it and its rows move to the end together, so the two
		// lists stay aligned.
		if (mGroupList.size() > 0 && mGroupList.get(0).equals("#")) {
			mChildrenContentList.add(mChildrenContentList.remove(0));
			mGroupList.add(mGroupList.remove(0));
		}
	}

	/**
	 * Each section string is the first character of its group title, so the hot group contributes
	 * the first character of its title resource.
	 */
	protected void allocSections() {
		if (!mHotSectionChildData.isEmpty()) {
			mGroupList.add(0, mHotSectionTitle);
			mChildrenContentList.add(0, mHotSectionChildData);
		}
		mSectionCharArr = new String[mGroupList.size()];
		for (int i = 0; i < mGroupList.size(); i++) {
			mSectionCharArr[i] = String.valueOf(mGroupList.get(i).charAt(0));
		}
	}
	
	/**
	 * Returns true for any upper- or lower-case character, not only ASCII; digits and uncased
	 * characters return false.
	 */
	public static boolean isLetter(char c) {
		return Character.isUpperCase(c) || Character.isLowerCase(c);
	}
	
	/**
	 * Builds the key one character at a time, using PinyinUtil's result where it gives one and the
	 * character itself otherwise, then trims whitespace at both ends.
	 */
	private String toPinyin(String str) {
		StringBuffer sb = new StringBuffer("");
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			Object o = PinyinUtil.toPinyin(mContext, c);
			if (o == null) {
				o = c;
			}
			sb.append(o);
		}

		return sb.toString().trim();
	}
	



	/*
	 * #############################################
	 * 
	 * elements of the ExpandableListView
	 * groupPosition:how many the parent have interval with the top of the list
	 * childPosition:how many the child have interval with the top of the list
	 * flatPosition:how many the child and the parent have interval with the top
	 * of the list #############################################
	 */
	@Override
	public int getGroupCount() {
		return mGroupList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return mChildrenContentList.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return mGroupList.get(groupPosition);
	}

	@Override
	public SearchBrandData getChild(int groupPosition, int childPosition) {
		return mChildrenContentList.get(groupPosition).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public int getChildTypeCount() {
		return TYPE_COUNT;
	}

	/**
	 * Drives view recycling: the list passes back a convertView built for the same type, which is
	 * why the getTag casts in the two helpers match.
	 */
	@Override
	public int getChildType(int groupPosition, int childPosition) {
		return getChild(groupPosition, childPosition).type;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.search_brand_group, parent, false);
		}
		TextView textView = (TextView) convertView.findViewById(R.id.search_brand_group_title_tv);
		// Shows mHotSectionTitle for the hot group and the upper-case initial for letter groups.
		textView.setText(getGroup(groupPosition).toString());
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		final SearchBrandData data = getChild(groupPosition, childPosition);
		View result = null;
		
		// Each helper reuses convertView only with its own layout and holder.
		switch (data.type) {
		case TYPE_HOT:
			result = getHotBrandChildView(groupPosition, childPosition, data, isLastChild, convertView, parent);
			break;

		case TYPE_BRAND:
			result = getBrandChildView(groupPosition, childPosition, data, isLastChild, convertView, parent);
			break;

		default:
			break;
		}
		return result;
	}

	protected View getHotBrandChildView(int groupPosition, int childPosition, SearchBrandData data, boolean isLastChild, View convertView, ViewGroup parent) {
		final HotBrandChildHolder childHolder;
		
		// Hot rows keep their holder in the plain tag; brand rows use keyed tags instead.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.search_hot_brand, parent, false);
			childHolder = new HotBrandChildHolder(convertView);
			convertView.setTag(childHolder);
		} else {
			childHolder = (HotBrandChildHolder)convertView.getTag();
		}
		
		
		/**
		 * 第一个元素 不是只有一个元素 设置上下左右
		 */
		View view = ((LinearLayout)convertView).getChildAt(0);
		// Padding goes on the first child of the root, which is cast to LinearLayout. Every branch
		// sets all four sides because a recycled row keeps the padding of its last position. For
		// example, in a hot group of three rows, row 0 gets a dp_15 top, row 2 a dp_20 bottom, and
		// row 1 the defaults.
		if(childPosition == 0 && !isLastChild) {
			view.setPadding(default_left_padding, mContext.getResources().getDimensionPixelSize(R.dimen.dp_15), default_right_padding, default_bottom_padding);
		}
		
		/**
		 * 非第一个元素 是最后一个元素  设置上下左右
		 */
		else if(childPosition != 0 && isLastChild) {
			view.setPadding(default_left_padding, default_top_padding, default_right_padding, mContext.getResources().getDimensionPixelSize(R.dimen.dp_20));
		}
		
		/**
		 * 唯一的元素 上下padding都要考虑
		 */
		else if(childPosition == 0 && isLastChild) {
			view.setPadding(default_left_padding, mContext.getResources().getDimensionPixelSize(R.dimen.dp_15), default_right_padding, mContext.getResources().getDimensionPixelSize(R.dimen.dp_20));
		}
		
		/**
		 * 都不是  设置默认的padding
		 */
		else {
			view.setPadding(default_left_padding, default_top_padding, default_right_padding, default_bottom_padding);
		}
		
		
		
		final HotBrandChildHolder childHolder2 = childHolder;
		// The listener is replaced on every bind and reads items from this holder's adapter, so a
		// click resolves against whatever list was last set just below.
		childHolder2.mHotBrandGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				HotBrandInfo brandInfo = childHolder2.mHotBrandAdapter.getItem(position);
				AdDispatchManager.dispatchAd(childHolder2.mHotBrandGridView.getContext(), brandInfo.gomethod, brandInfo.url, false, 3);
			}
			
		});
		// Hands this row's inner HotBrandInfo list to the nested grid adapter.
		childHolder2.mHotBrandAdapter.setData(data.hotBrandInfoList);

		return convertView;
	}
	
	protected View getBrandChildView(int groupPosition, int childPosition, SearchBrandData data, boolean isLastChild, View convertView, ViewGroup parent) {
		final BrandChildHolder holder;
		if (convertView == null) {
			// Holder and row data sit under separate keys on the same view, so the shared click
			// listener can read the data straight from the clicked view.
			convertView = mInflater.inflate(R.layout.search_brand_child, parent, false);
			holder = new BrandChildHolder(convertView);
			convertView.setTag(BrandChildHolder.TAG_HOLDER, holder);
		} else {
			holder = (BrandChildHolder) convertView.getTag(BrandChildHolder.TAG_HOLDER);
		}
		// Both states are set because a recycled row keeps its last visibility; only a group's
		// first row hides the divider.
		if (childPosition == 0) {
			holder.line.setVisibility(View.GONE);
		} else {
			holder.line.setVisibility(View.VISIBLE);
		}
		
		convertView.setTag(BrandChildHolder.TAG_DATA, data);
		convertView.setOnClickListener(mOnBrandChildViewClickListener);
		
		holder.label.setText(data.brandInfo.name);
		
		return convertView;
	}
	
	/**
	 * One listener instance serves every brand row. It takes the row's data from the TAG_DATA tag
	 * set during binding and opens the product list for that brand's bid.
	 */
	protected View.OnClickListener mOnBrandChildViewClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			final SearchBrandData brandData = (SearchBrandData) v.getTag(BrandChildHolder.TAG_DATA);
			ProductListController.gotoProductListPage(v.getContext(), brandData.brandInfo.bid, 2);
		}
	};
	
	
	
	
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public Object[] getSections() {
		return mSectionCharArr;
	}

	@Override
	public int getPositionForSection(int sectionIndex) {
		// Returns the first group index whose section character equals the requested one, so two
		// groups starting with the same character both map to the earlier one. For example,
		// sections "A", "B", "#" with index 2 look for '#' and return 2.
		final char sectionCode = mSectionCharArr[sectionIndex].charAt(0);
		for (int i = sectionIndex; i >= 0; i--) {
			for (int j = 0; j < mSectionCharArr.length; j++) {
				if (mSectionCharArr[j].charAt(0) == sectionCode) {
					return j;
				}
			}
		}
		return 0;
	}

	@Override
	public int getSectionForPosition(int position) {
		// Reports section 0 for every flat position.
		return 0;
	}

	
	
	
	

	
	
	/**
	 * Each inflated hot row owns one nested HotBrandAdapter for its grid. Injection comes first
	 * because setAdapter uses the injected grid field.
	 */
	static class HotBrandChildHolder {
		@InjectView(R.id.search_hot_brand_gv)
		protected GridView mHotBrandGridView;
		
		protected HotBrandAdapter mHotBrandAdapter;

		
		public HotBrandChildHolder(View convertView) {
			ButterKnife.inject(this, convertView);
			
			mHotBrandAdapter = new HotBrandAdapter(convertView.getContext());
			mHotBrandGridView.setAdapter(mHotBrandAdapter);
		}
	}
	
	static class BrandChildHolder {
		/**
		 * Keys for View.setTag(int, Object). They must differ so that the holder and the row data
		 * can both sit on the same view.
		 */
		public static final int TAG_HOLDER = -16777215;
		public static final int TAG_DATA = -16777214;

		@InjectView(R.id.search_brand_child_label_tv)
		TextView label;
		@InjectView(R.id.search_brand_child_divider_v)
		View line;
		
		public BrandChildHolder(View convertView) {
			ButterKnife.inject(this, convertView);
		}
	}
}
