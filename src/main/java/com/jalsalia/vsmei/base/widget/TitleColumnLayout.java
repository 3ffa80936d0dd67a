/*
 * Builds a row of equal-width text tabs with optional vertical dividers and tracks the selected
 * one. Callers add tab titles first and then call setUpLayout, which inflates one item per title,
 * tags it with its index and puts a divider between neighbouring tabs. Taps pass the index to a
 * ColumnClickListener, and selectTab moves the selected state. Colors come from XML attributes, so
 * the one-argument constructor leaves both colors at 0, which is transparent.
 */
package com.jalsalia.vsmei.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.utils.DeviceUtil;

import java.util.ArrayList;

public class TitleColumnLayout extends LinearLayout implements View.OnClickListener
{
	public static class ColumnTab
	{
		String text;

		public ColumnTab(String text2)
		{
			text = text2;
		}
		
	}
	
	public interface ColumnClickListener
	{
		void onColumnClick(int index,View v);
	}

	private ColumnClickListener mColumnClickListener;
	private int dividerColor;
	private int bgColor;
	

	private ArrayList<ColumnTab> mTabs = new ArrayList<ColumnTab>();
	
	/**
	 * The tab currently marked selected; setUpLayout sets it to the first tab.
	 */
	private View lastView;
	private Context context;
	
	/**
	 * Read only while setUpLayout builds dividers, so it must be set before that call to take
	 * effect.
	 */
	private boolean isVisible=true;

	public TitleColumnLayout(Context context) {
		super(context);
		this.context=context;
	}
	public TitleColumnLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		TypedArray typeArray = context.obtainStyledAttributes(attrs, R.styleable.titleColumnLayout);
        // Index 0 of the styleable is the divider color and index 1 the background, falling back
        // to a grey resource and to white.
        dividerColor = typeArray.getColor(0, getResources().getColor(R.color.color_CCCCCCCC));
        bgColor = typeArray.getColor(1, Color.WHITE);
	}

	public void addTab(String text)
	{
		mTabs.add(new ColumnTab(text));
	}

	/**
	 * Adds views each time it is called without removing earlier ones, so it is meant to run once,
	 * after every addTab call.
	 */
	public void setUpLayout()
	{
		this.setBackgroundColor(bgColor);
		int count = mTabs.size();
		// Zero width with weight 1 splits the row evenly between tabs whatever the text lengths;
		// this one params object is shared by all the tabs.
		LayoutParams pa=new LayoutParams(0, LayoutParams.WRAP_CONTENT);
		pa.weight=1;
		
		for (int i = 0; i < count; i++)
		{
			View view = LayoutInflater.from(getContext())
				.inflate(R.layout.title_column_item, null);
			setColumnText(view, mTabs.get(i).text);
			view.setOnClickListener(this);
			view.setTag(i);
			addView(view,pa);
			
			if(i==0)
			{
				lastView=view;
				lastView.setSelected(true);
			}
			
			// Dividers go only between tabs, so three tabs give five children: tab, divider, tab,
			// divider, tab.
			if(i!=count-1)
			{
				View divider=new View(context);
				divider.setBackgroundColor(dividerColor);
				// Two pixels wide and 20 dp tall, centred across the row.
				LinearLayout.LayoutParams dividerpa=new LinearLayout.LayoutParams(2,DeviceUtil.dip2px(20));
				dividerpa.gravity=Gravity.CENTER;
				if(isVisible){
                    divider.setVisibility(View.VISIBLE);
                }
				else{
				    divider.setVisibility(View.GONE);
				}
				addView(divider,dividerpa);
			}
		}
	}
	
	

	public void setmColumnClickListener(ColumnClickListener mColumnClickListener) {
        this.mColumnClickListener = mColumnClickListener;
    }

    private void setColumnText(View view, String text)
	{
		TextView textview = (TextView) view.findViewById(R.id.text);
		textview.setText(text);
	}

	@Override
	public void onClick(View v)
	{
		// The tag set in setUpLayout is the tab's index among tabs, not its child position, since
		// dividers are skipped.
		Integer id = (Integer)v.getTag();
		if(mColumnClickListener!=null)
		{
			mColumnClickListener.onColumnClick(id,v);
		}
	}
	
	public void selectTab(int index)
	{
	    // The bound counts dividers as children; an index that passes but matches no tag clears
	    // every selection and selects nothing.
	    if(index<getChildCount())
	    {
            for(int i=0;i<getChildCount();i++)
            {
                View vw=getChildAt(i);
                vw.setSelected(false);
            }
        
            if(lastView!=null)
            {
                lastView.setSelected(false);
            }
        
            // Tags are boxed Integers and the lookup matches by equals, so the int index finds the
            // tab tagged with that number.
            View view =this.findViewWithTag(index);
            if(view!=null)
            {
                lastView=view;
                lastView.setSelected(true);
            }
	    }
	}
	
	/**
	 * 设置TAB之间的竖线是否可见
	 * @param isVisible
	 */
	public void setVerticalDiverVisible(boolean isVisible){
	    this.isVisible=isVisible;
	}
}
