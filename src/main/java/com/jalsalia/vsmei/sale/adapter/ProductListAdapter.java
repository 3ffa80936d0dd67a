/*
 * Fills a list in which each row shows up to two products side by side, taken from one
 * DoubleProductDataItem. getView inflates the two-cell layout only when no recycled row is given,
 * wraps each cell in a ProductViewHolder and keeps the pair as the row's tag.
 * initDoubleProductViewData then fills the left cell, and fills the right cell only when a second
 * product exists. Each cell gets its name, prices, discount, stock marker, image, a tap that opens
 * the product detail, and optionally a favourite toggle. showTopicImg adds rank badges to the
 * first cells when isShowHuangguan is set.
 */
package com.jalsalia.vsmei.sale.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.synerel.sdk.customui.widget.FrescoImageUtil;
import com.synerel.sdk.statistics.CpEvent;
import com.synerel.sdk.statistics.config.CpConfig;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.utils.ImageScaleUtil;
import com.jalsalia.vsmei.mine.manager.MyFavorListManager;
import com.jalsalia.vsmei.sale.activity.ProductListActivity;
import com.jalsalia.vsmei.sale.controller.ProductDetailController;
import com.jalsalia.vsmei.sale.helper.CommandHelperUtil;
import com.jalsalia.vsmei.sale.model.DoubleProductDataItem;
import com.jalsalia.vsmei.sale.model.PMSModel;
import com.jalsalia.vsmei.sale.model.ProductInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 特卖列表 适配器
 */
public class ProductListAdapter extends BaseAdapter {
		
	LayoutInflater mInflater = null;
	private Context mContext;
	
	/**
	 * Index 0 of each item's productResults is read without a null check; index 1 may be null for
	 * a lone product in the last row.
	 */
	private List<DoubleProductDataItem> dataItemList = new ArrayList<DoubleProductDataItem>();
	/**
	 * When false, showTopicImg returns at once, so the badges stay hidden.
	 */
	private boolean isShowHuangguan = true;
	/**
	 * Any value other than 1 or 2 leaves the product name null in initProductViewData.
	 */
	private int pageFlag = 1; //1:品牌特卖，2:单品特卖
	private boolean isShowCollectView = false;
	private ArrayList<String> localFavorGoodsList;
	/**
	 * When true, a sold-out product shows no sold-out marker.
	 */
	public boolean isWarmup=false;
	
	public ProductListAdapter(Context context,int pageFlag) {
		mContext = context;
		this.pageFlag = pageFlag;
		mInflater = LayoutInflater.from(context);
	}
	
	public List<DoubleProductDataItem> getDataItemList() {
		return dataItemList;
	}

	/**
	 * Stores the caller's list reference as is, so the caller must not pass null, because getCount
	 * reads its size.
	 */
	public void setDataItemList(List<DoubleProductDataItem> dataItemList, boolean isShowHuangguan) {
		this.isShowHuangguan = isShowHuangguan;
		this.dataItemList = dataItemList;
		notifyDataSetChanged();
	}

	public void setDataItemList(List<DoubleProductDataItem> dataItemList, boolean isShowHuangguan,
							  boolean iswarmUp) {
		this.isShowHuangguan = isShowHuangguan;
		this.dataItemList = dataItemList;
		this.isWarmup=iswarmUp;
		notifyDataSetChanged();
	}
	
	/**
	 * Only sets the flag and reads the favourites. Nothing is redrawn here, so the change shows on
	 * rows bound after the next refresh.
	 */
	public void setShowCollectView(boolean isShowCollectView) {
		this.isShowCollectView = isShowCollectView;
		if(isShowCollectView) {
			localFavorGoodsList = MyFavorListManager.getInstance().getLocalFavorGoodsList();
		} else {
			localFavorGoodsList = null;
		}
	}

	@Override
	public int getCount() {
		return dataItemList.size();
	}

	/**
	 * Rows are reached by position through getDataItemList. getItem and getItemId return fixed
	 * values.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		return getDoubleProductView(position, convertView, parent);
		
	}
	
	private View getDoubleProductView(int position, View convertView, ViewGroup parent) {
		
		if (convertView == null) {
			// 获取到对应的XML
			convertView = mInflater.inflate(R.layout.adapter_product_list_double_item, null);
			ProductViewHolder firstViewHolder = new ProductViewHolder(convertView.findViewById(
                    R.id.content_item));
			// Badges start hidden and are shown only by showTopicImg.
			firstViewHolder.topicIcon.setVisibility(View.GONE);
			
			ProductViewHolder secondViewHolder = new ProductViewHolder(convertView.findViewById(
                    R.id.content_itemEx));
			secondViewHolder.topicIcon.setVisibility(View.GONE);
			
			DoubleProductViewHoler viewHoler = new DoubleProductViewHoler(firstViewHolder,
                    secondViewHolder);
			convertView.setTag(viewHoler);
		}
		
		initDoubleProductViewData(convertView, parent, position);

		return convertView;
		
	}
	
	private void initDoubleProductViewData(View convertView, ViewGroup parent, int position) {
		
		// The position must be in range, and productResults must have at least two slots, because
		// index 1 is read below.
		ProductInfo[] productInfoList = dataItemList.get(position).productResults;
		DoubleProductViewHoler viewHoler = (DoubleProductViewHoler) convertView.getTag();
		initProductViewData(convertView, parent, viewHoler.firstViewHolder, position,
				productInfoList[0], 0);
		// Hides the badge before showTopicImg runs, so a recycled row does not keep an old badge
		// when showTopicImg returns early.
		viewHoler.firstViewHolder.topicIcon.setVisibility(View.GONE);
		showTopicImg(viewHoler.firstViewHolder, position, 0);
		
		if(productInfoList[1] == null) {
			// INVISIBLE rather than GONE keeps the empty cell's space in the row.
			viewHoler.secondViewHolder.contentView.setVisibility(View.INVISIBLE);
		} else{
			viewHoler.secondViewHolder.topicIcon.setVisibility(View.GONE);
			viewHoler.secondViewHolder.contentView.setVisibility(View.VISIBLE);
			initProductViewData(convertView, parent, viewHoler.secondViewHolder, position,
					productInfoList[1], 1);
			showTopicImg(viewHoler.secondViewHolder, position, 1);
		}
	}
	
	private void showTopicImg(ProductViewHolder productViewHolder, int position, int sub_pos) {
		if(! isShowHuangguan) {
			return;
		}
		// The rank is 1-based across both columns. For example, position 2 and sub_pos 1 give
		// 2*2+1+1 = 6.
		int currentPage = position * 2 + sub_pos + 1 ;
		// The product total counts every row but the last as two, then adds one or two for the
		// last. For example, 10 rows with a half-filled last row give 9*2+1 = 19.
		int productsCounts = (dataItemList.size() - 1) * 2;
		DoubleProductDataItem dataItem = dataItemList.get(dataItemList.size() - 1);
		if(dataItem.productResults[1] != null) {
			productsCounts = productsCounts + 2;
		} else {
			productsCounts++;
		}
		int pageMaxImages = 3;
		// With 20 or more products, ranks 1 to 10 get a badge. With 4 to 19, only ranks 1 to 3 do.
		// With 3 or fewer, none do. So the 19 products above badge only the first three.
		if(productsCounts >= 20) {
			pageMaxImages = 10;
			if(currentPage <= pageMaxImages) {
				productViewHolder.topicIcon.setVisibility(View.VISIBLE);
				// The badge drawable is looked up by the name "no" plus the rank, so drawables no1
				// to no10 must exist in the package.
				productViewHolder.topicIcon.setImageResource(mContext.getResources().getIdentifier("no" + currentPage,
							"drawable", mContext.getPackageName()));
			}else {
				productViewHolder.topicIcon.setVisibility(View.GONE);
			}
		} else if(productsCounts > 3){
			pageMaxImages = 3;
			if(currentPage <= pageMaxImages) {
				productViewHolder.topicIcon.setVisibility(View.VISIBLE);
				productViewHolder.topicIcon.setImageResource(mContext.getResources().getIdentifier("no" + currentPage,
							"drawable", mContext.getPackageName()));
			}else {
				productViewHolder.topicIcon.setVisibility(View.GONE);
			}
		} else {
			productViewHolder.topicIcon.setVisibility(View.GONE);
		}
	}
	
	public class ProductViewHolder {
		public View contentView;

		@InjectView(R.id.rebate_price)
        TextView priceVIPTextView;// 特卖价

		@InjectView(R.id.agio_value)
        TextView agioValue;// 特卖折扣


		@InjectView(R.id.rebate_market)
        TextView priveMarketTextView;// 原价
		@InjectView(R.id.rebate_value)
        TextView agioTextView;// 折扣
		@InjectView(R.id.rebate_name)
        TextView nameTextView;// 名称
		@InjectView(R.id.brand_item_image)
        SimpleDraweeView myImageView;// 图片
		@InjectView(R.id.sell_flag_image)
        View sellOutView;
		@InjectView(R.id.remain_count_tv)
        TextView remainCountTextView;// 剩余数量
		@InjectView(R.id.collect_img)
        ImageView collectImageView;// 收藏图标
		@InjectView(R.id.topic_icon)
		ImageView topicIcon;// 排序图标

		@InjectView(R.id.have_bug_chance)
        ImageView haveChanceView; // 有抢购机会

		/**
		 * ButterKnife.inject must run first, because the next lines use the injected fields. The
		 * market price is drawn struck through.
		 */
		public ProductViewHolder(View view) {
			ButterKnife.inject(this, view);
			contentView = view;
			
			myImageView.setAspectRatio(ImageScaleUtil.productListScaleOption.scale);
			priveMarketTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		}
	}
	
	private void initProductViewData(View convertView, ViewGroup parent, 
			ProductViewHolder productViewHolder, int position, 
			final ProductInfo productResult, int sub_pos) {
		// The Chinese brand name wins over the English one. With pageFlag 1, brandCnName "A" and
		// name "B" give "A|B".
		String brandName = "";
		if(!TextUtils.isEmpty(productResult.brandCnName)) {
			brandName = productResult.brandCnName + "|";
		} else if (!TextUtils.isEmpty(productResult.brandEnName)) {
			brandName = productResult.brandEnName + "|";
		}
		String productName = null;
		switch(pageFlag)
		{
		case 1://品牌特卖
			productName = brandName + productResult.name;
			break;
		case 2://单品特卖
			productName = productResult.name;
			break;
		}

		productViewHolder.nameTextView.setText(productName);

		String jalsaLiaPrice = productResult.jalsaliaPrice;
		// Throws if jalsaliaPrice is null or not numeric. The string resource is formatted with a
		// float argument.
		float jalsaLiaPriceFloat = Float.parseFloat(jalsaLiaPrice);
		String jalsaliaPriceDefaultText = mContext.getString(R.string.brand_item_rebate_price);

		jalsaliaPriceDefaultText = String.format(jalsaliaPriceDefaultText, jalsaLiaPriceFloat);

		// usePms is set only when some promotion entry has typeId "3" and activePrice is
		// non-empty. Then activePrice is shown with a yen sign instead of the formatted price.
		List<PMSModel> pmsList = productResult.pmsList;
		String activePrice = productResult.activePrice;
		boolean usePms = false;
		if(null != pmsList && pmsList.size() > 0) {
			for (PMSModel pmsModel : pmsList) {
				String typeId = pmsModel.typeId;
				if(TextUtils.equals("3", typeId) && !TextUtils.isEmpty(activePrice)) {
					usePms = true;
					break;
				}
			}
		}

		if(usePms) {
			productViewHolder.priceVIPTextView.setText("¥" + activePrice);
			productViewHolder.agioValue.setVisibility(View.VISIBLE);
			productViewHolder.agioTextView.setVisibility(View.GONE);
		} else {
			productViewHolder.priceVIPTextView.setText(jalsaliaPriceDefaultText);
			productViewHolder.agioValue.setVisibility(View.GONE);
			productViewHolder.agioTextView.setVisibility(View.VISIBLE);

		}

		productViewHolder.priveMarketTextView.setText("¥" + productResult.marketPrice);
		// This runs after the price block, so it decides agioTextView's final visibility and
		// overrides the GONE set in the promotion case.
		if(TextUtils.isEmpty(productResult.agio)) {
			productViewHolder.agioTextView.setVisibility(View.INVISIBLE);
		} else {
			productViewHolder.agioTextView.setVisibility(View.VISIBLE);
			productViewHolder.agioTextView.setText(productResult.agio);
		}





		// Both markers are reset first because rows are recycled. A buy chance takes priority over
		// sold-out.
		productViewHolder.sellOutView.setVisibility(View.GONE);
		productViewHolder.haveChanceView.setVisibility(View.GONE);
		if(CommandHelperUtil.isHaveBugChance(productResult.stockType)){
			productViewHolder.haveChanceView.setVisibility(View.VISIBLE);
		}
		else if(productResult.saleOut&&!isWarmup) { //已售罄
			productViewHolder.sellOutView.setVisibility(View.VISIBLE);
		}

		// Only the first middle image is shown, and only when the list is non-empty.
		if (productResult.middleImage != null && productResult.middleImage.size() != 0) {
			FrescoImageUtil.displayImgFromNetwork(productViewHolder.myImageView, productResult.middleImage.get(0));
		}
		
		// A new listener is set on every bind and captures this cell's product. It passes the
		// 1-based index_for_local as a string.
		productViewHolder.contentView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ProductDetailController
				.goToProductDetail(mContext, productResult.gid, String.valueOf(productResult.index_for_local +1), 2);
				
				if(CommandHelperUtil.isHaveBugChance(productResult.stockType)){
					CpEvent.trig(CpConfig.event_prefix + "sum_click_product");
				}
			}
		});


		productViewHolder.remainCountTextView.setVisibility(View.GONE);
		if(isShowCollectView) {
			productViewHolder.collectImageView.setVisibility(View.VISIBLE);
			// isFavor is read at bind time. A tap flips the icon's selected state, plays a 500 ms
			// scale to 1.2 about the centre only when adding, and reports the old state to the
			// activity. A tap does nothing unless the context is a ProductListActivity.
			boolean isFavor = MyFavorListManager.getInstance().islocalFavorGoods(productResult.gid);
			productViewHolder.collectImageView.setSelected(isFavor);
			productViewHolder.collectImageView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if(mContext instanceof ProductListActivity) {
						ScaleAnimation scale = new ScaleAnimation((float) 1, (float) 1.2, (float) 1, (float) 1.2,
								ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
						scale.setDuration(500);
						productViewHolder.collectImageView.setSelected(!isFavor);
						if(!isFavor) {
							v.startAnimation(scale);
						}
						((ProductListActivity)mContext).onItemCollectClick(productResult.gid, isFavor);
					}
				}
			});
		} else {
			productViewHolder.collectImageView.setVisibility(View.GONE);
		}
	}

	/**
	 * Holds the left and right cell holders of one row and is stored as that row's tag.
	 */
	private class DoubleProductViewHoler {
		public ProductViewHolder firstViewHolder;
		public ProductViewHolder secondViewHolder;

		DoubleProductViewHoler(ProductViewHolder productViewHoler,
                               ProductViewHolder productViewHoler2) {
			firstViewHolder = productViewHoler;
			secondViewHolder = productViewHoler2;
		}
	}
}
