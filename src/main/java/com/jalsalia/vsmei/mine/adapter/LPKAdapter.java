/*
 * Shows a list of GiftCardInfo entries, each as a row with its money amount, a validity line and a
 * selection mark. setData swaps in a new list and refreshes the list, and getView recycles rows
 * through a ViewHolder stored in each row's tag. The flag passed to the constructor decides
 * whether the selection mark appears at all. When it does, each entry's isSelected and uiStatus
 * choose the mark's picture and whether markView shows.
 */
package com.jalsalia.vsmei.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.synerel.sdk.vippms.model.GiftCardInfo;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class LPKAdapter extends BaseAdapter {
    /**
     * Starts empty, so getCount returns 0 before setData is called. setData keeps the given
     * reference, so it must not be null, because getCount and getView read it directly.
     */
    private List<GiftCardInfo> mDataList = new ArrayList<GiftCardInfo>();
    /**
     * When true, rows show the selection mark. When false, the mark is INVISIBLE and still keeps
     * its space.
     */
    private boolean pageFlag = false;
    private Context mContext;

    public LPKAdapter(Context pageContext, boolean flag) {
        this.pageFlag = flag;
        mContext = pageContext;

    }

    public void setData(List<GiftCardInfo> mDataList) {
        this.mDataList = mDataList;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int i) {
        return mDataList.get(i);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return super.getViewTypeCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_item_lpk_list, null);
            // Padding is set on both paths because a recycled row can be bound to a different
            // position.
            UIUtils.getInstance().setTopPadding(position, convertView);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            UIUtils.getInstance().setTopPadding(position, convertView);
            holder = (ViewHolder) convertView.getTag();
        }
        final GiftCardInfo model = mDataList.get(position);
        // rc turns a null or blank value into an empty string.
        holder.couponFav.setText(rc(model.money));
        String endTIme = rc(model.stopTime);
        // For example, a null stopTime leaves the date part empty, so only the label, the tabs and
        // 至 are shown.
        holder.endTime.setText("使用期限：现在" + '\t' + "至" + '\t' + endTIme);
        if (pageFlag) {
            holder.isStatusFlag.setVisibility(View.VISIBLE);
            // The isSelected check just below replaces this picture either way.
            holder.isStatusFlag.setBackgroundResource(R.drawable.coupon_listitem_select_false);
            if (model.isSelected) {
                holder.isStatusFlag.setBackgroundResource(R.drawable.coupon_listitem_select_true);
            } else {
                holder.isStatusFlag.setBackgroundResource(R.drawable.coupon_listitem_select_false);
            }

            // uiStatus overrides the isSelected picture: 0 is unselected, 1 is selected, and 2 is
            // unselected with markView shown. Any other value keeps the isSelected picture and
            // leaves markView as the recycled row had it.
            switch (model.uiStatus) {
                case 0:
                    holder.markView.setVisibility(View.GONE);
                    holder.isStatusFlag.setVisibility(View.VISIBLE);
                    holder.isStatusFlag.setBackgroundResource(R.drawable.coupon_listitem_select_false);
                    break;
                case 1:
                    holder.markView.setVisibility(View.GONE);
                    holder.isStatusFlag.setVisibility(View.VISIBLE);
                    holder.isStatusFlag.setBackgroundResource(R.drawable.coupon_listitem_select_true);
                    break;
                case 2:
                    holder.markView.setVisibility(View.VISIBLE);
                    holder.isStatusFlag.setVisibility(View.VISIBLE);
                    holder.isStatusFlag.setBackgroundResource(R.drawable.coupon_listitem_select_false);
                    break;
                default:
                    break;
            }

        } else {
            // markView is not touched here, so it keeps the visibility it got from the layout.
            holder.isStatusFlag.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    // Returns "" for null or blank text, otherwise the text unchanged
    private String rc(String orgin) {
        return (TextUtils.isEmpty(orgin) || TextUtils.isEmpty(orgin.trim())) ? "" : orgin;
    }


    /**
     * Holds a row's four views so a recycled row needs no new lookups. ButterKnife.inject fills
     * the fields when the holder is constructed.
     */
    static class ViewHolder {
        @InjectView(R.id.couponFav)
        TextView couponFav;

        @InjectView(R.id.endTime)
        TextView endTime;

        @InjectView(R.id.isStatusFlag)
        ImageView isStatusFlag;

        @InjectView(R.id.markview)
        View markView;

        public ViewHolder(View rootView) {
            ButterKnife.inject(this, rootView);
        }
    }
}
