/*
 * Shows the products of one level-two category, narrowed to one of its level-three entries and
 * optionally filtered by stock or sorted by price or discount. onCreate takes a
 * TypeSelectResultListCacheBean from mViewData, injects the views and builds the sticky
 * ChooseView. initData then either fetches the shared category tree first or goes straight to
 * confirmCurrentLevelTwomodel, which picks the entry and calls getProductList. One shared param
 * object is sent with every request, and the menus, sort bar and load-more all edit it before
 * re-querying. resultListCacheBean is handed to the manager with each request and read back in the
 * success callbacks.
 */
package com.jalsalia.vsmei.search.activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.synerel.sdk.customui.titlebar.ISDKTitleBar;
import com.synerel.sdk.customui.titlebar.SDKTitleBar;
import com.synerel.sdk.statistics.CpEvent;
import com.synerel.sdk.statistics.CpFrontBack;
import com.synerel.sdk.statistics.CpPage;
import com.synerel.sdk.statistics.config.CpConfig;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.interfaces.DefaultServerInterface;
import com.jalsalia.vsmei.base.model.ServerController;
import com.jalsalia.vsmei.base.model.ServerErrorResult;
import com.jalsalia.vsmei.base.utils.DeviceUtil;
import com.jalsalia.vsmei.base.utils.StringUtil;
import com.jalsalia.vsmei.base.widget.LoadingLayout;
import com.jalsalia.vsmei.base.widget.XListView;
import com.jalsalia.vsmei.base.widget.slidemenu.SlidingMenu;
import com.jalsalia.vsmei.base.widget.slidemenu.app.SlidingFragmentActivity;
import com.jalsalia.vsmei.sale.adapter.BagView;
import com.jalsalia.vsmei.sale.adapter.ProductListAdapter;
import com.jalsalia.vsmei.search.control.BrandSearchController;
import com.jalsalia.vsmei.search.manager.SearchBrandManager;
import com.jalsalia.vsmei.search.model.cachebean.BrandTypeSelectCacheBean;
import com.jalsalia.vsmei.search.model.cachebean.TypeSelectResultListCacheBean;
import com.jalsalia.vsmei.search.model.entity.TypeSelectLevelThreeModel;
import com.jalsalia.vsmei.search.model.entity.TypeSelectLevelTwoModel;
import com.jalsalia.vsmei.search.model.request.GetProductListByBrandTypeRequest;

import java.io.Serializable;
import java.util.ArrayList;

public class TypeSelectResultListActivity extends SlidingFragmentActivity implements
        XListView.OnScrollEndListener, XListView.IXListViewListener, View.OnClickListener, ISDKTitleBar {
    /**
     * Injected fields are package-private so the generated ViewInjector can assign them;
     * ButterKnife.reset in onDestroy sets them back to null.
     */
    @InjectView(R.id.aslv_product_list)
    XListView productsLV;
    @InjectView(R.id.iv_products_go_top)
    ImageView goTopIV;//回到顶部
    @InjectView(R.id.titlebar)
    SDKTitleBar titleBar;
    @InjectView(R.id.chooseViewContainer)
    FrameLayout chooseViewContainer;
    @InjectView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @InjectView(R.id.rl_sales_main)
    View mBagLayout;
    // 购物车
    @InjectView(R.id.bv_sales_main)
    BagView mBagView;
    /**
     * This popup level-three menu is used only when initRightMenu was skipped. It is built on the
     * first showTypeLevelThreeFilterView and reused afterwards.
     */
    private PopupWindow filterPopWindow;
    private View filterView;
    private LevelThreeListAdapter popwinAdapter;
    /**
     * Position of the selected level-three entry in levelThreeModels. Both menu adapters use it
     * for highlighting, and getFilterProperty reads it. At position 0 the title shows the
     * level-two name and statistics report level-three id 0.
     */
    private int menuIndex = 0;
    /**
     * The sticky sort and stock bar, which initView adds to chooseViewContainer.
     */
    ChooseView stickyChooseView;
    private ProductListAdapter productListAdapter;
    private RotateAnimation mRoteateAnimation;
    /**
     * Adapter of the sliding right menu. It is created in initRightMenu and stays null when that
     * menu is not built.
     */
    private LevelThreeListAdapter bottomAdapter;
    private TypeSelectResultListCacheBean resultListCacheBean;
    /**
     * Set only in confirmCurrentLevelTwomodel, from the current level-two model. Menu clicks index
     * into it by list position, so it must line up with the list the adapters show.
     */
    private ArrayList<TypeSelectLevelThreeModel> levelThreeModels;
    /**
     * Passed to the product adapter with every data update. It is true only while neither the
     * price sort nor the discount sort is active.
     */
    private boolean isShowHuangguan = true;
    private boolean needAnimation = false;

    /**
     * One request object reused by every product request. page, catId3, sortType and hasStock are
     * changed in place before each call.
     */
    GetProductListByBrandTypeRequest param = new GetProductListByBrandTypeRequest();
    private boolean has_stock = false; //是否有货

    /**
     * At most one of price_asc_none and discount_asc_none is false at a time, because turning one
     * sort on sets the other's none flag back to true.
     */
    private boolean price_asc_none = true;//价钱-第一个
    private boolean price_asc = true;//价钱2个升序1个降序的-第2个
    private boolean discount_asc_none = true;//折扣-第一个
    private boolean discount_asc = true;//折扣-第2个

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without view data there is nothing to query, so the activity closes before inflating
        // anything.
        if (mViewData == null) {
            finish();
            return;
        } else {
            setContentView(R.layout.type_select_result_list_layout);
            if(null != mViewData){
                resultListCacheBean = (TypeSelectResultListCacheBean) mViewData;
            }
            // The sliding right menu is built only above SDK 11; otherwise onRightClicked falls
            // back to the popup. initRightMenu reads no injected field during setup, so it can run
            // before injection.
            if (DeviceUtil.isHigherThanSDK11()) {
                initRightMenu();
            }

            // Injection must come before initView and initData, which use the injected fields
            // straight away.
            ButterKnife.inject(this);
            initView();
            initData();
        }

    }

    private void initView() {
        titleBar.setSDKTitlebarListener(this);
        // Only pull-up load-more is used; pull-to-refresh is turned off.
        productsLV.setPullLoadEnable(true);
        productsLV.setPullRefreshEnable(false);
        productsLV.setXListViewListener(this);
        goTopIV.setOnClickListener(this);
        productsLV
                .setOnScrollListener(new android.widget.AbsListView.OnScrollListener() {

                    @Override
                    public void onScrollStateChanged(AbsListView view,
                                                     int scrollState) {

                    }

                    @Override
                    public void onScroll(AbsListView view,
                                         int firstVisibleItem, int visibleItemCount,
                                         int totalItemCount) {
                        if (firstVisibleItem > 10) {
                            goTopIV.setVisibility(View.GONE);
                        } else {
                            goTopIV.setVisibility(View.GONE);
                        }

                    }
                });
        mRoteateAnimation = new RotateAnimation(180f, 0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        mRoteateAnimation.setFillAfter(true);
        mRoteateAnimation.setDuration(300L);
        // The bar starts with its filters disabled, and getProductList enables them after the
        // first non-empty result. getView must run before setFilterEnable because it fills the
        // views that method touches.
        stickyChooseView = new ChooseView(TypeSelectResultListActivity.this);
        chooseViewContainer.addView(stickyChooseView.getView());
        stickyChooseView.setFilterEnable(false);
    }

    @Override
    protected void onMessageReceive(String action, int receiveCode,
                                    String data, Serializable ext) {
        super.onMessageReceive(action, receiveCode, data, ext);
    }

    @Override
    protected String[] listReceiveActions() {
        return new String[]{};
    }

    private void initData() {
        // Starts as "0" to match has_stock, which begins as false.
        param.hasStock = "0";
        productListAdapter = new ProductListAdapter(this, 1);
        productsLV.setAdapter(productListAdapter);

        // A jump id means the level-two model still has to be found in the shared category tree.
        if(null != resultListCacheBean.jumpLevelId) { //跳转过来
            //需判断list集合是否存在,若空则调用接口
			BrandTypeSelectCacheBean brandTypeSelectCacheBean = BrandTypeSelectCacheBean.getInstance();
			// An empty shared tree is fetched first. The retry listener repeats that fetch rather
			// than the product request, and on success getBrandTypes continues to
			// confirmCurrentLevelTwomodel.
			if(null == brandTypeSelectCacheBean.levelOneModels || 0 == brandTypeSelectCacheBean.levelOneModels.size()) {//没有list数据

				mLoadingLayout.setRefreshClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						getBrandTypes();
					}
				});
				getBrandTypes();
			}else{
				// The jump id is mapped to its level-two model. If the result is null,
				// confirmCurrentLevelTwomodel shows nothing and sends no request.
				resultListCacheBean.currentLevelTwoModel = BrandSearchController.findCurrentLevel2ModelById(resultListCacheBean.jumpLevelId);
				confirmCurrentLevelTwomodel();
			}
            
        }else {

            // Without a jump id, the bean must already carry currentLevelTwoModel; if it is null,
            // the loading layout is hidden and no list is requested.
            confirmCurrentLevelTwomodel();
        }

    }

    /**
     * Chooses the title and the level-three entry to query. Each level-three id is compared, as a
     * string, with jumpLevelId, and the last match sets name and menuIndex. Example: ids 12, 57
     * and 80 with jumpLevelId "57" give menuIndex 1 and that entry's name as the title. With no
     * match, including a null jumpLevelId, menuIndex keeps its value (0 at first) and the
     * level-two name is used.
     */
    private void confirmCurrentLevelTwomodel(){

        TypeSelectLevelTwoModel twoModel = resultListCacheBean.currentLevelTwoModel;
        if (twoModel != null) {
            String name = null;
            int i = 0;
            for(TypeSelectLevelThreeModel model : resultListCacheBean.currentLevelTwoModel.typeSelectLevelThreeModels){
                if(String.valueOf(model.id).equals(resultListCacheBean.jumpLevelId)){
                    name = model.name;
                    menuIndex = i;
                }
                i++;
            }
            if(StringUtil.isEmpty(name)){
                name = twoModel.name;
            }
            titleBar.setTitle(name);

            levelThreeModels = twoModel.typeSelectLevelThreeModels;
        }
        // When entries exist, the one at menuIndex sets catId3 and the loading layout's retry now
        // reruns the product request. An empty or missing list hides the loading layout and sends
        // no request.
        if(levelThreeModels!=null && levelThreeModels.size()>0){
            TypeSelectLevelThreeModel tModel=	levelThreeModels.get(menuIndex);
            if(tModel!=null){
                param.catId3=tModel.idForRequest;
            }
            mLoadingLayout.setRefreshClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getProductList();
                }
            });
            getProductList();
        }else{
            mLoadingLayout.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * 获取品牌列表
     */
    private void getBrandTypes() {
        // The loading layout is attached to this request, and the retry listener set in initData
        // calls this method again.
        ServerController serverController = new ServerController(this);
        serverController.setLoadingLayout(mLoadingLayout);
        serverController.setCallBackInterface(new DefaultServerInterface() {

            @Override
            public void businessFail(ServerErrorResult data) {
                super.businessFail(data);
            }

            @Override
            public void businessSuccess() {
                super.businessSuccess();
                // Callbacks can arrive after onDestroy has nulled the injected fields; a null
                // productsLV marks that case.
                if (productsLV == null) {
                    return;
                }
                BrandTypeSelectCacheBean brandTypeSelectCacheBean = BrandTypeSelectCacheBean.getInstance();
                // If the tree is still empty after a successful fetch, nothing more happens and no
                // product request is sent.
                if(null == brandTypeSelectCacheBean.levelOneModels || 0 == brandTypeSelectCacheBean.levelOneModels.size()){//没有数据
                }else{
                    resultListCacheBean.currentLevelTwoModel = BrandSearchController.findCurrentLevel2ModelById(resultListCacheBean.jumpLevelId);
                    confirmCurrentLevelTwomodel();
                }
            }

            @Override
            public void businessStart() {
                super.businessStart();
            }

        });
        SearchBrandManager.getInstance().getBrandTypeData(this, serverController);
    }

    private void refreshProductListData() {
        // Re-requests the list at the page onRefresh set, with no loading layout attached. On
        // success it stops both pull indicators and sets load-more from hasMore.
        ServerController getListServerController = new ServerController(this);
        getListServerController
                .setCallBackInterface(new DefaultServerInterface() {
                    @Override
                    public void businessSuccess() {
                        super.businessSuccess();
                        if (productsLV != null) {
                            productsLV.stopRefresh();
                            productsLV.stopLoadMore();
                            if (resultListCacheBean.hasMore) {
                                param.page++;
                                productsLV.setPullLoadEnable(true);
                            } else {
                                productsLV.setPullLoadEnable(false);
                            }
                            productListAdapter.setDataItemList(resultListCacheBean.productDataItems, isShowHuangguan);
                        }
                    }

                    @Override
                    public void businessFail(ServerErrorResult data) {
                        super.businessFail(data);
                    }

                });
        SearchBrandManager.getInstance().getProductListByBrandType(param,
                this, false, getListServerController, resultListCacheBean);
    }

    /**
     * 更新1级/2级/3级tag时，获取商品总列表
     */
    private void getProductList() {
        // Any change of category, sort or stock filter starts over at page 1.
        param.page = 1;
        ServerController getListServerController = new ServerController(this);
        // Only this request and getBrandTypes use the loading layout; the paging requests leave it
        // alone.
        getListServerController.setLoadingLayout(mLoadingLayout);
        getListServerController
                .setCallBackInterface(new DefaultServerInterface() {
                    @Override
                    public void businessSuccess() {
                        super.businessSuccess();
                        if (productsLV == null) {
                            return;
                        }
                        // An empty result shows the no-data error instead of the list and leaves
                        // the sort bar and the bag layout unchanged.
                        if(resultListCacheBean.productDataItems.size() == 0){
                            mLoadingLayout.showNoDataError();
                        }else{
                            // The filter bar is first enabled here and is not disabled again
                            // anywhere in this class, so later empty results keep it usable.
                            stickyChooseView.setFilterEnable(true);
                            // Load-more stays enabled only while the bean's hasMore is set.
                            if (resultListCacheBean.hasMore) {
                                productsLV.setPullLoadEnable(true);
                            } else {
                                productsLV.setPullLoadEnable(false);
                            }
                            productListAdapter.setDataItemList(resultListCacheBean.productDataItems, isShowHuangguan);
                            mBagLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void businessFail(ServerErrorResult data) {
                        super.businessFail(data);
                    }


                });
        SearchBrandManager.getInstance().getProductListByBrandType(param, this,
                false, getListServerController, resultListCacheBean);
    }

    @Override
    public void onScrollEnd() {

    }

    @Override
    public void onRefresh() {
        param.page = 1;
        refreshProductListData();
    }

    @Override
    public void onLoadMore() {
        // The page number goes up before the request, and getMoreProductList's failure callback
        // steps it back. From page 2, a load-more asks for page 3; if that fails, the page returns
        // to 2, so the next pull asks for 3 again.
        param.page++;
        getMoreProductList();
    }

    private void getMoreProductList() {
        // This is the same manager call as in getProductList, except that the third argument is
        // true and no loading layout is attached.
        ServerController getListServerController = new ServerController(this);
        getListServerController
                .setCallBackInterface(new DefaultServerInterface() {
                    @Override
                    public void businessSuccess() {
                        super.businessSuccess();
                        if (productsLV != null) {
                            productsLV.stopRefresh();
                            productsLV.stopLoadMore();
                            if (resultListCacheBean.hasMore) {
                                productsLV.setPullLoadEnable(true);
                            } else {
                                productsLV.setPullLoadEnable(false);
                            }
                            productListAdapter.setDataItemList(resultListCacheBean.productDataItems,isShowHuangguan);
                        }
                    }

                    @Override
                    public void businessFail(ServerErrorResult data) {
                        super.businessFail(data);
                        // Undoes the increment from onLoadMore so the failed page is requested
                        // again.
                        param.page--;
                        if (productsLV != null) {
                            productsLV.stopLoadMore();
                        }
                    }

                });
        SearchBrandManager.getInstance().getProductListByBrandType(param, this,
                true, getListServerController, resultListCacheBean);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 刷新车币
        mBagView.updateBagView();
        // CP:自动埋点统计
        if(CpFrontBack.num != 1){
            CpPage cpPage = new CpPage(
                    CpConfig.page_prefix + "commodity_list");
            CpPage.property(cpPage, "0_0");
            if (resultListCacheBean.page_orign != -1) {
                CpPage.origin(resultListCacheBean.page_orign);
                CpPage.setOrigin(String.valueOf(resultListCacheBean.page_orign),
                        cpPage);
            }
            CpPage.enter(cpPage);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // ButterKnife.reset sets every injected field to null. The productsLV null checks in the
        // request callbacks cover responses that arrive after this.
        if (mBagView != null) {
            mBagView.destory();
        }
        ButterKnife.reset(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_products_go_top:
                // Jumps the list back to its first item.
                productsLV.setSelection(0);
                break;
            default:
                break;
        }
    }

    @Override
    public void onTitleClicked() {

    }

    @Override
    public void onLeftClicked() {
        this.finish();
    }

    @Override
    public void onRightClicked() {
        // The filter event is recorded before either menu opens.
        CpEvent.trig(CpConfig.event_prefix + "product_filter");
        // The same SDK check as in onCreate decides which menu exists: the sliding one built in
        // initRightMenu, or the popup.
        if (DeviceUtil.isHigherThanSDK11()) {
            this.showRightMenu(null);
        } else {
            showTypeLevelThreeFilterView();
        }

    }


    private void showTypeLevelThreeFilterView() {
        // The popup and its content view are built once and reused on later opens.
        if (filterPopWindow == null) {
            if (filterView == null) {
                filterView = getLayoutInflater().inflate(
                        R.layout.brand_levelthree_filter_pop_layout, null);
                ListView popwinListView = (ListView) filterView
                        .findViewById(R.id.level_three_list);
                popwinListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // The popup closes on every pick; picking the entry that is already
                        // selected does nothing else.
                        filterPopWindow.dismiss();
                        if (menuIndex != position) {
                            if (bottomAdapter != null) {
                                bottomAdapter.notifyDataSetChanged();
                            }
                            // menuIndex changes before the request, so the adapters and
                            // getFilterProperty see the new entry.
                            menuIndex = position;
                            TypeSelectLevelThreeModel model = levelThreeModels
                                    .get(position);
                            param.catId3 = model.idForRequest;
                            // Position 0 titles the screen with the level-two name rather than the
                            // entry's own name.
                            if (position == 0) {
                                titleBar.setTitle(resultListCacheBean.currentLevelTwoModel.name);
                            } else {
                                titleBar.setTitle(model.name);
                            }
                            productsLV.setSelection(0);
                            getProductList();
                        }
                    }
                });
                popwinAdapter = new LevelThreeListAdapter();
                popwinListView.setAdapter(popwinAdapter);
            }
            filterPopWindow = new PopupWindow(filterView,
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            filterPopWindow.setFocusable(true);
            // PopupWindow needs a background drawable for outside touches to dismiss it on older
            // platform versions, so a transparent one is set.
            filterPopWindow.setBackgroundDrawable(new ColorDrawable(0));
            filterPopWindow.setOutsideTouchable(true);
            filterPopWindow.setAnimationStyle(R.style.PopupRightInAnimation);
            filterPopWindow.setContentView(filterView);
        }
        // The popup is anchored to the decor view at the top right of the window.
        filterPopWindow.showAtLocation(getWindow().getDecorView(),
                Gravity.TOP | Gravity.RIGHT, 0, 0);
    }

    /**
     * Lists the level-three entries of currentLevelTwoModel, read live from the cache bean, so
     * notifyDataSetChanged picks up both a new model and a new menuIndex. getCount returns 0 while
     * the bean or its level-two model is null, which lets a menu be built before any data arrives.
     */
    private class LevelThreeListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return resultListCacheBean != null && resultListCacheBean.currentLevelTwoModel != null ? resultListCacheBean.currentLevelTwoModel.typeSelectLevelThreeModels
                    .size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // Unlike getCount, this assumes currentLevelTwoModel is set. That holds for any
            // position below a non-zero count.
            return resultListCacheBean.currentLevelTwoModel.typeSelectLevelThreeModels
                    .get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textview;
            // Rows are reused when possible; the row layout's root must be a TextView for both
            // casts to work.
            if (convertView == null) {
                textview = (TextView) getLayoutInflater().inflate(
                        R.layout.type_select_item_level2_layout_center,
                        parent, false);
            } else {
                textview = (TextView) convertView;
            }
            textview.setText(resultListCacheBean.currentLevelTwoModel.typeSelectLevelThreeModels
                    .get(position).name);
            // The selected entry is drawn purple and every other entry black.
            if (position == menuIndex) {
                textview.setTextColor(getResources().getColor(
                        R.color.app_text_purple));
            } else {
                textview.setTextColor(getResources().getColor(
                        R.color.app_text_black));
            }
            return textview;
        }
    }


    private void initRightMenu() {
        // The menu layout is set as the behind view. A separately inflated copy of the same layout
        // becomes the secondary menu, which showRightMenu opens and which holds the clickable
        // list.
        setBehindContentView(R.layout.brand_levelthree_filter_slidemenu_layout);
        SlidingMenu menu = getSlidingMenu();
        menu.setMode(1);
        // set the Touch mode above the slidingmenu
        menu.setTouchModeAbove(1);
        menu.setShadowWidthRes(R.dimen.shadow_width);
        menu.setShadowDrawable(R.drawable.slide_shadow);
        menu.setBehindOffset(180);

        LayoutInflater infalter = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View typeMenuView = infalter.inflate(R.layout.brand_levelthree_filter_slidemenu_layout, null);
        ListView bottomListView = (ListView) typeMenuView.findViewById(R.id.level_three_list);

        bottomListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // A new pick updates the highlight, closes the menu and re-queries page 1 for that
                // entry. Picking the current entry only closes the menu.
                if (menuIndex != position) {
                    menuIndex = position;
                    bottomAdapter.notifyDataSetChanged();
                    switchContent();
                    TypeSelectLevelThreeModel model = levelThreeModels
                            .get(position);
                    param.catId3 = model.idForRequest;
                    if (position == 0) {
                        titleBar.setTitle(resultListCacheBean.currentLevelTwoModel.name);
                    } else {
                        titleBar.setTitle(model.name);
                    }
                    productsLV.setSelection(0);
                    getProductList();
                } else {
                    switchContent();
                }
            }
        });

        // Reuses an existing adapter instead of creating a second one.
        if (bottomAdapter == null) {
            bottomAdapter = new LevelThreeListAdapter();
        }
        bottomListView.setAdapter(bottomAdapter);
        menu.setSecondaryMenu(typeMenuView);
    }

    public void showLeftMenu(View v) {
        getSlidingMenu().showMenu();
    }

    public void showRightMenu(View v) {
        getSlidingMenu().showSecondaryMenu();
    }

    /***显示主内容***/
    public void switchContent() {
        getSlidingMenu().showContent();
    }

    /**
     * The sticky bar's stock, price and discount toggles read and write the activity's has_stock
     * and sort flags directly, so the bar and param stay in step. Every click redraws the bar and
     * re-queries from page 1.
     */
    private class ChooseView {

        private View haveProductsView;
        ImageView haveProductsIV;
        TextView haveProductsTV;
        private View sortByPriceView;
        ImageView sortByPriceIV;
        TextView sortByPriceTV;
        private View sortByDiscountView;
        ImageView sortByDiscountIV;
        TextView sortByDiscountTV;
        private Context context;

        View.OnClickListener selectOnclickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    // Stock is a plain on/off toggle; after the switch it is sent as hasStock "1"
                    // or "0".
                    case R.id.club_sort_haveproduct:// 是否有货
                        CpEvent.trig(CpConfig.event_prefix + "product_have_pro");
                        has_stock = !has_stock;
                        break;
                    // Price clicks cycle through three states: off, then ascending (sortType "1"),
                    // then descending ("2"), then off again with a null sortType. Turning the
                    // price sort on resets the discount sort to off. The rank given to
                    // getFilterProperty marks the state for statistics: "2" ascending, "3"
                    // descending, "1" off.
                    case R.id.club_sort_price://按价钱排序
                        if (price_asc_none) { //当前默认值( price_asc_none=true,price_asc=true)
                            isShowHuangguan = false;
                            discount_asc_none = true; //把折扣2个都设成默认值
                            price_asc_none = false;//把价钱2个设成点1次的值
                            price_asc = true;
                            needAnimation = false;
                            param.sortType = "1";//升序
                            CpEvent.trig(CpConfig.event_prefix
                                            + "sort_fliter_click",
                                    getFilterProperty("2"));//升序
                        } else if (price_asc) {//第2次点击,设成第2个
                            isShowHuangguan = false;
                            needAnimation = true;
                            price_asc = false;
                            param.sortType = "2";//降序
                            CpEvent.trig(CpConfig.event_prefix
                                            + "sort_fliter_click",
                                    getFilterProperty("3"));//降序
                        } else {//第3次点击,设成第3个-默认值
                            isShowHuangguan = true;
                            price_asc_none = true;
                            needAnimation = true;
                            param.sortType = null;//默认
                            CpEvent.trig(CpConfig.event_prefix
                                            + "sort_fliter_click",
                                    getFilterProperty("1"));//默认
                        }
                        break;
                    // Discount follows the same three-state cycle, with sortType "3" and "4" and
                    // statistics ranks "4" and "5". Turning it on resets the price sort to off.
                    case R.id.club_sort_discount://按折扣排序
                        if (discount_asc_none) {  //当前默认值( discount_asc_none=true,discount_asc=true)
                            isShowHuangguan = false;
                            price_asc_none = true; //同时初始化price排序值
                            discount_asc_none = false;
                            discount_asc = true;
                            needAnimation = false;
                            param.sortType = "3";//升序
                            CpEvent.trig(CpConfig.event_prefix
                                            + "sort_fliter_click",
                                    getFilterProperty("4"));//升序
                        } else if (discount_asc) {//当前值( discount_asc_none=false,discount_asc=true)
                            isShowHuangguan = false;
                            discount_asc = false;
                            needAnimation = true;
                            param.sortType = "4";//降序
                            CpEvent.trig(CpConfig.event_prefix
                                            + "sort_fliter_click",
                                    getFilterProperty("5"));//降序
                        } else {
                            isShowHuangguan = true;
                            discount_asc_none = true;
                            needAnimation = true;
                            param.sortType = null;//默认
                            CpEvent.trig(CpConfig.event_prefix
                                            + "sort_fliter_click",
                                    getFilterProperty("1"));//默认
                        }
                        break;
                    default:
                        break;
                }
                // After every click, including stock clicks, the icons are redrawn and hasStock is
                // recomputed before the list scrolls to the top and reloads.
                refreshViewsState();
                param.hasStock = has_stock ? "1" : "0";
                productsLV.setSelection(0);
                getProductList();
            }
        };

        public ChooseView(Context context) {
            this.context = context;
        }

        /**
         * Each call inflates a new bar and fills the view fields, so it must run before
         * setFilterEnable or refreshViewsState. The closing refresh draws the starting state.
         */
        private View getView() {

            View chooseView = LayoutInflater.from(context).inflate(
                    R.layout.product_list_sticky_header, null);
            chooseView
                    .setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            haveProductsView = chooseView.findViewById(R.id.club_sort_haveproduct);
            haveProductsIV = (ImageView) chooseView.findViewById(R.id.radio_products_haveproduct);
            haveProductsTV = (TextView) chooseView.findViewById(R.id.text_products_haveproduct);
            sortByPriceView = chooseView.findViewById(R.id.club_sort_price);
            sortByPriceIV = (ImageView) chooseView.findViewById(R.id.updown_sort_price);
            sortByPriceTV = (TextView) chooseView.findViewById(R.id.text_sort_price);
            sortByDiscountView = chooseView.findViewById(R.id.club_sort_discount);
            sortByDiscountIV = (ImageView) chooseView.findViewById(R.id.updown_sort_discount);
            sortByDiscountTV = (TextView) chooseView.findViewById(R.id.text_sort_discount);


            haveProductsView.setOnClickListener(selectOnclickListener);
            sortByPriceView.setOnClickListener(selectOnclickListener);
            sortByDiscountView.setOnClickListener(selectOnclickListener);

            refreshViewsState();

            return chooseView;
        }

        private void setFilterEnable(boolean isEnable) {
            // Disabling the three click targets blocks stock and sort clicks until results exist.
            haveProductsView.setEnabled(isEnable);
            sortByPriceView.setEnabled(isEnable);
            sortByDiscountView.setEnabled(isEnable);
        }

        /**
         * Sets every icon and selected state from the shared flags. The stock icon follows
         * has_stock. Each sort shows the normol icon with unselected text when off; otherwise it
         * shows up for ascending or down for descending, with selected text.
         */
        private void refreshViewsState() {
            int stockResId;
            if (has_stock) {
                stockResId = R.drawable.youhuo_hover_v1;
            } else {
                stockResId = R.drawable.youhuo_v1;
            }
            haveProductsIV.setBackgroundDrawable(context.getResources()
                    .getDrawable(stockResId));
            haveProductsTV.setSelected(has_stock);

            if (price_asc_none) {//默认
                sortByPriceIV.setBackgroundDrawable(context.getResources()
                        .getDrawable(R.drawable.normol));
                sortByPriceTV.setSelected(false);
            } else {
                int sortIconResId = (price_asc) ? R.drawable.up
                        : R.drawable.down;
                sortByPriceIV.setBackgroundDrawable(context.getResources()
                        .getDrawable(sortIconResId));
                sortByPriceTV.setSelected(true);
            }

            if (discount_asc_none) {//默认
                sortByDiscountIV.setBackgroundDrawable(context.getResources()
                        .getDrawable(R.drawable.normol));
                sortByDiscountTV.setSelected(false);
            } else {
                int sortIconResId = (discount_asc) ? R.drawable.up
                        : R.drawable.down;
                sortByDiscountIV.setBackgroundDrawable(context.getResources()
                        .getDrawable(sortIconResId));
                sortByDiscountTV.setSelected(true);
            }
        }

        /**
         * 获取筛选的属性信息
         */
        private String getFilterProperty(String rank) {
            // Builds the statistics property as "0_0_", then the rank, an underscore, the
            // level-three id and "_0". Position 0 reports id 0; any other position uses the id of
            // the selected entry. For rank "3" with an entry of id 57 at menuIndex 2, the result
            // is "0_0_3_57_0".
            int level3Id = 0;
            if (menuIndex == 0) {
                level3Id = 0;
            } else {
                level3Id = levelThreeModels.get(menuIndex).id;
            }
            String p = "0_0_"
                    + rank + "_" + level3Id + "_0";
            return p;
        }
    }




}
