/*
 * Shows the shopping cart held in the shared CartCachebean singleton and lets the user change it.
 * Every server call goes through a ServerController with a DefaultServerInterface callback, and on
 * success the fragment reads the cache again. loadCartList clears cartMainLayout and rebuilds it
 * each time: supplier sections, then the coupon or gift card panel, then the bottom total bar.
 * Quantity changes, deletions, re-adds from history and the broadcasts in listReceiveActions all
 * end in one of these redraws. Coupon state is shared through the VipPMS controller's current
 * SelectPMSInfo and the session attribute "coupon".
 */
package com.jalsalia.vsmei.cart;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.synerel.sdk.base.adapter.ViewHolderUtil;
import com.synerel.sdk.base.utils.NumberUtils;
import com.synerel.sdk.cart.common.view.TimeTickerView;
import com.synerel.sdk.cart.control.CartActionConstants;
import com.synerel.sdk.checkout.CheckoutCreator;
import com.synerel.sdk.custom.CartSupport;
import com.synerel.sdk.customui.dialog.CustomDialogBuilder;
import com.synerel.sdk.customui.titlebar.ISDKTitleBar;
import com.synerel.sdk.customui.titlebar.SDKTitleBar;
import com.synerel.sdk.customui.widget.EllipsizedTextView;
import com.synerel.sdk.customui.widget.FrescoImageUtil;
import com.synerel.sdk.order.OrderActionConstants;
import com.synerel.sdk.statistics.CpEvent;
import com.synerel.sdk.statistics.CpFrontBack;
import com.synerel.sdk.statistics.CpPage;
import com.synerel.sdk.statistics.config.CpConfig;
import com.synerel.sdk.vippms.VipPMSActionConstants;
import com.synerel.sdk.vippms.VipPMSCreator;
import com.synerel.sdk.vippms.control.callback.SelectPMSCallback;
import com.synerel.sdk.vippms.control.callback.SelectPMSInfo;
import com.synerel.sdk.vippms.control.callback.UsablePMSParam;
import com.synerel.sdk.vippms.control.callback.VipPMSType;
import com.synerel.sdk.vippms.model.CouponItem;
import com.synerel.sdk.vippms.model.CouponListV2Info;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BaseFragment;
import com.jalsalia.vsmei.base.interfaces.DefaultServerInterface;
import com.jalsalia.vsmei.base.model.ServerController;
import com.jalsalia.vsmei.base.model.ServerErrorResult;
import com.jalsalia.vsmei.base.utils.SessionUtil;
import com.jalsalia.vsmei.base.utils.StringUtil;
import com.jalsalia.vsmei.base.widget.LoadingLayout;
import com.jalsalia.vsmei.base.widget.ToastManager;
import com.jalsalia.vsmei.cart.controller.CartController;
import com.jalsalia.vsmei.cart.controller.CartManager;
import com.jalsalia.vsmei.cart.helper.CartHelper;
import com.jalsalia.vsmei.cart.model.cachebean.CartCachebean;
import com.jalsalia.vsmei.cart.model.entity.CartBrandEntity;
import com.jalsalia.vsmei.cart.model.entity.CartGoodsEntity;
import com.jalsalia.vsmei.cart.model.entity.CartHistoryGoodsEntity;
import com.jalsalia.vsmei.cart.model.entity.CartSupplierEntity;
import com.jalsalia.vsmei.mine.manager.VoucherManager;
import com.jalsalia.vsmei.sdk.coupon.YHQRequestBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements ISDKTitleBar so the title bar reports taps here; only the left button does anything,
 * and it closes the host activity.
 */
public class SdkCartFragment extends BaseFragment implements ISDKTitleBar {

	/**
	 * Argument key for a boolean. When it is true, the fragment is embedded in the home screen: a
	 * finished payment does not close it, and cp_from is forced to 0.
	 */
	public static final String CREATE_IN_MAIN_TAG = "create_in_main_tag";
	/**
	 * Read from the arguments in onCreateView. It also makes initData record the page view right
	 * away.
	 */
	protected boolean CREATE_IN_MAIN = false;// 是首页启动 就不要finish
	/**
	 * Cart data shared with CartManager and CartController. Rendering reads suppliers, totals and
	 * history from it after each CartManager request finishes.
	 */
	private CartCachebean mCartCachebean;

	private LinearLayout cartMainLayout;
	private LinearLayout historyMainLayout;
	private LoadingLayout loadingLayout;
	/**
	 * Set to false while the fragment is hidden (onHiddenChanged), so onResume does not record a
	 * page view for a hidden cart.
	 */
	private boolean isShowing = true;

	protected TimeTickerView mTimeTicker_TTV;
	protected TextView mPriceTotal_TV;
	protected TextView mPriceSaved_TV;
	protected TextView mSubmitLabel_TV;
	protected View mAccount_LL;
	/**
	 * Bottom bar with totals, countdown and checkout button. It starts hidden, and
	 * refreshBottomLab shows it only while numTotal is non-zero.
	 */
	private View cartBottomLabel;

	/**
	 * Assigned only in onActivityCreated. Inflaters, dialogs and string lookups use it in the
	 * rendering code.
	 */
	private Activity mContext;
	View rootview;
	/**
	 * Count of usable coupons taken from the session's CouponListV2Info. It is a field, so when
	 * the session has no coupon data the previous count stays and is shown again.
	 */
	private int useCanInt = 0;

	/**
	 * Origin code passed to page statistics. -1 means no origin is sent; it is 0 when embedded in
	 * home, otherwise the "cp_from" argument.
	 */
	private int cp_from = -1;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent; the container decides the layout params when it attaches the
		// view.
		rootview = inflater.inflate(R.layout.new_sdk_cart_fragment, null);
		mCartCachebean = CartCachebean.getsInstance();
		// Without cached cart data the host activity is asked to finish.
		if (mCartCachebean == null) {
			if (getActivity() != null) {
				getActivity().finish();
			}
		}
		if (getArguments() != null) {
			CREATE_IN_MAIN = getArguments().getBoolean(SdkCartFragment.CREATE_IN_MAIN_TAG);
		}
		// Embedding in home takes priority, so any "cp_from" argument is ignored in that case.
		if(CREATE_IN_MAIN){
			 cp_from = 0;
		}else if (getArguments() != null) {
			cp_from = getArguments().getInt("cp_from", -1);
		}

		// initView has to run first, because the first request in initData attaches loadingLayout,
		// which initView looks up.
		initView(rootview);
		initData();
		return rootview;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// mContext is only available from here on, not in onCreateView.
		mContext = getActivity();
	}

	// 获取用户的优惠券信息
	private void requesetHYQlistData(String supplierId, final TextView jhuo, final TextView canuse, final ImageView rightIcon) {
		// Asks for the user's coupons for supplierId; showCouponView passes an empty string when
		// the cart spans several suppliers. On success the list is read back from the session
		// rather than from the callback. With no usable coupons, jhuo is shown; otherwise canuse
		// shows the count. Failure gets only the default handling, so neither label becomes
		// visible.
		ServerController serverController = new ServerController(getActivity());
		serverController.setCallBackInterface(new DefaultServerInterface() {
			@Override
			public void businessSuccess() {
				super.businessSuccess();
				if(SessionUtil.getSession().getAttribute("coupon")!=null){
					if(((CouponListV2Info)SessionUtil.getSession().getAttribute("coupon")).usable!=null){
						useCanInt = ((CouponListV2Info)SessionUtil.getSession().getAttribute("coupon")).usable.size();
					}
				}
			
				// For example, three usable coupons make canuse read "3张可用" and leave jhuo hidden.
				if (useCanInt == 0) {
					jhuo.setVisibility(View.VISIBLE);
				} else {
					canuse.setVisibility(View.VISIBLE);
					canuse.setText(useCanInt + "张可用");
				}
				
			}

			@Override
			public void businessFail(ServerErrorResult data) {
				super.businessFail(data);
			}
		});

		YHQRequestBean paramBean = new YHQRequestBean();
		paramBean.supplierId = supplierId;
		VoucherManager.getInstance().requestYHQListData(serverController, paramBean, mContext, 2);
	}

	/**
	 * Looks up the views that later redraws write into, wires the retry action and the title bar,
	 * then attaches the listeners.
	 */
	protected void initView(View view) {
		cartBottomLabel = view.findViewById(R.id.cart_bottom_lab);
		cartBottomLabel.setVisibility(View.GONE);
		mPriceTotal_TV = (TextView) view.findViewById(R.id.cart_main_info_price_total_tv);
		mPriceSaved_TV = (TextView) view.findViewById(R.id.cart_main_info_price_save_tv);
		mTimeTicker_TTV = (TimeTickerView) view.findViewById(R.id.cart_main_info_account_ttv);
		// The checkout label is found inside the bottom bar, not the whole root.
		mSubmitLabel_TV = (TextView) cartBottomLabel.findViewById(R.id.cart_main_info_account_label);
		mAccount_LL = view.findViewById(R.id.cart_main_account_layout);
		loadingLayout = (LoadingLayout) view.findViewById(R.id.loading_layout);
		// Retry from the loading layout repeats the first load, with the loading layout attached
		// again.
		loadingLayout.setRefreshClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getCartGoodsList(true);
			}
		});

		cartMainLayout = (LinearLayout) view.findViewById(R.id.cart_main_layout);
		historyMainLayout = (LinearLayout) view.findViewById(R.id.cart_history_layout);

		mSubmitLabel_TV.setText(R.string.cart_goto_checkout_label);

		SDKTitleBar titleBar = (SDKTitleBar) view.findViewById(R.id.sdk_titlebar);
		// Title bar taps come back through onTitleClicked, onLeftClicked and onRightClicked.
		titleBar.setSDKTitlebarListener(this);

		initListener();
	}

	protected void initListener() {
		mAccount_LL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submitCheckout();
			}
		});
		// The ticker gets no listener here. Cart timeout is handled in onMessageReceive for
		// CART_TIMER_FINISH.
		mTimeTicker_TTV.setTimerListener(null);
	}

	protected void initData() {
		// When embedded in home, the page view is recorded at creation as well as on resume and on
		// unhide.
		if (CREATE_IN_MAIN) {
			cpPageCart();
		}

		// true, so the loading layout shows progress and offers retry on this first fetch.
		getCartGoodsList(true);
	}

	@Override
	public String[] listReceiveActions() {
		// Broadcast actions this fragment subscribes to; each is dispatched in onMessageReceive.
		return new String[] { OrderActionConstants.ORDER_PAY_DONE_ACTION, VipPMSActionConstants.PMS_USE_STATE_CHANGED, CartActionConstants.CART_REFRESH, CartActionConstants.CART_TIMER_FINISH, "broadcast_key_cart_refresh" };
	}

	@Override
	protected void onMessageReceive(final String action, int code, String message, Serializable data) {
		// Payment done closes the page unless embedded. A coupon state change, or the plain
		// "broadcast_key_cart_refresh" key, refetches the cart without the loading layout.
		// CART_REFRESH only redraws from the cache, with no network call.
		if (OrderActionConstants.ORDER_PAY_DONE_ACTION.equals(action)) {
			onOrderPayDone();
		} else if (VipPMSActionConstants.PMS_USE_STATE_CHANGED.equals(action)) {// 使用优惠券了
			getCartGoodsList(false);
		} else if (CartActionConstants.CART_REFRESH.equals(action)) {
			loadCartList();
		} else if (CartActionConstants.CART_TIMER_FINISH.equals(action)) {
			// When the cart timer ends, the cart is cleaned and then the current coupon selection
			// and its selectedCoupon list are cleared before redrawing. This is needed because
			// showCouponView builds its panel from this same SelectPMSInfo.
			CartController.cleanCart();

			// 优惠券置空
			SelectPMSInfo selectPMSInfo = VipPMSCreator.getVipPMSController().getCurrentUsedSelectPMSInfo();
			if (null != selectPMSInfo) {
				selectPMSInfo.clear();
				selectPMSInfo.selectedCoupon.clear();
			}

			loadCartList();
		} else if ("broadcast_key_cart_refresh".equals(action)) {
			getCartGoodsList(false);
		}
	}

	/**
	 * isFirstPageCreate only decides whether the loading layout is attached. Success redraws the
	 * cart and then loads history. Failure still redraws, so the empty state or the cached content
	 * is shown instead of a blank area.
	 */
	protected void getCartGoodsList(boolean isFirstPageCreate) {
		ServerController serverController = new ServerController(getActivity());
		if (isFirstPageCreate) {
			serverController.setLoadingLayout(loadingLayout);
		}
		serverController.setCallBackInterface(new DefaultServerInterface() {
			@Override
			public void businessSuccess() {
				super.businessSuccess();
				loadCartList();
				// History is requested only after the cart request succeeds.
				getCartHistoryGoodsList();
			}

			@Override
			public void businessFail(ServerErrorResult data) {
				super.businessFail(data);
				loadCartList();
			}
		});
		CartManager.getsInstance().getCartListData(getActivity(), serverController);
	}

	/**
	 * Adds the empty-cart view with a button back to home, but only while the fragment is attached
	 * to an activity.
	 */
	private void showNoDataLayout() {
		if (getActivity() != null) {
			View convertView = LayoutInflater.from(getActivity()).inflate(R.layout.cart_empty, cartMainLayout, false);
			convertView.findViewById(R.id.tv_cart_main_empty_gohome).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CartSupport.goHome(getActivity());
				}
			});
			cartMainLayout.addView(convertView);
		}
	}

	/**
	 * Rebuilds the whole cart area from the cache on every call; nothing is updated row by row. If
	 * neither the layout field nor rootview exists yet, it returns before touching the bottom bar.
	 */
	private void loadCartList() {
		if (cartMainLayout == null) {
			if (rootview == null) {
				return;
			}
			cartMainLayout = (LinearLayout) rootview.findViewById(R.id.cart_main_layout);
			cartMainLayout.removeAllViews();
		} else {
			cartMainLayout.removeAllViews();
		}

		// An empty supplier list shows the empty view only, so the coupon panel is not added.
		if (mCartCachebean.supplierEntities.size() == 0) {
			showNoDataLayout();
		} else {
			showCartGoods();
		}

		// The bottom bar is refreshed in both branches, so an emptied cart hides it.
		refreshBottomLab();
	}

	protected void showCartGoods() {
		// Both calls append to the same root, so supplier sections come first and the coupon panel
		// always ends up last.
		showGoodsBySupplier(cartMainLayout);// 商品列表
		showCouponView(cartMainLayout, mCartCachebean.supplierEntities);
	}

	private void refreshBottomLab() {
		// A count of zero hides the bar and clears both price texts. Otherwise the countdown
		// restarts from the remaining time on every redraw, and the totals are formatted through
		// R.string.cart_money.
		if (mCartCachebean.numTotal == 0) {
			cartBottomLabel.setVisibility(View.GONE);
			mPriceTotal_TV.setText(null);
			mPriceSaved_TV.setText(null);
		} else {
			cartBottomLabel.setVisibility(View.VISIBLE);
			refreshTimerTicker();
			mPriceTotal_TV.setText(getString(R.string.cart_money, mCartCachebean.cartTotalMoney));
			mPriceSaved_TV.setText(getString(R.string.cart_money, mCartCachebean.cartSaveMoney));
		}
	}

	/**
	 * For each supplier it appends, in order: a header, the brand promo lines and goods rows, a
	 * no-invoice row when iconUrl is set, and the subtotal row. Nothing is added while the
	 * fragment is detached.
	 */
	private void showGoodsBySupplier(ViewGroup root) {
		for (CartSupplierEntity entity : mCartCachebean.supplierEntities) {
			if (getActivity() != null) {
				View convertView = LayoutInflater.from(getActivity()).inflate(R.layout.sdk_adapter_cart_main_supplier_section, cartMainLayout, false);
				SimpleDraweeView supplierIcon_iv = ViewHolderUtil.get(convertView, R.id.cart_supplier_section_icon_iv);
				// Draws the supplier icon 1.6 times as wide as it is tall.
				supplierIcon_iv.setAspectRatio(1.6f);
				TextView supplier_tv = ViewHolderUtil.get(convertView, R.id.cart_supplier_section_name_tv);

				// The VIP case is checked first, so a VIP supplier shows the fixed VIP text even
				// when it has an iconUrl.
				if (entity.isVipSupplier) {
					supplierIcon_iv.setVisibility(View.GONE);
					supplier_tv.setText(StringUtil.getResString(R.string.cart_supplier_from_vip));
				} else if (!TextUtils.isEmpty(entity.iconUrl)) {
					supplierIcon_iv.setVisibility(View.VISIBLE);
					FrescoImageUtil.displayImgFromNetwork(supplierIcon_iv, entity.iconUrl);
					supplier_tv.setText(mContext.getString(R.string.cart_supplier_from_haitao, entity.supplierName));
				} else {
					supplierIcon_iv.setVisibility(View.GONE);
					supplier_tv.setText("品牌商发货");
				}
				root.addView(convertView);

				// 渲染品牌信息
				fillGoodsByBrand(root, entity.brandEntities);

				// This row depends only on iconUrl being non-empty, not on the header branch
				// chosen above.
				if (!TextUtils.isEmpty(entity.iconUrl)) {
					View nobill_view = LayoutInflater.from(getActivity()).inflate(R.layout.cart_haitao_no_bill_layout, root, false);
					nobill_view.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Tapping the row opens a one-button dialog explaining why no invoice
							// is issued.
							new CustomDialogBuilder(getActivity()).text(R.string.checkout_nobill_reason_tip).midBtn(R.string.know, null).build().show();
						}
					});
					root.addView(nobill_view);
				}

				// 显示包邮 合计
				showXiaojiViews(root, entity);
			}
		}
	}

	// 代金券 礼品卡
	private void showCouponView(ViewGroup root, ArrayList<CartSupplierEntity> supplierEntityArrayList) {
		// When a supplier has used a coupon or gift card and the current selection is valid, it
		// shows cancel and modify plus the chosen items. Otherwise it shows the plain title and
		// asks the server how many coupons are usable. The listeners are bound and the panel is
		// added even when the list is null or empty; then neither branch runs and the label keeps
		// its layout text.
		View convertView = LayoutInflater.from(mContext).inflate(R.layout.sdk_adapter_cart_main_listitem_usepms_info, root, false);
		RelativeLayout bootomContainer = ViewHolderUtil.get(convertView, R.id.bootom_container);
		RelativeLayout layout = ViewHolderUtil.get(convertView, R.id.cart_active_gift_rl);
		// 代金券的数量.

		TextView cart_active_gift_label = ViewHolderUtil.get(convertView, R.id.cart_active_gift_label);

		TextView view = ViewHolderUtil.get(convertView, R.id.cart_active_gift_discount);
		ImageView rightIcon = ViewHolderUtil.get(convertView, R.id.right_arrow);
		TextView jhuo = ViewHolderUtil.get(convertView, R.id.jihuo);
		TextView canuse = ViewHolderUtil.get(convertView, R.id.canuse);
		// 取消
		TextView gift_cancel = ViewHolderUtil.get(convertView, R.id.cart_active_gift_cancel);
		// 修改
		TextView gift_modify = ViewHolderUtil.get(convertView, R.id.cart_active_gift_modify);
		// 给两个文字加下划线
		gift_cancel.setPaintFlags(gift_cancel.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG); // 下划线
		gift_modify.setPaintFlags(gift_modify.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG); // 下划线

		LinearLayout select_coupon_list_container = ViewHolderUtil.get(convertView, R.id.select_coupon_list_container);
		LinearLayout select_couponandcard_list = ViewHolderUtil.get(convertView, R.id.select_couponandcard_list);
		select_couponandcard_list.removeAllViews();

		// 有优惠券的显示,没有优惠券显示"你有几张券可用" 点击进入优惠券列表
		if (null != supplierEntityArrayList && !supplierEntityArrayList.isEmpty() && supplierEntityArrayList.size() > 0) {

			// Only the first matching supplier sets the total, because of the zero check. For
			// example, a Coupon selection with 2 items gives 2, and a gift card gives 1.
			int userCouponTotal = 0;
			SelectPMSInfo selectPMSInfo = VipPMSCreator.getVipPMSController().getCurrentUsedSelectPMSInfo();

			for (CartSupplierEntity supplierEntity : supplierEntityArrayList) {
				if (supplierEntity.hasUseCouponOrGiftCard && selectPMSInfo != null && selectPMSInfo.isValid()) {
					int couponCount = selectPMSInfo.getType() == VipPMSType.Coupon ? selectPMSInfo.selectedCoupon.size() : 1;
					if (userCouponTotal == 0) {
						userCouponTotal = couponCount;
					}
				}
			}

			// A Coupon selection whose list is empty counts as 0 and takes the else branch.
			if (userCouponTotal > 0) {// 在购物车页使用优惠券,礼品卡;
				gift_cancel.setVisibility(View.VISIBLE);
				gift_modify.setVisibility(View.VISIBLE);
				select_coupon_list_container.setVisibility(View.VISIBLE);
				cart_active_gift_label.setText(getString(R.string.leave_able_coupon, userCouponTotal));
				showSelectedCouponCard(select_couponandcard_list, selectPMSInfo);

			} else {// 在购物车页查看优惠券,礼品卡;
				gift_cancel.setVisibility(View.GONE);
				gift_modify.setVisibility(View.GONE);
				select_coupon_list_container.setVisibility(View.GONE);
				cart_active_gift_label.setText(getString(R.string.user_coupon_title));
				String supplierId = "";
				// The supplier id is sent only when there is exactly one supplier; with several,
				// it stays an empty string.
				if (supplierEntityArrayList.size() == 1) {
					supplierId = supplierEntityArrayList.get(0).supplierId;
				}
				requesetHYQlistData(supplierId, jhuo, canuse, rightIcon);
			}

		}
		// 取消优惠券,礼品卡的使用
		gift_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancelling is left to the controller and nothing is redrawn here. This fragment
				// refreshes on broadcasts such as PMS_USE_STATE_CHANGED.
				VipPMSCreator.getVipPMSController().cancelUse(mContext);
			}
		});
		// 进入选择优惠劵的界面
		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The parameters are read from the singleton when the tap happens, not when the
				// panel is built. payTotal is the string form of cartTotalMoney.
				UsablePMSParam pmsParam = new UsablePMSParam();
				pmsParam.supplierId = CartCachebean.getsInstance().supplierId;
				pmsParam.goodsTotal = CartCachebean.getsInstance().cartGoodsTotal;
				pmsParam.payTotal = String.valueOf(CartCachebean.getsInstance().cartTotalMoney);

				// Both callbacks are empty, so nothing in this method reacts to the user's choice
				// directly.
				VipPMSCreator.getVipPMSController().enterSelectPMS(mContext, pmsParam, new SelectPMSCallback() {
					@Override
					public void onSelected(SelectPMSInfo info) {

					}

					@Override
					public void onUserCancel() {

					}
				});
			}
		};
		// The arrow, the whole bottom container, the label and the modify link all open the same
		// selection screen.
		rightIcon.setOnClickListener(listener);// 设置券
		bootomContainer.setOnClickListener(listener);// 设置券
		cart_active_gift_label.setOnClickListener(listener);// 设置券
		gift_modify.setOnClickListener(listener);// 修改
		root.addView(convertView);
	}

	private void showXiaojiViews(ViewGroup root, CartSupplierEntity supplierEntity) {
		// Shipping text is shown only for suppliers with an empty iconUrl whose shippingCostString
		// is not "-1". INVISIBLE keeps its space so the subtotal stays in place.
		View convertView = LayoutInflater.from(mContext).inflate(R.layout.sdk_adapter_cart_main_listitem_xiaoji_info, root, false);
		TextView freeFee_tv = ViewHolderUtil.get(convertView, R.id.cart_active_free_fee_tv);
		TextView priceTotal_tv = ViewHolderUtil.get(convertView, R.id.cart_active_products_total_price);

		if (TextUtils.isEmpty(supplierEntity.iconUrl) && !TextUtils.equals("-1", supplierEntity.shippingCostString)) {
			freeFee_tv.setVisibility(View.VISIBLE);
			freeFee_tv.setText(supplierEntity.shippingCostString);
		} else {
			freeFee_tv.setVisibility(View.INVISIBLE);
		}
		// Float.parseFloat throws on a null or non-numeric goodsTotal. activeFavTotal falls back
		// to 0 when it is empty.
		float goodsTotal = Float.parseFloat(supplierEntity.goodsTotal);
		float activeFavTotal = 0;
		if (!TextUtils.isEmpty(supplierEntity.activeFavTotal)) {
			activeFavTotal = Float.parseFloat(supplierEntity.activeFavTotal);
		}
		float payAmount = goodsTotal - activeFavTotal;
		SpannableStringBuilder showTip = new SpannableStringBuilder();// 多彩文字显示样式

		// With a discount the line shows market price minus total reduction. For example, market
		// 300, goods 200 and promo 20 give reduction 300-200+20=120 and result 300-120=180, shown
		// as "小计：300-120=" followed by the currency sign and 180.
		if (activeFavTotal > 0) {// 有优惠时的显示
			double totalPriceDou = NumberUtils.getDouble(supplierEntity.marketGoodsTotal);// 市场价

			String totalPriceStr = supplierEntity.marketGoodsTotal;
			double reducPriceDou = NumberUtils.getDouble(totalPriceStr) - NumberUtils.getDouble(supplierEntity.goodsTotal) + NumberUtils.getDouble(supplierEntity.activeFavTotal);
			String reducPriceStr = StringUtil.subZeroAndDot(String.valueOf(reducPriceDou));
			double resulPriceDou = totalPriceDou - reducPriceDou;
			String resulPriceStr = StringUtil.subZeroAndDot(String.valueOf(resulPriceDou));

			showTip = CartHelper.getSpannableStringBuilder(mContext, R.style.SaleCartSubtotalLabel, "小计：" + StringUtil.subZeroAndDot(supplierEntity.marketGoodsTotal) + "-" + reducPriceStr + "=", R.style.SaleCartSubtotalPrice, StringUtil.getResString(R.string.rmb) + resulPriceStr);

		} else {// 没有优惠时
			// Without a discount only the goods total is shown, in a single style.
			showTip = CartHelper.getSpannableStringBuilder(mContext, R.style.SaleCartSubtotalLabel, "小计：" + StringUtil.getResString(R.string.rmb) + StringUtil.subZeroAndDot(supplierEntity.goodsTotal));
		}
		priceTotal_tv.setText(showTip);
		root.addView(convertView);
	}

	/**
	 * Nothing is added for a null or invalid selection, or for a type other than Coupon or
	 * GiftCard.
	 */
	private void showSelectedCouponCard(ViewGroup root, SelectPMSInfo selectPMSInfo) {
		if (selectPMSInfo == null || !selectPMSInfo.isValid()) {
			return;
		}

		switch (selectPMSInfo.getType()) {
		case Coupon:
			addCouponItem(root, selectPMSInfo);
			break;
		case GiftCard:
			addGiftCardItem(root, selectPMSInfo);
			break;
		default:
			break;
		}
	}

	/**
	 * Adds a single gift card row. For couponType "4" it hides the amount and shows the free text;
	 * otherwise the amount comes from the cache's couponTotal, not from the selection.
	 */
	private void addGiftCardItem(ViewGroup root, SelectPMSInfo selectPMSInfo) {
		View item = LayoutInflater.from(mContext).inflate(R.layout.coupon_card_infor_item, root, false);
		TextView  type_text = ViewHolderUtil.get(item, R.id.type_text);
		TextView  money_txt = ViewHolderUtil.get(item, R.id.money_txt);
		EllipsizedTextView  coupon_descript = ViewHolderUtil.get(item, R.id.coupon_descript);
		type_text.setText(getString(R.string.lpk));
		type_text.setVisibility(View.VISIBLE);
		TextView endEllipsed = ViewHolderUtil.get(item, R.id.ellipsize_text);
		endEllipsed.setVisibility(View.INVISIBLE);
		if (TextUtils.equals("4", selectPMSInfo.couponType)) {
			money_txt.setVisibility(View.INVISIBLE);
			coupon_descript.setText(StringUtil.getResString(R.string.cart_coupon_free));
		} else {
			money_txt.setVisibility(View.VISIBLE);
			money_txt.setText(getString(R.string.sdk_cart_hitao_coupon_totlal, CartCachebean.getsInstance().couponTotal));
		}
		root.addView(item);
	}

	/**
	 * Adds one row per selected coupon. Each row shows either the free text (couponType "4") or
	 * its couponFav amount plus a description, with the field name in brackets when present. For
	 * example, a description "满200减20" with field "鞋" shows "满200减20[鞋]".
	 */
	private void addCouponItem(ViewGroup root, SelectPMSInfo selectPMSInfo) {
		boolean isShowFirst = false;
		for (CouponItem card : selectPMSInfo.selectedCoupon) {
			View item = LayoutInflater.from(mContext).inflate(R.layout.coupon_card_infor_item, root, false);
			TextView type_text = ViewHolderUtil.get(item, R.id.type_text);
			TextView  money_txt = ViewHolderUtil.get(item, R.id.money_txt);
			EllipsizedTextView  coupon_descript = ViewHolderUtil.get(item, R.id.coupon_descript);
			TextView endEllipsed = ViewHolderUtil.get(item, R.id.ellipsize_text);

			// The flag puts the type heading on the first row only, so the list reads as one
			// group.
			if (!isShowFirst) {
				isShowFirst = true;
				type_text.setVisibility(View.VISIBLE);
				if (selectPMSInfo.getType() == VipPMSType.Coupon) {
					type_text.setText(getString(R.string.yhq));
				} else if (selectPMSInfo.getType() == VipPMSType.GiftCard) {
					type_text.setText(getString(R.string.lpk));
				}
			}

			if (TextUtils.equals("4", card.couponType)) {
				endEllipsed.setVisibility(View.INVISIBLE);
				money_txt.setVisibility(View.INVISIBLE);
				coupon_descript.setText(StringUtil.getResString(R.string.cart_coupon_free));
			} else {
				money_txt.setVisibility(View.VISIBLE);
				money_txt.setText(getString(R.string.sdk_cart_hitao_coupon_totlal, card.couponFav));
				String fieldSuffix = TextUtils.isEmpty(card.couponFieldName) ? "" : ("[" + card.couponFieldName + "]");
				coupon_descript.setText(card.couponFavDesc + fieldSuffix);

			}
			root.addView(item);
		}

	}

	/**
	 * For each brand, the promo lines come first and its goods rows follow.
	 */
	private void fillGoodsByBrand(ViewGroup root, List<CartBrandEntity> brandEntities) {
		for (CartBrandEntity entity : brandEntities) {
			if (entity.hasCoupon && !TextUtils.isEmpty(entity.couponDisplayString)) {
				// couponDisplayString is split on newlines and blank pieces are skipped. For
				// example, "A\n\nB" gives two rows.
				String[] showContent = entity.couponDisplayString.split("\n");
				for (int i = 0; i < showContent.length; i++) {
					String content = showContent[i];
					if (!TextUtils.isEmpty(content)) {
						View convertView = LayoutInflater.from(getActivity()).inflate(R.layout.sdk_adapter_cart_main_listitem_giftactive_info, root, false);
						TextView cart_giftactive_tv = ViewHolderUtil.get(convertView, R.id.cart_listitem_brand_favactive_tv);
						View buttonLine = ViewHolderUtil.get(convertView, R.id.bottom_line);
						cart_giftactive_tv.setText(content);
						root.addView(convertView);
					}
				}
			}
			fillSingleGoods(root, entity.goodsEntities);
		}
	}

	/**
	 * Adds one row per item. The entity is final so the row and button listeners act on the item
	 * that row shows.
	 */
	private void fillSingleGoods(ViewGroup root, ArrayList<CartGoodsEntity> goodsEntities) {
		for (final CartGoodsEntity entity : goodsEntities) {

			View convertView = LayoutInflater.from(getActivity()).inflate(R.layout.sdk_adapter_cart_main_listitem_goods_info, root, false);

			// 商品图
			SimpleDraweeView product_iv = ViewHolderUtil.get(convertView, R.id.cart_listitem_product_image_iv);

			// 商品名称
			TextView productName_tv = ViewHolderUtil.get(convertView, R.id.cart_listitem_product_name_tv);

			// 品牌名
			TextView brandName_tv = ViewHolderUtil.get(convertView, R.id.cart_listitem_brand_name_tv);

			// 尺码信息
			TextView sizeInfo_tv = ViewHolderUtil.get(convertView, R.id.cart_listitem_size_info_tv);

			// 加号
			ImageView num_increase_tv = ViewHolderUtil.get(convertView, R.id.cart_listitem_num_inc_iv);

			// 减号
			ImageView num_reduce_tv = ViewHolderUtil.get(convertView, R.id.cart_listitem_num_red_iv);

			// 数量
			TextView num_show_tv = ViewHolderUtil.get(convertView, R.id.cart_listitem_num_show_tv);

			// 市场价
			TextView price_ori_tv = ViewHolderUtil.get(convertView, R.id.cart_listitem_price_ori_tv);
			// The market price is struck through so it reads as the original price next to the
			// sale price.
			price_ori_tv.setPaintFlags(price_ori_tv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

			// 唯美价格
			TextView price_sale_tv = ViewHolderUtil.get(convertView, R.id.cart_listitem_price_sale_tv);

			ImageView product_del_iv = ViewHolderUtil.get(convertView, R.id.cart_listitem_product_del_iv);

			// Tapping anywhere else on the row opens the product detail.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CartSupport.showProductDetail(getActivity(), entity.productId);
				}
			});

			productName_tv.setText(entity.name);
			brandName_tv.setText(entity.brandName);
			price_ori_tv.setText(entity.marketPrice);
			price_sale_tv.setText(entity.jalsaliaPrice);
			num_show_tv.setText(String.valueOf(entity.num));
			sizeInfo_tv.setText(entity.sizeName);
			FrescoImageUtil.displayImgFromNetwork(product_iv, entity.imgUrl);// 图片

			View.OnClickListener opClickListener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// One listener handles all three buttons by view id. Quantity events carry
					// userCartId, and the delete event carries productId.
					if (v.getId() == R.id.cart_listitem_num_inc_iv) {
						CpEventTrigWithJsonProperty(CpConfig.event_prefix + "modify_product_quantity", "cart_sequence_id", mCartCachebean.userCartId);
						incProductNum(entity);
					} else if (v.getId() == R.id.cart_listitem_num_red_iv) {
						CpEventTrigWithJsonProperty(CpConfig.event_prefix + "modify_product_quantity", "cart_sequence_id", mCartCachebean.userCartId);
						onClickDecProductNum(entity);
					} else if (v.getId() == R.id.cart_listitem_product_del_iv) {
						CpEvent.trig(CpConfig.event_prefix + "del_product", entity.productId);
						onClickDelProduct(entity);
					}
				}
			};
			num_increase_tv.setOnClickListener(opClickListener);
			num_reduce_tv.setOnClickListener(opClickListener);
			product_del_iv.setOnClickListener(opClickListener);

			root.addView(convertView);
		}
	}

	/**
	 * The max limit is checked on the client before any request. For example, num 3 with maxNum 3
	 * shows the over-limit error and sends nothing. On success only the cache is redrawn, unlike a
	 * decrease, which also rechecks coupons.
	 */
	protected void incProductNum(CartGoodsEntity goodsEntity) {
		int num = goodsEntity.num;
		int buyNumMax = goodsEntity.maxNum;
		if (num >= buyNumMax) {
			CartSupport.showError(mContext, mContext.getResources().getString(R.string.cart_tip_over_buymax));
		} else {
			ServerController serverController = new ServerController(getActivity());
			serverController.setbShowProcess(true);
			serverController.setCallBackInterface(new DefaultServerInterface() {
				@Override
				public void businessSuccess() {
					super.businessSuccess();
					loadCartList();
				}

				@Override
				public void businessFail(ServerErrorResult data) {
					super.businessFail(data);
					CartSupport.showError(mContext, data.errorStr);
				}
			});
			// The new quantity is sent as a string, one above the current value.
			CartManager.getsInstance().changeSingleGoodsNum(getActivity(), serverController, goodsEntity, String.valueOf(num + 1));
		}
	}

	/**
	 * Quantities of 1 or less cannot go lower here. When CartController reports that removing one
	 * unit affects the applied coupons, the user confirms first; "保留" only dismisses the dialog.
	 */
	private void onClickDecProductNum(final CartGoodsEntity goodsEntity) {
		if (goodsEntity.num <= 1) {
			CartSupport.showError(mContext, mContext.getResources().getString(R.string.cart_tip_below_buymin));
		} else {
			if (CartController.checkPmsBeforeDeleteGoods(goodsEntity, 1)) {
				CustomDialogBuilder dialog = new CustomDialogBuilder(mContext);
				dialog.text("确定减少数量吗？\n修改后匹配的优惠券将被取消");
				dialog.rightBtn("保留", null).leftBtn("减少", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						decProductNum(goodsEntity);
					}
				}).build().show();
			} else {
				decProductNum(goodsEntity);
			}
		}

	}

	/**
	 * The warning text depends on whether removing the whole quantity affects coupons. Deletion
	 * always needs confirmation in both cases.
	 */
	private void onClickDelProduct(final CartGoodsEntity goodsEntity) {
		CustomDialogBuilder dialog = new CustomDialogBuilder(mContext);
		if (CartController.checkPmsBeforeDeleteGoods(goodsEntity, goodsEntity.num)) {
			dialog.text("确定删除此商品吗？\n删除后匹配的优惠券将被取消");
		} else {
			dialog.text("确定删除此商品吗?");
		}
		dialog.rightBtn("保留", null).leftBtn("删除", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				doDeleteProduct(goodsEntity);
			}
		}).build().show();
	}

	/**
	 * 减少商品数量
	 * 
	 * @param goodsEntity
	 */
	protected void decProductNum(CartGoodsEntity goodsEntity) {
		// The quantity is read before the request and the server is sent num - 1. Success goes
		// through checkPmsUseable, so the coupon selection is reconciled before the cart is
		// fetched again.
		int num = goodsEntity.num;
		ServerController serverController = new ServerController(getActivity());
		serverController.setbShowProcess(true);
		serverController.setCallBackInterface(new DefaultServerInterface() {
			@Override
			public void businessSuccess() {
				super.businessSuccess();
				checkPmsUseable();
			}

			@Override
			public void businessFail(ServerErrorResult data) {
				super.businessFail(data);
				CartSupport.showError(mContext, data.errorStr);
			}
		});
		CartManager.getsInstance().changeSingleGoodsNum(getActivity(), serverController, goodsEntity, String.valueOf(num - 1));
	}

	// 购物车更新(商品的数量改变时或者优惠券列表发生变化时)刷新购物车
	private void checkPmsUseable() {
		// Reloads the usable coupon list for the current supplier scope. On success it keeps only
		// selected coupons that are still usable, then fetches the cart again. The switch below
		// picks the request scope, and skips the request entirely when the cart has no suppliers.
		ServerController serverController = new ServerController(getActivity());
		serverController.setbShowProcess(true);
		serverController.setCallBackInterface(new DefaultServerInterface() {
			@Override
			public void businessSuccess() {
				super.businessSuccess();

				// 更新每个优惠劵是否可用
				SelectPMSInfo selectPMSInfo = VipPMSCreator.getVipPMSController().getCurrentUsedSelectPMSInfo();
				if (null != selectPMSInfo) {
					ArrayList<CouponItem> selectedCoupon = (ArrayList<CouponItem>) selectPMSInfo.selectedCoupon;
					ArrayList<CouponItem> nowSelectedCoupon = new ArrayList<CouponItem>();
					// 是否有可用券
					if (null != selectedCoupon && selectedCoupon.size() > 0) {
						CouponListV2Info serverData = (CouponListV2Info) SessionUtil.getSession().getAttribute("coupon");
						// When the server reports no usable coupons, this block is skipped and the
						// selection stays as it was.
						if (serverData != null && serverData.usable.size() > 0) {
							// Matching ignores case in couponSn and follows the order of the
							// server's usable list. For example, selected [A, B] against usable
							// [b, C] keeps [B].
							for (CouponItem item : serverData.usable) {
								for (CouponItem itemSelect : selectedCoupon) {
									if (itemSelect.couponSn.equalsIgnoreCase(item.couponSn)) {
										nowSelectedCoupon.add(itemSelect);
										break;
									}
								}
							}

							// The local selectedCoupon refers to this same list, so
							// nowSelectedCoupon must be built before the clear. The list is then
							// refilled in place rather than replaced.
							if (null != VipPMSCreator.getVipPMSController().getCurrentUsedSelectPMSInfo().selectedCoupon && VipPMSCreator.getVipPMSController().getCurrentUsedSelectPMSInfo().selectedCoupon.size() > 0) {
								VipPMSCreator.getVipPMSController().getCurrentUsedSelectPMSInfo().selectedCoupon.clear();
							} else {
								VipPMSCreator.getVipPMSController().getCurrentUsedSelectPMSInfo().selectedCoupon = new ArrayList<CouponItem>();
							}
							VipPMSCreator.getVipPMSController().getCurrentUsedSelectPMSInfo().selectedCoupon.addAll(nowSelectedCoupon);
						}
					}
				}

				// The cart is fetched again on every success, whether or not the selection
				// changed.
				getCartGoodsList(false);
			}

			@Override
			public void businessFail(ServerErrorResult data) {
				super.businessFail(data);
				CartSupport.showError(mContext, data.errorStr);
			}
		});

		int supplierEntitiesCount = mCartCachebean.supplierEntities.size();
		YHQRequestBean paramBean = new YHQRequestBean();
		switch (supplierEntitiesCount) {
		// With no suppliers there is no coupon scope, so the cart and history are redrawn locally
		// and no coupon request is made.
		case 0:
			loadCartList();
			getCartHistoryGoodsList();
			if (mCartCachebean.numTotal == 0) {
				refreshBottomLab();
			}
			break;
		case 1:
			paramBean.supplierId = mCartCachebean.supplierEntities.get(0).supplierId;
			VoucherManager.getInstance().requestYHQListData(serverController, paramBean, getActivity(), 2);
			break;
		default:
			paramBean.supplierId = "";
			VoucherManager.getInstance().requestYHQListData(serverController, paramBean, getActivity(), 2);
			break;
		}
	}

	/**
	 * 删除商品
	 * 
	 * @param goodsEntity
	 */
	protected void doDeleteProduct(CartGoodsEntity goodsEntity) {
		// Deletes by sizeId. Success goes through checkPmsUseable, and the numTotal check reads
		// the cache as it is when this callback runs.
		ServerController serverController = new ServerController(getActivity());
		serverController.setbShowProcess(true);
		serverController.setCallBackInterface(new DefaultServerInterface() {
			@Override
			public void businessSuccess() {
				super.businessSuccess();
				checkPmsUseable();
				if (mCartCachebean.numTotal == 0) {
					refreshBottomLab();
				}
			}

			@Override
			public void businessFail(ServerErrorResult data) {
				super.businessFail(data);
				CartSupport.showError(mContext, data.errorStr);
			}
		});
		CartManager.getsInstance().deleteSingleGoods(getActivity(), serverController, goodsEntity.sizeId);
	}

	/**
	 * Sends an event whose property is a single JSON key-value pair.
	 */
	private static void CpEventTrigWithJsonProperty(String page, String key, String value) {
		CpEvent.trigWithJsonKeyValuePair(page, key, value);
	}

	/**
	 * Success redraws history from the cache. Failure keeps the rows already shown.
	 */
	protected void getCartHistoryGoodsList() {
		ServerController serverController = new ServerController(getActivity());
		serverController.setCallBackInterface(new DefaultServerInterface() {
			@Override
			public void businessSuccess() {
				super.businessSuccess();
				loadHistoryList();
			}

			@Override
			public void businessFail(ServerErrorResult data) {
				super.businessFail(data);
			}
		});
		CartManager.getsInstance().getCartHistoryData(getActivity(), serverController);
	}

	/**
	 * Rebuilds the history area from the cache. The section header is added only when there is at
	 * least one history item.
	 */
	private void loadHistoryList() {
		if (historyMainLayout != null) {
			historyMainLayout.removeAllViews();
		} else {
			return;
		}

		if (mCartCachebean.cartHistoryGoods.size() != 0) {
			View startView = LayoutInflater.from(mContext).inflate(R.layout.sdk_adapter_cart_history_section, historyMainLayout, false);
			historyMainLayout.addView(startView);
		}

		for (final CartHistoryGoodsEntity entity : mCartCachebean.cartHistoryGoods) {
			// ******************** 历史列表数据展现 ********************
			final View convertView = LayoutInflater.from(mContext).inflate(R.layout.sdk_adapter_cart_main_historyitem_goods_info, historyMainLayout, false);

			// 商品图
			SimpleDraweeView product_iv_History = (SimpleDraweeView) convertView.findViewById(R.id.cart_listitem_product_image_iv);

			// 商品名称
			TextView productName_tv_History = (TextView) convertView.findViewById(R.id.cart_listitem_product_name_tv);

			// 品牌名
			TextView brandName_tv_History = (TextView) convertView.findViewById(R.id.cart_listitem_brand_name_tv);

			// SIZE信息
			TextView sizeInfo_tv_History = (TextView) convertView.findViewById(R.id.cart_listitem_size_info_tv);

			// 市场价
			TextView price_ori_tv_History = (TextView) convertView.findViewById(R.id.cart_listitem_price_ori_tv);
			price_ori_tv_History.setPaintFlags(price_ori_tv_History.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

			// 唯美价格
			TextView price_sale_tv_History = (TextView) convertView.findViewById(R.id.cart_listitem_price_sale_tv);

			// 删除图标
			ImageView product_del_iv_History = (ImageView) convertView.findViewById(R.id.cart_listitem_product_del_iv);
			// 再买一次
			TextView product_op_tv_History = (TextView) convertView.findViewById(R.id.cart_history_op_btn);

			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onHistoryGoodsItemClick(entity);
				}
			});

			productName_tv_History.setText(entity.name);
			brandName_tv_History.setText(entity.brandName);
			price_ori_tv_History.setText(entity.marketPrice);
			price_sale_tv_History.setText(entity.jalsaliaPrice);
			sizeInfo_tv_History.setText(entity.sizeName);
			FrescoImageUtil.displayImgFromNetwork(product_iv_History, entity.imgUrl);

			// Only items that can be rebought get an active button; the others show the sold-out
			// label, are disabled, and have their click listener removed.
			if (entity.canRebuy) {
				product_op_tv_History.setText(R.string.cart_history_rebuy_label);
				product_op_tv_History.setEnabled(true);
				product_op_tv_History.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						doAddHistoryProduct(entity);
					}
				});
			} else {
				product_op_tv_History.setText(R.string.cart_history_sellover_label);
				product_op_tv_History.setEnabled(false);
				product_op_tv_History.setOnClickListener(null);
			}

			product_del_iv_History.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The row view is passed along so a successful delete can remove exactly this
					// row.
					doDeleteHistoryProduct(convertView, entity);
				}
			});
			historyMainLayout.addView(convertView);
		}
	}

	/**
	 * Logs the re-add event and adds the item by sizeId. Success redraws the cart from the cache
	 * and reloads history; failure shows the server error as a toast.
	 */
	protected void doAddHistoryProduct(CartHistoryGoodsEntity entity) {
		CpEvent.trig(CpConfig.event_prefix + "cart_readd", entity.productId);
		ServerController serverController = new ServerController(getActivity());
		serverController.setbShowProcess(true);
		serverController.setCallBackInterface(new DefaultServerInterface() {
			@Override
			public void businessSuccess() {
				super.businessSuccess();
				loadCartList();
				getCartHistoryGoodsList();
			}

			@Override
			public void businessFail(ServerErrorResult data) {
				super.businessFail(data);
				ToastManager.show(getActivity(), data.errorStr);
			}
		});
		CartManager.getsInstance().addToCart(getActivity(), serverController, entity.sizeId);
	}

	protected void doDeleteHistoryProduct(final View view, final CartHistoryGoodsEntity entity) {
		CustomDialogBuilder dialog = new CustomDialogBuilder(mContext);
		dialog.text(R.string.cart_history_confirm_delete);
		// Here cancel is the left button and delete the right one, the opposite of the cart
		// deletion dialogs above.
		dialog.leftBtn(R.string.cart_submit_delete_history_cancle, null).rightBtn(R.string.cart_submit_delete_history, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				ServerController serverController = new ServerController(getActivity());
				serverController.setCallBackInterface(new DefaultServerInterface() {
					@Override
					public void businessSuccess() {
						super.businessSuccess();
						// After removing the row and the cached entity, the whole history is
						// rebuilt, so the header disappears once the last item is gone.
						historyMainLayout.removeView(view);
						mCartCachebean.cartHistoryGoods.remove(entity);
						loadHistoryList();
					}

					@Override
					public void businessFail(ServerErrorResult data) {
						super.businessFail(data);
						ToastManager.show(getActivity(), data.errorStr);
					}
				});
				CartManager.getsInstance().deleteSingleHistoryGoods(getActivity(), serverController, entity.sizeId);
			}
		}).build().show();
	}

	/**
	 * History rows call this with their CartHistoryGoodsEntity; only productId is used.
	 */
	protected void onHistoryGoodsItemClick(CartGoodsEntity entity) {
		CartSupport.showProductDetail(mContext, entity.productId);
	}

	/**
	 * Checkout always extends the cart time first. The checkout screen opens only after the server
	 * accepts the extension.
	 */
	protected void submitCheckout() {
		extendCartTime();
	}

	protected void extendCartTime() {
		ServerController serverController = new ServerController(getActivity());
		serverController.setCallBackInterface(new DefaultServerInterface() {
			@Override
			public void businessSuccess() {
				super.businessSuccess();
				// The bottom bar is refreshed before leaving, so the countdown restarts with the
				// extended remaining time.
				refreshBottomLab();
				CheckoutCreator.getCheckoutController().gotoCheckout(mContext);
			}

			@Override
			public void businessFail(ServerErrorResult data) {
				super.businessFail(data);
				CartSupport.showError(getActivity(), data.errorStr);
			}
		});
		CartManager.getsInstance().extendCartTime(getActivity(), serverController);
	}

	/**
	 * 处理支付成功事件
	 */
	protected void onOrderPayDone() {
		// When embedded in home, the page stays open after payment; otherwise the host activity is
		// closed.
		if (CREATE_IN_MAIN) {
			return;
		} else {
			finish();
		}
	}

	@Override
	public void onTitleClicked() {

	}

	@Override
	public void onLeftClicked() {
		finish();
	}

	@Override
	public void onRightClicked() {

	}

	/**
	 * Closes the host activity, and does nothing while the fragment is detached.
	 */
	public void finish() {
		if (getActivity() != null) {
			getActivity().finish();
		}
	}

	protected void refreshTimerTicker() {
		if (mTimeTicker_TTV != null) {
			// The countdown restarts from the remaining time computed by CartController, so every
			// resume or redraw resyncs it.
			mTimeTicker_TTV.startInTimeMillis(CartController.calculateCartRemainTime());
		}
	}

	protected void stopTimerTicker() {
		if (mTimeTicker_TTV != null) {
			mTimeTicker_TTV.stop();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshTimerTicker();
		// The page view is recorded on resume only while the fragment is shown and CpFrontBack.num
		// is not 1.
		if (isShowing && CpFrontBack.num != 1) {
			cpPageCart();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The ticker is stopped together with the view so it does not keep running without one.
		stopTimerTicker();
	}

	/**
	 * Records the cart page with a cart_id property, sending "-99" when the id is empty. The
	 * origin is attached only when cp_from is not -1.
	 */
	protected void cpPageCart() {
		if (mCartCachebean != null) {
			String cartId = mCartCachebean.cartId;
			if (TextUtils.isEmpty(cartId)) {
				cartId = "-99";
			}

			CpPage page = new CpPage(CpConfig.page_prefix + "cart");
			CpPage.property(page, CpEvent.JsonKeyValuePairToString("cart_id", cartId));

			if (cp_from != -1) {
				CpPage.origin(cp_from);
				CpPage.setOrigin(String.valueOf(cp_from), page);
			}
			CpPage.enter(page);
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Keeps isShowing in step with visibility for onResume, and records the page each time the
		// fragment becomes visible again.
		isShowing = !hidden;
		if (!hidden) {
			cpPageCart();
		}
	}
	
	/**
	 * Hosts call this to reload the cart the same way the first load does, with the loading layout
	 * attached.
	 */
	public void refresh() {
		getCartGoodsList(true);
	}
}
