/*
 * List adapter for a page of tag sections: a leading hot-key row followed by one row per section,
 * all read from the shared MainSectionCacheBean. getView reuses row views through a ViewHolder,
 * sets the row title and then refills the row's FlowLayout with one TextView per tag. Each tag
 * view carries its type, data, row index, index within the row and the row title as keyed tags. A
 * shared click listener reads those tags to build a HotKeySelectCacheBean and open
 * HotDetailActivity.
 */
package com.jalsalia.vsmei.sale.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.synerel.sdk.base.utils.NumberUtils;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.widget.flow.FlowLayout;
import com.jalsalia.vsmei.sale.model.bean.MainSectionCacheBean;
import com.jalsalia.vsmei.sale.model.response.MainSectionResponse;
import com.jalsalia.vsmei.search.activity.HotDetailActivity;
import com.jalsalia.vsmei.search.model.cachebean.HotKeySelectCacheBean;
import com.jalsalia.vsmei.search.model.response.HotKeyResult;

public class MainSectionAdapter extends BaseAdapter{
    private Context mContext;
    /**
     * The singleton is read on every call rather than copied, so changes to its lists show at the
     * next refresh of the list.
     */
    private MainSectionCacheBean cacheBean;

    /**
     * Stored under the itemType key of each tag view; the click listener compares the stored value
     * against ITEMTYPE_HOTKEY and ITEMTYPE_NORMAL.
     */
    public static final String ITEMTYPE_UNUSE = "itemtype_unuse";
    public static final String ITEMTYPE_HOTKEY = "itemtype_hotkey";
    public static final String ITEMTYPE_NORMAL = "itemtype_normal";

    public MainSectionAdapter(Context ctx) {
        mContext = ctx;
        cacheBean = MainSectionCacheBean.getInstance();
    }

    @Override
    public int getCount() {
        // The count is zero unless both lists are set; otherwise it is one hot-key row plus the
        // sections, e.g. 3 sections give 4 rows, and row 2 shows section 1.
        return cacheBean.sectionHotkeyList == null || cacheBean.sectionDatas == null?
                0 : cacheBean.sectionDatas.size()+1;
    }

    @Override
    public Object getItem(int position) {
        Object object = null;
        if(cacheBean.sectionHotkeyList != null){
            if(position == 0){
                object = cacheBean.sectionHotkeyList;
            }else{
                // Past the last section null is returned rather than an exception.
                if(position-1 < cacheBean.sectionDatas.size()){
                    object = cacheBean.sectionDatas.get(position-1);
                }
            }
        }else{
            if(position < cacheBean.sectionDatas.size()){
                object = cacheBean.sectionDatas.get(position);
            }
        }
        return object;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row view gets its holder stored as its tag; a recycled one hands its holder back,
        // so the holder always matches convertView.
        if(convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.section_type_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The title must be set before setChildText, because each tag view copies the title's
        // current text as its label_title; on a recycled row the old title would be copied
        // otherwise.
        if(cacheBean.sectionHotkeyList != null){
            if(position == 0){
                viewHolder.typeTitle.setText(R.string.hotkey_title);
            }else{
                viewHolder.typeTitle.setText(cacheBean.sectionDatas.get(position-1).getTag_class());
            }
        }else{
            viewHolder.typeTitle.setText(cacheBean.sectionDatas.get(position).getTag_class());
        }

        setChildText(viewHolder, position);

        return convertView;
    }

    private void setChildText(ViewHolder holder, int position) {
        if(cacheBean.sectionHotkeyList != null){
            if(position == 0){
                fillWithHotkey(holder, position);
            }else{
                fillWithOthers(holder, cacheBean.sectionDatas.get(position-1), position);
            }
        }else{
            fillWithOthers(holder, cacheBean.sectionDatas.get(position), position);
        }

    }

    private void fillWithHotkey(ViewHolder holder, int position) {
        // A recycled row still holds the previous row's tag views, so they are removed before new
        // ones are added.
        holder.flowLayout.removeAllViews();

        //for child item position
        int i=0;
        for(HotKeyResult.DataEntity.TagListEntity entity : cacheBean.sectionHotkeyList){
            // Inflating against the FlowLayout with attachToRoot false keeps the item layout's own
            // layout parameters; the view is added explicitly below.
            TextView itemTv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.section_type_text_item, holder.flowLayout, false);
            itemTv.setText("#" + entity.getName());
            // Tag keys are the hash codes of fixed strings; itemClickListener reads them back with
            // the same expressions, so both sides must use identical strings.
            itemTv.setTag("itemType".hashCode(), ITEMTYPE_HOTKEY);
            itemTv.setTag("jumpData".hashCode(), entity);
            itemTv.setTag("position".hashCode(), position);
            // i counts tags within this row, 0 for the first.
            itemTv.setTag("itemPosition".hashCode(), i);
            itemTv.setTag("label_title".hashCode(), holder.typeTitle.getText().toString());

            holder.flowLayout.addView(itemTv);
            itemTv.setOnClickListener(itemClickListener);

            i++;
        }
    }

    /**
     * Works like fillWithHotkey, but the tags come from one section entry and are marked
     * ITEMTYPE_NORMAL.
     */
    private void fillWithOthers(ViewHolder holder, MainSectionResponse.DataEntity datas, int position) {
        holder.flowLayout.removeAllViews();

        //for child item position
        int i = 0;
        for(MainSectionResponse.TagListEntity entity : datas.getTags()){
            TextView itemTv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.section_type_text_item, holder.flowLayout, false);
            itemTv.setText("#" + entity.getName());
            itemTv.setTag("itemType".hashCode(), ITEMTYPE_NORMAL);
            itemTv.setTag("jumpData".hashCode(), entity);
            itemTv.setTag("position".hashCode(), position);
            itemTv.setTag("itemPosition".hashCode(), i);
            itemTv.setTag("label_title".hashCode(), holder.typeTitle.getText().toString());

            holder.flowLayout.addView(itemTv);
            itemTv.setOnClickListener(itemClickListener);

            i++;
        }
    }

    class ViewHolder{
        @InjectView(R.id.main_section_type_title)
        TextView typeTitle;
        @InjectView(R.id.main_section_flowlayout)
        FlowLayout flowLayout;

        public ViewHolder(View view){
            ButterKnife.inject(this, view);
        }
    }

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The type tag decides how the clicked tag's data becomes a HotKeySelectCacheBean; a
            // new bean is built for each click.
            String itemType = v.getTag("itemType".hashCode()).toString();
            HotKeySelectCacheBean cacheBean = new HotKeySelectCacheBean();
            if(itemType.equals(ITEMTYPE_HOTKEY)){
                cacheBean.data = (HotKeyResult.DataEntity.TagListEntity) v.getTag("jumpData".hashCode());
                // The hot-key entity goes into the bean as is, so cp_from = 1 is written onto the
                // same object held in the cache's hot-key list.
                cacheBean.data.cp_from = 1;
            }

            //数据转换
            if(itemType.equals(ITEMTYPE_NORMAL)){
                MainSectionResponse.TagListEntity entity = (MainSectionResponse.TagListEntity) v.getTag("jumpData".hashCode());
                // Section tags have another class, so the fields the detail screen receives are
                // copied one by one into a new hot-key entity, with cp_from set to 1.
                HotKeyResult.DataEntity.TagListEntity mydata = new HotKeyResult.DataEntity.TagListEntity();
                mydata.setId(entity.getId());
                mydata.setName(entity.getName());
                mydata.setAttribute(entity.getAttribute());
                mydata.setWeight(entity.getWeight());
                mydata.setStatus(entity.getStatus());
                mydata.setApp_id(entity.getApp_id());
                mydata.cp_from = 1;
                cacheBean.data = mydata;
            }

            Intent intent = new Intent(mContext, HotDetailActivity.class);
            intent.putExtra("BaseExchangeModel", cacheBean);
            // Row and tag indexes were stored as Integer tags; they are turned to strings and
            // parsed back to int by NumberUtils.getInt.
            intent.putExtra("position", NumberUtils.getInt(v.getTag("position".hashCode()).toString()));
            intent.putExtra("itemType", v.getTag("itemType".hashCode()).toString());
            intent.putExtra("itemPosition", NumberUtils.getInt(v.getTag("itemPosition".hashCode()).toString()));
            intent.putExtra("label_title", v.getTag("label_title".hashCode()).toString());
            mContext.startActivity(intent);
        }
    };

}
