/*
 * Builds the emoji keyboard: a ViewPager of emoji grids above a row of page-indicator dots. Every
 * constructor inflates the layout and calls setUpEmoji. That method loads the shared
 * WeimeiConfig.emoji list from the emoji.json asset when the list is absent or empty, hands it to
 * an EmojiAdapter and adds one dot per page. Loading also drops strings that measure narrower than
 * a digit and writes the filtered list back to the shared config, so later views reuse it without
 * reading the asset again. Selecting a page highlights its matching dot.
 */
package com.jalsalia.vsmei.base.emoji;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.synerel.sdk.base.BaseApplication;
import com.synerel.sdk.warehouse.util.StringHelper;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.constants.WeimeiConfig;
import com.jalsalia.vsmei.base.utils.JsonUtils;
import com.jalsalia.vsmei.base.utils.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class EmojiView extends LinearLayout
{
    private Context mContext;
    private ViewPager emojiPager;
    private LinearLayout indicator;
    private EmojiListener emojiListener;
    private EmojiAdapter emojiAdapter;
    private List<ImageView> pointViews;
    private int current = 0;
    
    public EmojiView(Context context)
    {
        super(context);
        initView(context);
    }
    
    public EmojiView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView(context);
    }
    
    public EmojiView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initView(context);
    }
    
    private void initView(Context context)
    {
        mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.view_emoji_keyboard, this);
        emojiPager = (ViewPager)findViewById(R.id.emoji_viewpager);
        indicator = (LinearLayout)findViewById(R.id.emoji_index_view);
        setUpEmoji();
    }
    
    private void setUpEmoji()
    {
        // The asset is read only when the shared list is missing or empty, so later EmojiViews
        // reuse the already filtered list.
        if (WeimeiConfig.emoji == null || WeimeiConfig.emoji.emoji.size() == 0)
        {
            loadEmoji();
        }
        // The adapter builds all page grids in its constructor, so initPoint can count the pages
        // straight away.
        emojiAdapter = new EmojiAdapter(WeimeiConfig.emoji, mContext);
        emojiPager.setAdapter(emojiAdapter);
        initPoint();
        emojiPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {

            @Override
            public void onPageSelected(int position)
            {
                current = position - 1;
                // Dot indexes equal page indexes, so the selected position is passed unchanged.
                draw_Point(position);
            }
            
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2)
            {
            }
            
            @Override
            public void onPageScrollStateChanged(int arg0)
            {
            }
        });
    }
    
    /**
     * 加载所有的表情数据
     */
    public static void loadEmoji()
    {
        InputStream is = null;
        try
        {
            is = BaseApplication.getAppContext().getAssets().open("emoji.json");
            String jsonData = StringHelper.inputStream2String(is);
            WeimeiConfig.emoji = JsonUtils.parseJson2Obj(jsonData, Emoji.class);
        }
        catch (IOException e1)
        {
            e1.printStackTrace();
        }
        finally
        {
            // The stream is closed in finally whether reading or parsing succeeded or threw.
            if (!Utils.isNull(is))
            {
                try
                {
                    is.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
        // Filtering runs right after loading, so the list stored in WeimeiConfig is filtered
        // before any adapter pages it.
        deleteUnSupportEmoji();
    }
    
    /**
     * 删除项目不支持的emoji
     */
    public static void deleteUnSupportEmoji()
    {
        ArrayList<String> keepList = new ArrayList<String>();
        
        // Each string is measured at a fixed text size of 10 against the width of "1"; anything
        // narrower is treated as unprintable and dropped.
        Paint p = new Paint();
        p.setTextSize(10F);
        float singleCharWidth = p.measureText("1");
        
        for (String s : WeimeiConfig.emoji.emoji)
        {
            float length = p.measureText(s);
            
            if (length >= singleCharWidth) // 能打印出来的字符
            {
                keepList.add(s);
            }
        }
        // Replaces the shared list with the kept strings, in their original order.
        WeimeiConfig.emoji.emoji = keepList;
    }
    
    public void setEmojiListener(EmojiListener listener)
    {
        emojiListener = listener;
        // A null listener is not forwarded, so the grids keep whatever listener they had before.
        if (emojiListener != null)
        {
            emojiAdapter.setEmojiListener(emojiListener);
        }
    }
    
    private void initPoint()
    {
        // One dot per adapter page, created in page order so that dot i matches page i.
        pointViews = new ArrayList<ImageView>();
        // 小圆点图标
        for (int i = 0; i < emojiAdapter.getCount(); i++)
        {
            ImageView imageView = new ImageView(mContext);
            imageView.setBackgroundResource(R.drawable.icon_jw_face_index_nor);
            LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            layoutParams.leftMargin = 10;
            layoutParams.rightMargin = 10;
            // Raw pixel sizes: each dot is 8 by 8 with 10 on each side.
            layoutParams.width = 8;
            layoutParams.height = 8;
            indicator.addView(imageView, layoutParams);
            // The first dot starts highlighted because the pager opens on page 0.
            if (i == 0)
            {
                // 默认选中第一张图片
                imageView.setBackgroundResource(R.drawable.icon_jw_face_index_prs);
            }
            pointViews.add(imageView);
        }
    }
    
    /**
     * 高亮当前页对应的小圆点
     */
    public void draw_Point(int index)
    {
        // Resets every dot and highlights only the one at the given index; an out-of-range index
        // leaves all dots in the normal state.
        for (int i = 0; i < pointViews.size(); i++)
        {
            if (index == i)
            {
                pointViews.get(i).setBackgroundResource(R.drawable.icon_jw_face_index_prs);
            }
            else
            {
                pointViews.get(i).setBackgroundResource(R.drawable.icon_jw_face_index_nor);
            }
        }
    }
}
