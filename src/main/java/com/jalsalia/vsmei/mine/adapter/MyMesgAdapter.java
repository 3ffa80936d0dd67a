/*
 * Shows a list of user messages, one row per item. Each row has a title, a type icon, an action
 * text and a divider. Rows are recycled through a ViewHolder. A row's read status (0 or 1) picks
 * its title colour and which of two icons is used for each known type.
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

import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.circle.model.response.UserMsgItem;

import java.util.ArrayList;

public class MyMesgAdapter extends BaseAdapter{

    private Context mContext;
    /**
     * Starts empty, so getCount is 0 until setData is called.
     */
    private ArrayList<UserMsgItem> mDataList = new ArrayList<UserMsgItem>();

    private static class ViewHolder{
        public TextView tvTitle;
        public TextView tvAction;
        public ImageView typeNameImg;
        public View lineDevide;
    }
    
    public MyMesgAdapter(Context context){
        this.mContext = context;
    }
    
    public void setData(ArrayList<UserMsgItem> list){
        // ArrayList.clone makes a shallow copy, so later adding or removing in the caller's list
        // does not change the rows; the items themselves are still shared.
        this.mDataList = (ArrayList<UserMsgItem>) list.clone();
        this.notifyDataSetChanged();
    }
    
    /**
     * Returns the adapter's own copy, not the list passed to setData.
     */
    public ArrayList<UserMsgItem> getData(){
        return this.mDataList;
    }
    
    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A recycled row already carries its holder as a tag; a new row is inflated and its views
        // are looked up once.
        if(view != null){
            viewHolder = (ViewHolder) view.getTag();
        }else{
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_item_my_mesg, null);
            
            viewHolder.tvTitle = (TextView) view.findViewById(R.id.title);
            viewHolder.typeNameImg = (ImageView) view.findViewById(R.id.icon_type);
            viewHolder.tvAction = (TextView) view.findViewById(R.id.summery);
            viewHolder.lineDevide = (View) view.findViewById(R.id.line_divide);

            view.setTag(viewHolder);
        }
        
        if(!TextUtils.isEmpty(mDataList.get(i).title)){
            viewHolder.tvTitle.setVisibility(View.VISIBLE);
            viewHolder.tvTitle.setText(mDataList.get(i).title);
        }else{
            viewHolder.tvTitle.setVisibility(View.INVISIBLE);
        }
        
        // Status 0 and 1 each get their own title colour, and the icon choices below follow the
        // same two values.
        if(mDataList.get(i).status == 0){
            viewHolder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.app_text_black));
        }else if(mDataList.get(i).status == 1){
            viewHolder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.mine_adpter_tv_color));
        }
        
        String typeName = mDataList.get(i).typeName;
        
        // Only the four known type names get an icon; a null, empty or unknown type hides it.
        if(!TextUtils.isEmpty(typeName)){
            viewHolder.typeNameImg.setVisibility(View.VISIBLE);
            if(typeName.equals("question")){
                
                if(mDataList.get(i).status == 0){
                    viewHolder.typeNameImg.setImageResource(R.drawable.icon_weidu_wenwne);
                }else if(mDataList.get(i).status == 1){
                    viewHolder.typeNameImg.setImageResource(R.drawable.icon_yidu_wenwen);
                }
                
            }else if(typeName.equals("article")){
                
                if(mDataList.get(i).status == 0){
                    viewHolder.typeNameImg.setImageResource(R.drawable.icon_weidu_news);
                }else if(mDataList.get(i).status == 1){
                    viewHolder.typeNameImg.setImageResource(R.drawable.icon_yidu_news);
                }
                
            }else if(typeName.equals("weimei_probation")){
                
                if(mDataList.get(i).status == 0){
                    viewHolder.typeNameImg.setImageResource(R.drawable.icon_weidu_freetry);
                }else if(mDataList.get(i).status == 1){
                    viewHolder.typeNameImg.setImageResource(R.drawable.icon_yidu_freetry);
                }
                
            }else if(typeName.equals("weimei_install")){
                
                if(mDataList.get(i).status == 0){
                    viewHolder.typeNameImg.setImageResource(R.drawable.icon_weidu_installgift);
                }else if(mDataList.get(i).status == 1){
                    viewHolder.typeNameImg.setImageResource(R.drawable.icon_yidu_installgift);
                }
                
            }else{
                viewHolder.typeNameImg.setVisibility(View.GONE);
            }
        }else{
            viewHolder.typeNameImg.setVisibility(View.GONE);
        }
        
        viewHolder.tvAction.setVisibility(View.VISIBLE);
        // The two weimei types always show the fixed text meaning the application succeeded; the
        // others take their text from the string array.
        if(typeName != null && (typeName.equals("weimei_probation") || typeName.equals("weimei_install"))){
            viewHolder.tvAction.setText("申请成功");
        }else{
            String[] strAction = mContext.getResources().getStringArray(R.array.txt_my_mesg_type);
            int index = mDataList.get(i).action;

            // action is 1-based, so any value from 1 up to the array length is valid; with three
            // entries, action 3 shows strAction[2], while 0 or 4 hides the text.
            if(index < strAction.length + 1 && index > 0){
                viewHolder.tvAction.setText(strAction[index - 1]);
            }else{
                viewHolder.tvAction.setVisibility(View.INVISIBLE);
            }
        }

        // The divider is hidden on the last row only.
        if(i == mDataList.size()-1)
            viewHolder.lineDevide.setVisibility(View.INVISIBLE);
        else
            viewHolder.lineDevide.setVisibility(View.VISIBLE);

        return view;
    }

    /**
     * BaseAdapter's defaults give a single view type, so every recycled row has the same layout.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return super.getViewTypeCount();
    }
}
