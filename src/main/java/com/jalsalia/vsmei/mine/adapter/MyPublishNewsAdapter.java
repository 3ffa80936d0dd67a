/*
 * Backs a list of the user's published news posts, with one row per CircleListItemModel. setData
 * copies the list and triggers a redraw. getView then inflates a row or reuses one, keeps its
 * widgets in a ViewHolder bound through ButterKnife, and fills in the image, title, counts, video
 * badge and review flag. Taps on the image go by position to an optional ItemClickListener. The
 * listener is read at click time, so it can be set or replaced at any point.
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
import com.jalsalia.vsmei.base.utils.UIUtils;
import com.jalsalia.vsmei.circle.model.bean.CircleListItemModel;

import java.util.ArrayList;

public class MyPublishNewsAdapter extends BaseAdapter{
	


    /**
     * Starts empty, so getCount returns 0 before any setData call; positions in getView, getItem
     * and click callbacks index into this list.
     */
    private ArrayList<CircleListItemModel> mDataList = new ArrayList<>();
    private Context mContext;
    private ItemClickListener mItemClickListener;
    public MyPublishNewsAdapter(Context context){
        mContext = context;
    }


    /**
     * Stores a shallow copy, so later adds or removes on the caller's list don't reach the
     * adapter, though both lists share the item objects; a null argument throws at clone.
     */
    public void setData(ArrayList<CircleListItemModel> dataList) {
        mDataList = (ArrayList<CircleListItemModel>) dataList.clone(); 
        notifyDataSetChanged();
    }
    /**
     * Returns the adapter's own copy, so changes made through it alter what is shown but trigger
     * no notifyDataSetChanged.
     */
    public ArrayList<CircleListItemModel> getData(){
        return mDataList;
    }


    public void setItemClickListener(ItemClickListener listener){
        this.mItemClickListener = listener;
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
    
    /**
     * All items use one row layout, so both view-type methods keep the BaseAdapter defaults.
     */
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
        
        // Inflating with a null parent drops the root's layout params from the item XML. The top
        // padding is set on both paths because a reused row may have been laid out for another
        // position.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_item_publish_news, null);
            UIUtils.getInstance().setTopPadding(position, convertView);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            UIUtils.getInstance().setTopPadding(position, convertView);
            holder = (ViewHolder) convertView.getTag();
        }
        CircleListItemModel data = mDataList.get(position);
        String imgUrl = data.imgurl;
        boolean isVideo = data.isVideo;
        String titleType = data.titleType;
        String newsTitle = data.title;
        String pv = data.weiguan;
        String sh = data.zan;
        int status = data.status;
        
        // Visibility is set in both branches because a recycled row may still carry the badge
        // state of a video item.
        if(isVideo){
        holder.videoIcon.setVisibility(View.VISIBLE);
        }else{
        holder.videoIcon.setVisibility(View.GONE);
        }
        FrescoImageUtil.displayImgFromNetwork(holder.img, imgUrl);
        // Null or empty strings become empty text, which clears any value left over from a reused
        // row.
        holder.titIntro.setText(TextUtils.isEmpty(newsTitle) ? "" : newsTitle);
        holder.pvNum.setText(TextUtils.isEmpty(pv) ? "" : pv);
        holder.huaNum.setText(TextUtils.isEmpty(sh) ? "" : sh);

        // 2: not passed, 3: under review; other states show no flag
        switch (status) {

            // INVISIBLE hides the flag but keeps its layout space.
            case 1:
                holder.statusFlag.setVisibility(View.INVISIBLE);
                break;
            case 2:
                holder.statusFlag.setVisibility(View.VISIBLE);
                holder.statusFlag.setBackgroundResource(R.drawable.star_news_ic_nopass);
                break;
            case 3:
                holder.statusFlag.setVisibility(View.VISIBLE);
                holder.statusFlag.setBackgroundResource(R.drawable.star_news_ic_checking);
                break;
            default:
                break;

        }
        
        // A new listener is attached on each bind, so the captured position matches the current
        // row; with no ItemClickListener set, taps do nothing.
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener!=null) {
                    mItemClickListener.onImgClick(position);
                }
            }
        });
        
        return convertView;
    }
    
    public interface ItemClickListener{
        void onImgClick(int position);
    } 
    static class ViewHolder {

        @InjectView(R.id.mask)
        View mask;
        @InjectView(R.id.delete)
        ImageView deleteMask;
        @InjectView(R.id.star_news_ic_status)
        ImageView statusFlag;
        @InjectView(R.id.video_icon_flag)
        ImageView videoIcon;

        @InjectView(R.id.image)
        SimpleDraweeView img;
        @InjectView(R.id.news_title_introduce)
        TextView titIntro;
        @InjectView(R.id.item_zan_num)
        TextView pvNum;
        @InjectView(R.id.item_hua_num)
        TextView huaNum;
        /**
         * The aspect ratio 1.34 is width over height, so an image 268 pixels wide is drawn 200
         * pixels tall.
         */
        public ViewHolder(View view){
            ButterKnife.inject(this,view);
            img.setAspectRatio(1.34f);
        }
    }

}
