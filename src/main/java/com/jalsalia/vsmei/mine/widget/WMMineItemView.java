/*
 * Builds one settings-style row by inflating a fixed layout into this RelativeLayout and
 * configuring its children from XML attributes. The constructor first computes default pixel
 * sizes, then initView inflates the layout, looks up each child and reads the styleable array,
 * which the layout helpers consume by raw index to set text, color, size and visibility. After
 * construction, the public setters change the texts, the visibility of the arrow, red text and red
 * dot, the switch state and listener, and the head image at run time. Every child reference is
 * assigned in initView, so the setters rely on the constructor having finished.
 */
package com.jalsalia.vsmei.mine.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.synerel.sdk.customui.widget.FrescoImageUtil;
import com.jalsalia.vsmei.R;

public class WMMineItemView extends RelativeLayout {

	private TextView mLeftTv;
	private TextView mRihgtTv;
	private TextView mRightTvRed;
	private ImageView mLeftIcon;
	private ImageView mRightImgArrow;
	private ImageView mImgRedDot;
	private SimpleDraweeView mImgUserHead;
	private View mWrapSwitcher;
	private NotificationSwitchViewer mSwitcher;

	/**
	 * Kept from the constructor so initView can read the styleable values after the default sizes
	 * are computed.
	 */
	private AttributeSet mAttributeSet;
	private Context mContext;
	/**
	 * Obtained once in initView; each layout helper receives it and reads only its own indices.
	 */
	private TypedArray mTypedArray;

	public WMMineItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		mAttributeSet = attrs;

		// Defaults must exist before initView, because the layout helpers fall back to
		// DEFAULT_TEXT_SIZE and DEFAULT_LEFT_MARGIN when an attribute is absent.
		setDefaultSize();
		initView();
	}

	/**
	 * Only VISIBLE, INVISIBLE and GONE are applied; any other int leaves the arrow as it was.
	 */
	public void setRightArrowStatus(int status){
		switch (status){
			case View.VISIBLE:
				mRightImgArrow.setVisibility(View.VISIBLE);
				break;
			case View.INVISIBLE:
				mRightImgArrow.setVisibility(View.INVISIBLE);
				break;
			case View.GONE:
				mRightImgArrow.setVisibility(View.GONE);
				break;
		}
	}

	/**
	 * Null or empty text hides the red label with GONE, so it takes no space; any other text shows
	 * it.
	 */
	public void setmRightTvRedStr(String paramStr){
		if(TextUtils.isEmpty(paramStr)){
			mRightTvRed.setVisibility(View.GONE);
		}else{
			mRightTvRed.setVisibility(View.VISIBLE);
			mRightTvRed.setText(paramStr);
		}
	}

	/**
	 * As with the arrow, an int other than the three visibility constants changes nothing.
	 */
	public void setRightTextRedStatus(int status){
		switch (status){
			case View.VISIBLE:
				mRightTvRed.setVisibility(View.VISIBLE);
				break;
			case View.INVISIBLE:
				mRightTvRed.setVisibility(View.INVISIBLE);
				break;
			case View.GONE:
				mRightTvRed.setVisibility(View.GONE);
				break;
		}
	}

	/**
	 * Pixel values derived from dip in setDefaultSize and used only as fallbacks for unset
	 * attributes.
	 */
	private float DEFAULT_TEXT_SIZE;
	private float DEFAULT_LEFT_MARGIN;

	private void setDefaultSize() {
		// For example, on a density of 2.0, 14 dip becomes (int)(28 + 0.5) = 28 px.
		DEFAULT_TEXT_SIZE = dip2px(mContext, 14);
		DEFAULT_LEFT_MARGIN = dip2px(mContext, 10);
	}

	private void initView() {
		// Inflating with this as root attaches the layout's children to this view, so the
		// findViewById calls below search them.
		LayoutInflater.from(mContext).inflate(R.layout.wm_user_center_item_layout, this);
		mLeftTv = (TextView) findViewById(R.id.left_tv);
		mRihgtTv = (TextView) findViewById(R.id.right_tv);
		mRightTvRed = (TextView) findViewById(R.id.right_tv_red);
		mLeftIcon = (ImageView) findViewById(R.id.left_icon);
		mRightImgArrow = (ImageView) findViewById(R.id.right_img_arrow);
		mImgRedDot = (ImageView) findViewById(R.id.img_red_dot);
		mImgUserHead = (SimpleDraweeView) findViewById(R.id.right_img_user_head);
		mWrapSwitcher = findViewById(R.id.wrap_switcher);
		mSwitcher =  (NotificationSwitchViewer)findViewById(R.id.switcher);
		mSwitcher.setImageResource(R.drawable.switch_on, R.drawable.switch_off, R.drawable.switch_button);

		// The returned array follows the order of the WMMineItemViewStyle styleable, which is why
		// the helpers below read values by plain index.
		mTypedArray = mContext.obtainStyledAttributes(mAttributeSet, R.styleable.WMMineItemViewStyle);

		// ----- 具体赋值
		layoutLeftTv(mTypedArray);
		layoutLeftIcon(mTypedArray);
		layoutRightTv(mTypedArray);
		layoutRightArrow(mTypedArray);
		layoutRightTvRed(mTypedArray);
		layoutRedDot(mTypedArray);
		layoutHead(mTypedArray);
		layoutSwitcher(mTypedArray);
	}

	private void layoutLeftTv(TypedArray mTypedArray){
		// Index 3 gives the left text, 1 its color (dark grey by default) and 0 its size;
		// COMPLEX_UNIT_PX is used because getDimension already returns pixels.
		mLeftTv.setText(mTypedArray.getString(3));
		mLeftTv.setTextColor(mTypedArray.getColor(1, 0xff333333));
		mLeftTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTypedArray.getDimension(0, DEFAULT_TEXT_SIZE));
	}

	private void layoutLeftIcon(TypedArray mTypedArray){
		// The drawable at index 5 is read only when the flag at index 4 is true; otherwise the
		// icon is GONE.
		boolean bLeftTv = mTypedArray.getBoolean(4, false);
		if(bLeftTv){
			mLeftIcon.setVisibility(View.VISIBLE);
			mLeftIcon.setImageDrawable(mTypedArray.getDrawable(5));
		}else{
			mLeftIcon.setVisibility(View.GONE);
		}
	}

	private void layoutRightTvRed(TypedArray mTypedArray){
		//右侧红色文本
		boolean bRightTvRed = mTypedArray.getBoolean(17, false);
		// Off unless the flag at index 17 is set; text, size and color then come from indices 18,
		// 14 and 15.
		if(bRightTvRed){
			mRightTvRed.setVisibility(View.VISIBLE);
			mRightTvRed.setText(mTypedArray.getString(18));
			mRightTvRed.setTextSize(TypedValue.COMPLEX_UNIT_PX,mTypedArray.getDimension(14,DEFAULT_TEXT_SIZE));
			mRightTvRed.setTextColor(mTypedArray.getColor(15, 0xffffffff));
		}else{
			mRightTvRed.setVisibility(View.GONE);
		}
	}

	private void layoutRightTv(TypedArray mTypedArray){
		//右侧文本
		boolean bRightTv = mTypedArray.getBoolean(12, true);
		// Unlike the red label, the right text shows by default because the flag at index 12
		// defaults to true.
		if(bRightTv){
			mRihgtTv.setVisibility(View.VISIBLE);
			mRihgtTv.setText(mTypedArray.getString(13));
			mRihgtTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,mTypedArray.getDimension(9,DEFAULT_TEXT_SIZE));
			mRihgtTv.setTextColor(mTypedArray.getColor(10, 0xffCCCCCC));
		}else{
			mRihgtTv.setVisibility(View.GONE);
		}
	}
	public void setRightText(String text){
		// Null is mapped to an empty string before setText, clearing the previous text.
		if(text ==null) {
			mRihgtTv.setText("");
		}else{
			mRihgtTv.setText(text);
		}
	}
	public void setLeftText(String text){
		if(text ==null) {
			mLeftTv.setText("");
		}else{
			mLeftTv.setText(text);
		}
	}
	private void layoutRightArrow(TypedArray mTypedArray){
		// The arrow shows by default; when turned off it becomes INVISIBLE, so its space in the
		// row is kept.
		boolean bArrow = mTypedArray.getBoolean(7, true);
		if(bArrow){
			mRightImgArrow.setVisibility(View.VISIBLE);
			// The cast requires the arrow's parent in the inflated layout to be a LinearLayout;
			// the right margin comes from index 6 in pixels, falling back to the 10 dip default.
			LinearLayout.LayoutParams lp= (LinearLayout.LayoutParams) mRightImgArrow.getLayoutParams();
			lp.setMargins(0, 0, mTypedArray.getDimensionPixelSize(6, (int)DEFAULT_LEFT_MARGIN), 0);
			mRightImgArrow.setLayoutParams(lp);
		}else{
			mRightImgArrow.setVisibility(View.INVISIBLE);
		}
	}

	private void layoutSwitcher(TypedArray mTypedArray){
		// The switch wrapper stays GONE unless the flag at index 8 is true.
		boolean bSwitcher = mTypedArray.getBoolean(8, false);
		if(bSwitcher){
			mWrapSwitcher.setVisibility(View.VISIBLE);
		}else{
			mWrapSwitcher.setVisibility(View.GONE);
		}
	}

	public void setSwitchState(boolean switchState){
		mSwitcher.setSwitchState(switchState);
	}

	public void setSwitchListener(NotificationSwitchViewer.NotificationListener listener){
		// The listener is handed to the switch's own onClick method, which registers it there.
		mSwitcher.onClick(listener);
	}

	private void layoutRedDot(TypedArray mTypedArray){
		boolean bRedDot = mTypedArray.getBoolean(19, false);
		if(bRedDot){
			mImgRedDot.setVisibility(View.VISIBLE);
		}else{
			mImgRedDot.setVisibility(View.GONE);
		}
	}

	/**
	 * Hiding here uses INVISIBLE while layoutRedDot uses GONE, so toggling at run time keeps the
	 * dot's space in the row.
	 */
	public void setRedDotVisible(boolean visible){
		if(visible){
			mImgRedDot.setVisibility(View.VISIBLE);
		}else{
			mImgRedDot.setVisibility(View.INVISIBLE);
		}
	}

	private void layoutHead(TypedArray mTypedArray){
		boolean bHead = mTypedArray.getBoolean(21, false);
		if(bHead){
			mImgUserHead.setVisibility(View.VISIBLE);
			// Shows a placeholder head from a drawable resource until setHeadImg supplies a real
			// image.
			mImgUserHead.setImageURI(FrescoImageUtil.getUriFromRes(R.drawable.icon_login_head));
		}else{
			mImgUserHead.setVisibility(View.GONE);
		}
	}

	public void setHeadImg(String path){
		// A null path leaves the current image in place.
		if(path == null){
			return;
		}
		// Any path containing "http" is loaded from the network; every other path is treated as a
		// local file.
		if(path.contains("http")){
			FrescoImageUtil.displayImgFromNetwork(mImgUserHead, path);
		}else{
			mImgUserHead.setImageURI(FrescoImageUtil.getUriFromFile(path));
		}
	}

	/**
	 * Adding 0.5 before truncation rounds to the nearest pixel: 7 dip at density 1.5 gives 10.5 +
	 * 0.5 = 11 px.
	 */
	public static int dip2px(Context context, float dipValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dipValue * scale + 0.5f);
	}


	/**
	 * Exposes the right TextView itself for callers that need more than setRightText.
	 */
	public TextView getRightTextView(){
		return mRihgtTv;
	}
}
