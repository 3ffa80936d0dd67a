/*
 * Shows warehouse entries as a list grouped by area name, with the province name on each row, a
 * title on the first row of each area, and a divider only between rows of the same area. The
 * adapter registers itself as the list's scroll listener, and each scroll passes the first visible
 * position to a PinnedHeaderListView. That list then asks getPinnedHeaderState and
 * configurePinnedHeader for a floating area header. Group edges come from comparing a row's area
 * name with its neighbour's, so rows of one area must sit next to each other in the list.
 */
package com.jalsalia.vsmei.sale.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.synerel.sdk.warehouse.modle.HouseResult;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.utils.Utils;
import com.jalsalia.vsmei.base.widget.PinnedHeaderListView;

import java.util.ArrayList;
import java.util.HashMap;

public class NewWareAdapter extends BaseAdapter implements AbsListView.OnScrollListener,
        PinnedHeaderListView.PinnedHeaderAdapter {
    private LayoutInflater mInflater;
    private ListView mListView;
    private Context mContext;

    private int mGroupLayoutId;

    private HashMap<Integer, Integer> map = new HashMap<Integer, Integer>();
    private ArrayList<HouseResult> houseList;

    private int textPadding, textPaddingAdd;

    /**
     * Keeps the caller's list by reference rather than copying it, so later changes to that list
     * show up here once the view refreshes. It also replaces any scroll listener already set on
     * the ListView.
     */
    public NewWareAdapter(Context context, ListView mListView, ArrayList<HouseResult> houseList) {
        mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mListView = mListView;
        this.houseList = houseList;
        this.mListView.setOnScrollListener(this);
        textPadding = (int) mContext.getResources().getDimension(R.dimen.ware_item_padding);
        // The padding plus the extra bottom padding, both read from dimension resources and
        // truncated to whole pixels.
        textPaddingAdd = (int) (textPadding + mContext.getResources().getDimension(R.dimen.ware_item_padding_bottom));
    }

    public boolean hasHouses() {
        return houseList != null && houseList.size() > 0;
    }

    /**
     * Empties the shared list itself, so the caller's list ends up empty too.
     */
    public void onDestory() {
        if (!Utils.isNull(houseList)) {
            houseList.clear();
        }
    }

    public void stop() {

    }

    public void resume() {

    }

    public void pause() {

    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewCache vc;
        // Finds the child views only when a row is first inflated and caches them in the tag;
        // recycled rows reuse them.
        if (convertView == null) {
            vc = new ViewCache();
            convertView = mInflater.inflate(R.layout.weimei_ware_item, null);

            vc.wareNameTextView = (TextView) convertView.findViewById(R.id.areaName);
            vc.titleTextView = (TextView) convertView.findViewById(R.id.brand_name_title);
            vc.titleLayout = (LinearLayout) convertView.findViewById(R.id.brand_title);
            vc.areaLayout = (LinearLayout) convertView.findViewById(R.id.area_layout);
            vc.divlder = convertView.findViewById(R.id.diver);


            vc.areaLayout.setBackgroundResource(R.drawable.new_ware_item_bg);

            convertView.setTag(vc);
        } else {
            vc = (ViewCache) convertView.getTag();
        }

        if (!Utils.isNull(map.get(position))) {

        }

        HouseResult resut = getItem(position);
        vc.wareNameTextView.setText(String.valueOf(resut.getProvince_name()));

        // Each recycled row must reset both visibility states, or a title or divider left over
        // from an earlier position would stay visible.
        if (needTitle(position)) {
            vc.titleTextView.setText(resut.getArea_name());
            vc.titleLayout.setVisibility(View.VISIBLE);
        } else {
            vc.titleLayout.setVisibility(View.GONE);
        }

        if (needBottom(position)) {
            vc.divlder.setVisibility(View.GONE);
        } else {
            vc.divlder.setVisibility(View.VISIBLE);
        }

        return convertView;

    }

    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return houseList != null && houseList.size() >0? houseList.size():0;
    }

    public HouseResult getItem(int position) {
        // Returns null only for a null list; a position outside the list still throws from
        // List.get.
        return houseList !=null? houseList.get(position):null;
    }

    public long getItemId(int position) {
        return position;
    }

    private class ViewCache {
        public TextView titleTextView;
        public LinearLayout titleLayout;
        public LinearLayout areaLayout;
        public TextView wareNameTextView;
        public View divlder;
    }


    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Only a PinnedHeaderListView is told the first visible position; any other list scrolls
        // without a pinned header.
        if (view instanceof PinnedHeaderListView) {
            ((PinnedHeaderListView) view).controlPinnedHeader(firstVisibleItem);
        }
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Calls pause during a fling and resume for idle or touch scrolling.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
            pause();
        } else {
            resume();
        }
    }

    // 0: header hidden, 2: header pushed up by the next group, 1: header shown
    public int getPinnedHeaderState(int position) {
        // For areas [A, A, B], position 1 gives 2 because the next row starts group B, and
        // position 2 gives 1 because it is the last row.
        if ((0 == getCount()) || (0 > position)) {
            return 0;
        } else if (isMove(position)) {
            return 2;
        } else {
            return 1;
        }
    }

    /**
     * If the area name is null or empty, the header keeps the text it showed before. The alpha
     * argument is not used.
     */
    public void configurePinnedHeader(View headerView, int position, int alpaha) {
        HouseResult itemEntity = getItem(position);
        String headerValue = itemEntity.getArea_name();
        if (!TextUtils.isEmpty(headerValue)) {
            TextView headerTextView = (TextView) headerView.findViewById(R.id.brand_name_title);
            headerTextView.setText(headerValue);
        }
    }

    /**
     * Returns true when the row ends its area group, which hides the divider. For areas [A, A, B],
     * positions 1 and 2 give true and position 0 gives false. If either area name is null, the
     * result is false, so the divider stays visible.
     */
    private boolean needBottom(int position) {
        if (position == getCount() - 1) {
            return true;
        }
        if (position >= 0 && position < getCount()) {
            HouseResult currentEntity = getItem(position);
            HouseResult nextEntity = getItem(position + 1);
            if (currentEntity != null && nextEntity != null) {
                String currentTitle = currentEntity.getArea_name();
                String nextTitle = nextEntity.getArea_name();
                if (nextTitle != null && currentTitle != null) {
                    if (currentTitle.equals(nextTitle)) {
                        return false;
                    } else {
                        return true;
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }

    }

    /**
     * Row 0 always gets a title. For areas [A, A, B], only rows 0 and 2 get one. A null area name
     * on either side means no title.
     */
    private boolean needTitle(int position) {

        if (position == 0) {
            return true;
        }

        if (position < 0) {
            return false;
        } else {
            HouseResult currentEntity = getItem(position);
            HouseResult preEntity = getItem(position - 1);
            if (currentEntity != null && preEntity != null) {
                String currentTitle = currentEntity.getArea_name();
                String preTitle = preEntity.getArea_name();
                if (preTitle != null && currentTitle != null) {
                    if (currentTitle.equals(preTitle)) {
                        return false;
                    } else {
                        return true;
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }
    }

    private boolean isMove(int position) {
        boolean isMove = false;
        HouseResult currentEntity = getItem(position);
        // Checks the bound first because getItem does not, so the last row gets no next entity and
        // returns false.
        HouseResult nextEntity = position + 1 < getCount() ? getItem(position + 1) : null;
        if (currentEntity != null && nextEntity != null) {
            String currentTitle = currentEntity.getArea_name();
            String nextTitle = nextEntity.getArea_name();
            if (currentTitle != null && nextTitle != null) {
                if (!currentTitle.equals(nextTitle)) {
                    isMove = true;
                }
            }
        }
        return isMove;
    }
}
