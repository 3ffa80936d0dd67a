/*
 * Builds a list header for a brand message: when Utils.isNull does not flag the message, it
 * inflates a layout and puts the text into its MarqueeTextView; otherwise it returns an empty
 * layout of zero size.
 */
package com.jalsalia.vsmei.base.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.utils.Utils;

public class NewProductListHeaderDiscountLabel {
	private Context mContext;
	private MarqueeTextView disCountlabelText;
	private View disCountlabelView;
	private String mBrandMsg;
	public NewProductListHeaderDiscountLabel(Context context,String brandMsg){
		mContext = context;
		mBrandMsg = brandMsg;
	}
	public View getView(){
		// Each call creates a new view; the zero-size AbsListView params keep the empty case from
		// taking space when added to a list.
		if(!Utils.isNull(mBrandMsg)){
			disCountlabelView = LayoutInflater.from(mContext).inflate(R.layout.product_list_label_head, null);
			disCountlabelText = (MarqueeTextView) disCountlabelView.findViewById(R.id.labelText);
			disCountlabelText.setText(mBrandMsg);
		}else{
			disCountlabelView = new LinearLayout(mContext);
			disCountlabelView.setLayoutParams(new AbsListView.LayoutParams(0,0));
		}
		return disCountlabelView;
	}
	
	
	
}
