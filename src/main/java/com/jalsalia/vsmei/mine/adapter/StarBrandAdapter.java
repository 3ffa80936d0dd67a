/*
 * Shows the user's favourite brands, with one MyFavorBrandResult per row giving an image,
 * discount, name and remaining sale time. setData swaps in the caller's list and setStatus
 * switches between NORMAL and EDIT; both trigger a redraw. getView reads mStatus to decide whether
 * to show the delete mask. Taps on the delete icon report the row position to the DelItemListener.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.synerel.sdk.customui.widget.FrescoImageUtil;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.utils.DateUtil;
import com.jalsalia.vsmei.base.utils.UIUtils;
import com.jalsalia.vsmei.mine.activity.MyStarActivity;
import com.jalsalia.vsmei.mine.model.model.MyFavorBrandResult;

import java.util.ArrayList;
import java.util.List;

public class StarBrandAdapter extends BaseAdapter {

    /**
     * Starts empty, so getCount is 0 before setData; the list is shared with the caller rather
     * than copied.
     */
    private List<MyFavorBrandResult> mDataList = new ArrayList<>();
    private DelItemListener delItemListener;

    private Context mContext;

    /**
     * Every getView call reads this; only EDIT shows the mask and wires up the delete icon.
     */
    protected MyStarActivity.StatusList mStatus = MyStarActivity.StatusList.NORMAL;

    public StarBrandAdapter(Context context) {
        mContext = context;
    }
    /**
     * Keeps the caller's list by reference, so later changes to it appear on the next redraw; a
     * null list makes getCount throw.
     */
    public void setData(List<MyFavorBrandResult> dataList) {
        mDataList = dataList;
        notifyDataSetChanged();
    }
    /**
     * Calls notifyDataSetInvalidated rather than notifyDataSetChanged, so the list drops its
     * current views and redraws the rows in the new mode.
     */
    public void setStatus(MyStarActivity.StatusList status) {
        mStatus = status;
        notifyDataSetInvalidated();
    }
    public List<MyFavorBrandResult> getData() {
        return mDataList;
    }
    
    public void setDelItemLis(DelItemListener delItemListener){
        this.delItemListener = delItemListener;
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
    public Object getItem(int position) {
        return mDataList.get(position);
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // A null parent drops the root layout params of the item XML. Top padding is applied on
        // both paths since a reused row may come from another position.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_item_star_brand, null);
            UIUtils.getInstance().setTopPadding(position, convertView);
            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            UIUtils.getInstance().setTopPadding(position, convertView);
            holder = (ViewHolder) convertView.getTag();

        }

        
        MyFavorBrandResult data = mDataList.get(position);

        String imgUrl = data.mobileImageTwo;
        String id = data.brandId;
        String wh = data.warehouse;
        String zk = data.agio;
        long saleTo = data.sellTimeTo;
        String brandStoreSn = data.brandStoreSn;
        String name = data.brandName;
        
        FrescoImageUtil.displayImgFromNetwork(holder.img, imgUrl);
        // A null or empty discount hides its label entirely instead of showing placeholder text.
        if(TextUtils.isEmpty(zk)){
            holder.zhekou.setVisibility(View.GONE);
        }else{
            holder.zhekou.setVisibility(View.VISIBLE);
            holder.zhekou.setText(TextUtils.isEmpty(zk) ? "未知" : zk);
        }
        // A missing brand name falls back to a fixed placeholder string.
        holder.title.setText(TextUtils.isEmpty(name) ? "未知" : name);
        
        // The remaining-time text is derived from sellTimeTo; when DateUtil returns a null or
        // empty string, the label is hidden.
        String smTime = DateUtil.getBrandSaleTimeLeft(saleTo);
        if(TextUtils.isEmpty(smTime)){
            holder.sellTime.setVisibility(View.GONE);
        }else{
            holder.sellTime.setVisibility(View.VISIBLE);
            holder.sellTime.setText(smTime);
        }
        // In EDIT mode the delete listener is set anew on each bind, so it reports this row's
        // position; the mask colour comes from a color resource.
        if (mStatus == MyStarActivity.StatusList.EDIT) {
            holder.mask.setVisibility(View.VISIBLE);
            holder.mask.setBackgroundColor(mContext.getResources().getColor(R.color.color_for_mask_rl_default));
            holder.deleteMask.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    delItemListener.delListItem(position);
                }
            });
        } else {
            holder.mask.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.mask)
        View mask;
        @InjectView(R.id.delete)
        ImageView deleteMask;

        @InjectView(R.id.image)
        SimpleDraweeView img;
        @InjectView(R.id.id_zhekou)
        TextView zhekou;
        @InjectView(R.id.id_title)
        TextView title;
        @InjectView(R.id.id_selltimeto)
        TextView sellTime;
        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
            // The aspect ratio 2.08 is width over height, so an image 416 pixels wide is drawn 200
            // pixels tall.
            img.setAspectRatio(2.08f);
        }
    }
    
    /**
     * Receives the position of the row whose delete icon was tapped; the adapter itself removes
     * nothing from its list.
     */
    public interface DelItemListener{
        void delListItem(int position);
    }
}
