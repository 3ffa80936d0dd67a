/*
 * Splits one flat emoji list into pages of 27 and serves each page to a ViewPager as a prebuilt
 * grid. The constructor slices the list and inflates one GridView per slice at once, so emojiList
 * and pagerViews stay index-aligned with page positions. instantiateItem and destroyItem only
 * attach and detach those cached grids. setEmojiListener puts a click handler on every cached
 * grid, which works because the grids already exist once construction ends.
 */
package com.jalsalia.vsmei.base.emoji;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.jalsalia.vsmei.R;

import java.util.ArrayList;
import java.util.List;

public class EmojiAdapter extends PagerAdapter
{
    private Context mContext;
    private List<List<String>> emojiList = new ArrayList<List<String>>();
    /**
     * Emoji per page; each grid also has a 28th cell, at index 27, which is the delete key.
     */
    private int childEmojiItemCount = 27;
    private List<View> pagerViews = new ArrayList<View>();
    private EmojiListener emojiListener;
    
    public EmojiAdapter(Emoji emoji, Context ctx)
    {
        mContext = ctx;
        parseEmojiList(emoji);
    }
    
    public void setEmojiListener(EmojiListener listener)
    {
        emojiListener = listener;
        if (pagerViews != null)
        {
            for (View view : pagerViews)
            {
                ((GridView)view).setOnItemClickListener(new AdapterView.OnItemClickListener()
                {
                    
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                    {
                        if (emojiListener != null)
                        {
                            // Index 27 is the delete cell, so it goes to onBackClick rather than
                            // inserting text; blank filler cells still report their empty text as
                            // an emoji.
                            if (position == 27)
                            {
                                emojiListener.onBackClick();
                            }
                            else
                            {
                                emojiListener.onEmojiClick(((TextView)view).getText() == null ? "" : ((TextView)view).getText()
                                        .toString());
                            }
                        }
                    }
                });
            }
        }
    }
    
    /**
     * 解析emoji列表数据
     */
    private void parseEmojiList(Emoji emoji)
    {
        if (emoji != null && emoji.emoji != null && emoji.emoji.size() != 0)
        {
            int childViewCount = 0;
            int emojiTotalSize = emoji.emoji.size();
            
            // The start index is recomputed from the page count on each pass; with 60 emoji the
            // pages are [0,27), [27,54) and [54,60), and the loop stops when the start reaches 81.
            for (int currentIndex = childViewCount * childEmojiItemCount; currentIndex < emojiTotalSize; currentIndex = childViewCount
                    * childEmojiItemCount)
            {
                int targetIndex;
                // A short final page ends at the list size so subList never runs past the end.
                if (currentIndex + childEmojiItemCount > emojiTotalSize)
                {
                    targetIndex = emojiTotalSize;
                }
                else
                {
                    targetIndex = currentIndex + childEmojiItemCount;
                }
                // Each page keeps a subList view over emoji.emoji rather than its own copy.
                List<String> list = emoji.emoji.subList(currentIndex, targetIndex);
                emojiList.add(list);
                createPagerView(list);
                childViewCount++;
            }
        }
    }
    
    /**
     * 根据emoji数据创建表情选择页面
     */
    private void createPagerView(List<String> list)
    {
        GridView gv = (GridView)LayoutInflater.from(mContext).inflate(R.layout.view_emoji_keyboard_page, null);
        EmojiItemAdapter adapter = new EmojiItemAdapter(mContext, list);
        gv.setAdapter(adapter);
        pagerViews.add(gv);
    }
    
    @Override
    public int getCount()
    {
        // One page per slice, so an empty or null emoji list gives zero pages.
        return emojiList.size();
    }
    
    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        // The key object returned by instantiateItem is the grid itself, so identity comparison
        // matches a page to its view.
        return view == object;
    }
    
    /**
     * The grid is only detached; it stays in pagerViews and is re-added when the page comes back.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        ((ViewPager)container).removeView(pagerViews.get(position));
    }
    
    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        ((ViewPager)container).addView(pagerViews.get(position));
        return pagerViews.get(position);
    }
    
}
