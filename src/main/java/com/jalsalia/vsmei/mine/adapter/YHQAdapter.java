/*
 * Feeds a ListView of coupons from a list of VoucherInfoBundle entries, and draws each entry as
 * one of three row kinds picked by the bundle's type: usable coupon, unusable coupon or section
 * title. getView dispatches on that type to a builder that inflates or reuses a row through its
 * ButterKnife holder, fills the texts and picks the type badge from couponType and couponField.
 * The builder then lays the row out according to the pageFlag given at construction. With pageFlag
 * set, usable rows show a selection icon driven by uiStatus, and unusable rows show the scope text
 * with an expand arrow. Otherwise, brand coupons get one clickable chip per brand, which opens the
 * product list, and other coupons get plain scope text.
 */
package com.jalsalia.vsmei.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.synerel.sdk.vippms.model.CouponItem;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.manager.ActivityExchangeController;
import com.jalsalia.vsmei.base.model.VoucherInfoBundle;
import com.jalsalia.vsmei.base.utils.DeviceUtil;
import com.jalsalia.vsmei.base.utils.JsonUtils;
import com.jalsalia.vsmei.base.utils.UIUtils;
import com.jalsalia.vsmei.sale.activity.ProductListActivity;
import com.jalsalia.vsmei.sale.model.WMBrand;

import java.util.ArrayList;
import java.util.List;

public class YHQAdapter extends BaseAdapter {

	/**
	 * These are the row kinds; VoucherInfoBundle.type must hold one of them, because
	 * getItemViewType returns it unchanged.
	 */
	public final static int TYPE_CANUSED = 0;
	public final static int TYPE_NOABLED = 1;
	public final static int TYPE_MITITLE = 2;
	/**
	 * Its length, 3, is the view type count, so ListView keeps a separate recycle pool for each
	 * row kind.
	 */
	public final static int[] _VIEW_TYPE = { TYPE_CANUSED, TYPE_NOABLED, TYPE_MITITLE };
	
	/**
	 * Starts empty, so getCount is 0 until setData is called.
	 */
	private List<VoucherInfoBundle> mDataList=new ArrayList<VoucherInfoBundle>();
	private LayoutInflater mInflater;
	private Context mContext;
	/**
	 * Fixed per adapter; it switches both coupon builders between the selection layout and the
	 * brand layout.
	 */
	private boolean pageFlag = false;

	public YHQAdapter(Context context, boolean pageFlag) {
		this.pageFlag = pageFlag;
		mContext = context;
        mInflater = LayoutInflater.from(mContext);
	}

	/**
	 * Keeps a reference to the caller's list rather than a copy, then asks the ListView to redraw.
	 */
	public void setData(List<VoucherInfoBundle> list) {
		mDataList = list;
		notifyDataSetChanged();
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
	public long getItemId(int position) {
		// Positions double as ids, so an id names a slot and not a coupon.
		return position;
	}
	
	@Override
	public int getViewTypeCount() {
		return _VIEW_TYPE.length;
	}
	
	@Override
	public int getItemViewType(int position) {
		// ListView needs this value to lie in 0 to 2, which is getViewTypeCount minus one.
		return mDataList.get(position).type;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		// Recycling is per view type, so a non-null convertView was built by the same builder, and
		// each builder can cast the tag to its own holder class.
		int type =  getItemViewType(position);
		
		// An unknown type matches no case, and the given convertView is returned unchanged, which
		// may be null.
		switch (type) {
        case TYPE_CANUSED:
        	VoucherInfoBundle bundle= mDataList.get(position);
			convertView	= getCanUseView(bundle,convertView,position);
            break;
        case TYPE_NOABLED:
        	CouponItem data = (CouponItem)mDataList.get(position).data;
            convertView	= getNoableUseView(data,convertView,position);
            break;
        case TYPE_MITITLE:
        	// Title rows also carry a CouponItem, but only its sectionTitle is read.
        	data = (CouponItem)mDataList.get(position).data;
        	String typeTit = data.sectionTitle;
			convertView = getTypeTitle(typeTit, convertView);
			break;
		}
		
		return convertView;
	}

	private View getCanUseView(VoucherInfoBundle bundle, View convertView,int position) {
		CouponItem couponItem = (CouponItem)bundle.data;
		CanUsedViewHolder holder = null; 
		
		// Top padding depends on position, so it is reapplied in both branches because a reused
		// row may have sat at another position.
		if (convertView == null) {				
			convertView = mInflater.inflate(R.layout.layout_item_yhq_list_1, null);
			UIUtils.getInstance().setTopPadding(position, convertView);
			holder = new CanUsedViewHolder(convertView);
			convertView.setTag(holder);
		} else {			
			UIUtils.getInstance().setTopPadding(position, convertView);
			holder = (CanUsedViewHolder) convertView.getTag();
		}
		
		// couponFav is parsed as an integer, so it must be numeric; a value above 999, such as
		// 1000, sets the amount text to 38sp.
		if (Integer.valueOf(couponItem.couponFav) > 999) {
			holder.couponFav.setTextSize(38f);
		}
		holder.couponFav.setText(blankToEmpty(couponItem.couponFav) + "\t\t");
		holder.couponFavDesc.setText(blankToEmpty(couponItem.couponFavDesc));
		holder.couponName.setText("说明："+blankToEmpty(couponItem.couponName));
		holder.couponSn.setText(blankToEmpty("编号：" + couponItem.couponSn));
		holder.endTime.setText("使用期限："+blankToEmpty(couponItem.beginTime)+"\t至\t"+blankToEmpty(couponItem.endTime));
		//策略 couponType=4商品 2分类 couponField=3品牌 5尺码  
	    boolean isBrand = false;
		// couponType "4" gets flag0. couponType "2" with couponField "3" gets flag4 and marks the
		// coupon as brand-based; with "5" it gets flag1, and other fields leave the badge as it
		// is. Any other couponType hides the badge. A non-empty couponField must parse as an
		// integer.
		if(TextUtils.equals("4", couponItem.couponType)){//商品
			holder.isNewFlag.setBackgroundResource(R.drawable.coupon_type_flag0);//商品优惠券样式;
		}else //分类优惠券
			if(TextUtils.equals("2", couponItem.couponType)){
			if(!TextUtils.isEmpty(couponItem.couponField)){
			int type =  Integer.parseInt(couponItem.couponField);
			switch (type) {
			case 3://品牌
				 isBrand = true;
				 holder.isNewFlag.setBackgroundResource(R.drawable.coupon_type_flag4);//品牌优惠券样式
				break;
			case 5://尺码
				holder.isNewFlag.setBackgroundResource(R.drawable.coupon_type_flag1);//尺码优惠券样式
				break;
			}
		}
		}else{
			holder.isNewFlag.setVisibility(View.GONE);
		}
		// isNewFlag ends up visible in both branches, whatever the badge step above did.
		if (pageFlag) {
			holder.isNewFlag.setVisibility(View.VISIBLE);
			holder.usedfanwei.setVisibility(View.VISIBLE);
			holder.usedfanwei.setText(blankToEmpty(couponItem.couponFieldName));
			holder.arrowImg.setVisibility(View.GONE);
			holder.brandContainer.setVisibility(View.GONE);
			holder.isStatusFlag.setVisibility(View.VISIBLE);
			holder.isStatusFlag.setBackgroundResource(R.drawable.coupon_listitem_select_false);
			// uiStatus 0 shows the select_false icon with markView hidden, 1 shows the select_true
			// icon, and 2 shows the select_false icon with markView visible. Other values keep the
			// defaults set just above.
			switch (bundle.uiStatus) {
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
			isNeedExpand(holder,couponItem);
		}else{
			holder.isNewFlag.setVisibility(View.VISIBLE);
			holder.markView.setVisibility(View.GONE);
			holder.isStatusFlag.setVisibility(View.GONE);
			holder.usedfanwei.setVisibility(View.GONE);
			holder.arrowImg.setVisibility(View.GONE);
			holder.brandContainer.setVisibility(View.VISIBLE);
			//品牌优惠券的couponFieldName为品牌id和品牌名的JSON数组
			List<CouponFiledModel> model = null;
			// A parse exception is caught and leaves model null.
			try {
				model = JsonUtils.parseJson2List(blankToEmpty(couponItem.couponFieldName), CouponFiledModel.class);
			} catch (Exception e) {
			}
			// Chips are built only for brand coupons (couponType "2", couponField "3") whose
			// couponFieldName contains "{". A brand coupon whose field name is plain text falls
			// back to showing that text in usedfanwei.
			if(!isBrand || !blankToEmpty(couponItem.couponFieldName).contains("{") ){
				holder.brandContainer.setVisibility(View.GONE);
				holder.usedfanwei.setVisibility(View.VISIBLE);
				holder.usedfanwei.setText(blankToEmpty(couponItem.couponFieldName));
			}else{
				// A reused row can still hold chips from its previous coupon, so the container is
				// emptied first. Then one chip is added per parsed entry, tagged with its brandId
				// for the click listener.
				holder.brandContainer.removeAllViews();
				for (CouponFiledModel sModel : model) {
					View layout = mInflater.inflate(R.layout.coupon_recommend_brand,null);
					TextView text = (TextView) layout.findViewById(R.id.text);
					text.setText(sModel.brandName);
					text.setTag(sModel.brandId);
					text.setOnClickListener(recommendGoodsClicklistener);
					holder.brandContainer.addView(layout);
				}
			}
		}
		return convertView;
	}
	
	/**
	 * Acts only when pageFlag is false. The room is the screen width minus four dp_10 margins, the
	 * down arrow's intrinsic width and titleft's measured width, and the scope text measured with
	 * usedfanwei's paint is compared with it. For example, 1080 − 4×30 − 48 − 200 = 712 px: a 900
	 * px text makes the line single and arms the arrow, while a 600 px text hides the arrow.
	 */
	private void isNeedExpand(final CanUsedViewHolder holder,final CouponItem model) {
		if(!pageFlag){
			holder.arrowImg.setVisibility(View.VISIBLE);
			if(model.isExpand){
				holder.usedfanwei.setSingleLine(false);
				holder.usedfanwei.setMaxLines(Integer.MAX_VALUE);
				holder.arrowImg.setImageResource(R.drawable.home_arrow_tit_up);
			}else{
				holder.arrowImg.setImageResource(R.drawable.home_arrow_tit_down);
				// getMeasuredWidth reflects the last layout pass, so on a freshly inflated row
				// titleft contributes 0 and the room is larger.
				float mWidth = (float) ((float)DeviceUtil.getScreenWidth() - mContext.getResources().getDimension(R.dimen.dp_10) * 4 - mContext.getResources().getDrawable(R.drawable.home_arrow_tit_down).getIntrinsicWidth() - holder.titleft.getMeasuredWidth());
				float trueLength = holder.usedfanwei.getPaint().measureText(blankToEmpty(model.couponFieldName),0,blankToEmpty(model.couponFieldName).length()); // 文字的实际长度
					if (trueLength > mWidth) {
						holder.usedfanwei.setSingleLine(true);
						holder.arrowImg.setVisibility(View.VISIBLE);
						holder.arrowImg.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Flipping the flag on the shared CouponItem and redrawing the
								// whole list makes the next getView take the expanded or collapsed
								// branch.
								model.isExpand = !model.isExpand;
								notifyDataSetChanged();
							}
						});
					} else {
						holder.arrowImg.setVisibility(View.GONE);
					}
			}
		}
	}

	/**
	 * Runs the same width test as isNeedExpand for unusable rows, with no pageFlag check. When the
	 * item is already expanded, the text is unlimited, the arrow points up, and a click collapses
	 * it again.
	 */
	private void isNeedExpand1(final NoableUsedViewHolder holder,final CouponItem model) {
		holder.arrowImg.setVisibility(View.VISIBLE);
		if(model.isExpand){
			holder.usedfanwei.setSingleLine(false);
			holder.usedfanwei.setMaxLines(Integer.MAX_VALUE);
			holder.arrowImg.setImageResource(R.drawable.home_arrow_tit_up);
			holder.arrowImg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					model.isExpand = !model.isExpand;
					notifyDataSetChanged();
				}
			});
		}else{
			holder.arrowImg.setImageResource(R.drawable.home_arrow_tit_down);
			float mWidth = (float) ((float)DeviceUtil.getScreenWidth() - mContext.getResources().getDimension(R.dimen.dp_10) * 4 - mContext.getResources().getDrawable(R.drawable.home_arrow_tit_down).getIntrinsicWidth() - holder
					.titleft.getMeasuredWidth());
			float trueLength = holder.usedfanwei.getPaint().measureText(blankToEmpty(model.couponFieldName),0,blankToEmpty(model.couponFieldName).length()); // 文字的实际长度
			if (trueLength > mWidth) {
				holder.usedfanwei.setSingleLine(true);
				holder.arrowImg.setVisibility(View.VISIBLE);
				holder.arrowImg.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						model.isExpand = !model.isExpand;
						notifyDataSetChanged();
					}
				});
			} else {
				holder.arrowImg.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Title rows get no top padding, unlike the two coupon builders.
	 */
	private View getTypeTitle(String titStr, View convertView) {
		 TitViewHolder holder = null;
		 if (convertView == null) {	
			convertView = mInflater.inflate(R.layout.layout_item_voucher_yhq_tab_tit, null);
			holder = new TitViewHolder(convertView);
			convertView.setTag(holder);
		 }else {
			holder = (TitViewHolder) convertView.getTag();
		 }	
		 holder.tit.setText(blankToEmpty(titStr));
		 return convertView;
	}

	private View getNoableUseView(CouponItem couponItem, View convertView,int position) {
		NoableUsedViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.layout_item_yhq_list_2, null);
			UIUtils.getInstance().setTopPadding(position, convertView);
			holder = new NoableUsedViewHolder(convertView);
			convertView.setTag(holder);
		} else {		
			UIUtils.getInstance().setTopPadding(position, convertView);
			holder = (NoableUsedViewHolder) convertView.getTag();
		}
		
		if (Integer.valueOf(couponItem.couponFav) > 999) {
			holder.couponFav.setTextSize(38f);
		}
		holder.couponFav.setText(blankToEmpty(couponItem.couponFav) + "\t\t");
		holder.couponFavDesc.setText(blankToEmpty(couponItem.couponFavDesc));
		holder.couponName.setText("说明："+blankToEmpty(couponItem.couponName));
		holder.couponSn.setText(blankToEmpty("编号：" + couponItem.couponSn));
		holder.endTime.setText("使用期限："+blankToEmpty(couponItem.beginTime)+"\t至\t"+blankToEmpty(couponItem.endTime));
		
		boolean isBrand = false;
		// Same badge rules as the usable row, using the _disable drawables.
		if(TextUtils.equals("4", couponItem.couponType)){//商品
			holder.isNewFlag.setBackgroundResource(R.drawable.coupon_type_flag0_disable);//商品优惠券样式;
		}else if(TextUtils.equals("2", couponItem.couponType)){//分类优惠券
			if(!TextUtils.isEmpty(couponItem.couponField)){
			int type =  Integer.parseInt(couponItem.couponField);
			switch (type) {
			case 3://品牌
				 isBrand = true;
				 holder.isNewFlag.setBackgroundResource(R.drawable.coupon_type_flag4_disable);//品牌优惠券样式
				break;
			case 5://尺码
				holder.isNewFlag.setBackgroundResource(R.drawable.coupon_type_flag1_disable);//尺码优惠券样式
				break;
			}
		}}else{
			holder.isNewFlag.setVisibility(View.GONE);
		}
		
		// A used coupon takes precedence over an expired one; when neither check holds, no status
		// background is set here.
		if(couponItem.isUsedStatus())
			holder.isStatusFlag.setBackgroundResource(R.drawable.voucher_listitem_flag2);//已使用
		else if(couponItem.isExpiredStatus())
			holder.isStatusFlag.setBackgroundResource(R.drawable.voucher_listitem_flag3);//已过期
		// isNeedExpand1 runs last, so its arrow visibility overrides the GONE set a few lines
		// above.
		if (pageFlag) {
			holder.usedfanwei.setVisibility(View.VISIBLE);
			holder.usedfanwei.setText(blankToEmpty(couponItem.couponFieldName));
			holder.arrowImg.setVisibility(View.GONE);
			holder.brandContainer.setVisibility(View.GONE);
			holder.isNewFlag.setVisibility(View.VISIBLE);
			holder.isStatusFlag.setVisibility(View.GONE);
			isNeedExpand1(holder,couponItem);
		}else{
			holder.usedfanwei.setVisibility(View.GONE);
			holder.arrowImg.setVisibility(View.GONE);
			holder.brandContainer.setVisibility(View.VISIBLE);
			//品牌优惠券的couponFieldName为品牌id和品牌名的JSON数组
			List<CouponFiledModel> model = null;
			try {
				model = JsonUtils.parseJson2List(blankToEmpty(couponItem.couponFieldName), CouponFiledModel.class);
			} catch (Exception e) {
			}
			// Same brand-chip rule as the usable row: chips only for brand coupons whose
			// couponFieldName contains "{", plain text otherwise.
			if(!isBrand || !blankToEmpty(couponItem.couponFieldName).contains("{") ){
				holder.brandContainer.setVisibility(View.GONE);
				holder.usedfanwei.setVisibility(View.VISIBLE);
				holder.usedfanwei.setText(blankToEmpty(couponItem.couponFieldName));
			}else{
				holder.brandContainer.removeAllViews();
				for (CouponFiledModel sModel : model) {
					View layout = mInflater.inflate(R.layout.coupon_recommend_brand,null);
					TextView text = (TextView) layout.findViewById(R.id.text);
					text.setText(sModel.brandName);
					text.setTag(sModel.brandId);
					text.setOnClickListener(recommendGoodsClicklistener);
					holder.brandContainer.addView(layout);
				}
			}
			holder.isNewFlag.setVisibility(View.VISIBLE);
		}
		return convertView;
	}
	//品牌标签点击，跳转到该品牌的商品列表
	private View.OnClickListener recommendGoodsClicklistener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The tag is the brandId set on each chip, a String or null, and it is passed as the
			// bid of a new WMBrand under the "brand" extra.
			String BrandId = (String) v.getTag();
			Intent intent = new Intent(mContext, ProductListActivity.class);
			WMBrand brandData = new WMBrand();
			brandData.bid = BrandId;
			intent.putExtra("brand", brandData);
			ActivityExchangeController.goActivity(mContext, intent);
		}
	};
	/**
	 * One element of the brand JSON array parsed from couponFieldName into a list of this class.
	 */
	private class CouponFiledModel{
		public String brandId = null;
		public String brandName = null;
	}
	
	/**
	 * Maps null, empty and whitespace-only strings to "" and returns any other string as given,
	 * untrimmed; for example, "  a " stays "  a ".
	 */
	private String blankToEmpty(String source){
		if(TextUtils.isEmpty(source) || TextUtils.isEmpty(source.trim()))
			source="";
		return source;
	};
	
	static class CanUsedViewHolder {
		@InjectView(R.id.couponFav)TextView couponFav;
		@InjectView(R.id.titleft)TextView titleft;
		@InjectView(R.id.couponFavDesc)TextView couponFavDesc;
		@InjectView(R.id.couponName)TextView couponName;
		@InjectView(R.id.couponSn)TextView couponSn;
		@InjectView(R.id.endTime)TextView endTime;
		@InjectView(R.id.arrowimg)ImageView arrowImg;
		@InjectView(R.id.usedfanwei)TextView usedfanwei;
		@InjectView(R.id.brand_container)LinearLayout brandContainer;
		@InjectView(R.id.isStatusFlag)ImageView isStatusFlag;
		@InjectView(R.id.isNewFlag)ImageView isNewFlag;
		@InjectView(R.id.markview)View markView;
		
		public CanUsedViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}	

	/**
	 * Same views as CanUsedViewHolder without markView, for the unusable-row layout.
	 */
	static class NoableUsedViewHolder {
		@InjectView(R.id.couponFav)TextView couponFav;
		@InjectView(R.id.titleft)TextView titleft;
		@InjectView(R.id.couponFavDesc)TextView couponFavDesc;
		@InjectView(R.id.couponName)TextView couponName;
		@InjectView(R.id.couponSn)TextView couponSn;
		@InjectView(R.id.endTime)TextView endTime;
		@InjectView(R.id.arrowimg)ImageView arrowImg;
		@InjectView(R.id.usedfanwei)TextView usedfanwei;
		@InjectView(R.id.brand_container)LinearLayout brandContainer;
		@InjectView(R.id.isStatusFlag)ImageView isStatusFlag;
		@InjectView(R.id.isNewFlag)ImageView isNewFlag;
		public NoableUsedViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
	
	static class TitViewHolder {
		@InjectView(R.id.tit)TextView tit;
		public TitViewHolder(View view) {
        	ButterKnife.inject(this, view);
		}
    }
}
