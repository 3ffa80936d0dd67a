/*
 * Shows product results for a term passed as the intent extra "word" and pages through them 20 at
 * a time with XListView load-more. When a search returns nothing, it falls back to a list of
 * recommended products. search loads the first page under the LoadingLayout, requestMore appends
 * later pages, and updateHasMore turns load-more on or off by whether a page was full. Tapping the
 * search bar returns to the search screen with the current term, and a new intent reruns the
 * search with its term. The screen also records page-enter statistics and refreshes the bag view
 * on cart refresh messages.
 */
package com.jalsalia.vsmei.search.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.synerel.sdk.cart.control.CartActionConstants;
import com.synerel.sdk.statistics.CpEvent;
import com.synerel.sdk.statistics.CpPage;
import com.synerel.sdk.statistics.config.CpConfig;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BaseActivity;
import com.jalsalia.vsmei.base.interfaces.DefaultServerInterface;
import com.jalsalia.vsmei.base.model.ServerController;
import com.jalsalia.vsmei.base.model.ServerErrorResult;
import com.jalsalia.vsmei.base.widget.LoadingLayout;
import com.jalsalia.vsmei.base.widget.ToastManager;
import com.jalsalia.vsmei.base.widget.XListView;
import com.jalsalia.vsmei.circle.model.bean.HotDetail2CacheBean;
import com.jalsalia.vsmei.circle.model.response.HotDetail2Response.HotDetail2ResponseData.HotDetail2ResponseDataListItem;
import com.jalsalia.vsmei.sale.adapter.BagView;
import com.jalsalia.vsmei.sale.controller.ProductDetailController;
import com.jalsalia.vsmei.sale.helper.CommandHelperUtil;
import com.jalsalia.vsmei.search.adapter.SearchResultAdapter;
import com.jalsalia.vsmei.search.adapter.SearchSuggestProductAdapter;
import com.jalsalia.vsmei.search.manager.SearchManager;
import com.jalsalia.vsmei.search.model.response.SearchResult;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索结果界面
 *
 *
 */
public class SearchResultActivity extends BaseActivity implements View.OnClickListener , XListView.IXListViewListener {
    private View backBtn;
    private EditText et;
    private XListView searchResultListView;
    private ListView suggestProductsLv;
    private View searchLayout;
    private String searchWord;
    private View suggestTitleLayout;
    private SearchResultAdapter searchResultAdapter;
    private SearchSuggestProductAdapter suggestProductAdapter;
    /**
     * Stays -1 until a term arrives, is set to 1 before the first search, and is advanced by
     * requestMore.
     */
    private int page=-1;
    private boolean hasMore = false;
    private BagView mBagView;
    private LoadingLayout loadingLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        // Without a term, the screen finishes immediately and init never runs.
        if (getIntent().getStringExtra("word") != null) {
            searchWord = getIntent().getStringExtra("word");
            page=1;
            CpPage cpPage = new CpPage(CpConfig.page_prefix+"search_result_product");
            CpPage.enter(cpPage);
            init();
        }else {
            finish();
        }
    }

    private void init() {
        loadingLayout = (LoadingLayout) findViewById(R.id.loadinglayout);
        loadingLayout.setRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        searchLayout = findViewById(R.id.search_layout);
        backBtn = findViewById(R.id.back_btn);
        backBtn.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
        mBagView = (BagView) findViewById(R.id.search_result_bag);
        et = (EditText) searchLayout.findViewById(R.id.searchbar);
        // The search bar cannot take focus but is clickable, so a tap opens the search screen
        // instead of editing the term here.
        et.setFocusable(false);
        et.setClickable(true);
        et.setFocusableInTouchMode(false);
        et.setOnClickListener(this);
        et.setText(searchWord);
        searchResultListView = (XListView) findViewById(R.id.search_result_list);
        searchResultAdapter = new SearchResultAdapter(this);
        searchResultListView.setAdapter(searchResultAdapter);
        // Pull-to-refresh is off and onRefresh is empty; only load-more is active.
        searchResultListView.setPullRefreshEnable(false);
        searchResultListView.setXListViewListener(this);

        searchResultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Subtracts XListView's header count to turn the list position into an adapter
                // index.
                goGoodsDetailPage(position - searchResultListView.getHeaderViewsCount());
            }
        });
        suggestProductsLv = (ListView) findViewById(R.id.suggest_product_lv);
        suggestTitleLayout = LayoutInflater.from(this).inflate(R.layout.searchresult_suggest_title, null);
        // The no-result header stays on the recommendation list for good. The recommendation title
        // is added separately, only when recommendations arrive.
        suggestProductsLv.addHeaderView(LayoutInflater.from(this).inflate(R.layout.layout_search_noresult, null));
        suggestProductAdapter = new SearchSuggestProductAdapter(this);
        suggestProductsLv.setAdapter(suggestProductAdapter);
        search();
    }

    private void goGoodsDetailPage(int position) {
        HotDetail2ResponseDataListItem bean = (HotDetail2ResponseDataListItem) searchResultAdapter.getItem(position);
        // The click statistic is recorded only when isHaveBugChance accepts the item's stockType;
        // the product detail page opens in either case.
        if (CommandHelperUtil.isHaveBugChance(bean.stockType)) {
            CpEvent.trig(CpConfig.event_prefix + "sum_click_product");
        }
        // 商品详情
        ProductDetailController.goToProductDetail(this,bean.gid,6);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.search_layout:
            goSearchPage();
            break;
        case R.id.back_btn:
            finish();
            break;
        case R.id.searchbar:
            goSearchPage();
            break;
        default:
            break;
        }
    }

    private void search() {
        loadingLayout.onLoadingStart();
        // Always requests page 1, whatever the page field holds. On success, a non-empty page
        // replaces the adapter data, and a null result or an empty page switches to
        // recommendations. On failure, the loading layout shows its error state, and its refresh
        // click calls search again.
        SearchManager.getInstance().search(searchWord, new SearchManager.SearchCallback() {
            @Override
            public void requestSuccess(Object object) {
                loadingLayout.onLoadingFinish();
                if (object != null) {
                    List<HotDetail2ResponseDataListItem> data = ((SearchResult) object).getData();
                    updateHasMore(data);
                    if (data != null && data.size()!=0) {
                        suggestProductsLv.setVisibility(View.GONE);
                        loadingLayout.setVisibility(View.VISIBLE);
                        searchResultListView.setVisibility(View.VISIBLE);
                        searchResultAdapter.setData(data);
                    }else {
                        showSearchNoDataError();
                    }
                }else {
                    showSearchNoDataError();

                }
            }
            @Override
            public void requestFailed(Object object) {
                suggestProductsLv.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.VISIBLE);
                loadingLayout.showError();
            }
        }, 1);
    }

    private void requestMore() {
        // The page number advances only when the loaded item count fills exactly the current
        // number of pages. For example, 20 items with page 1 gives 20 / 20 = 1, so page 2 is
        // requested. If that request fails, the count stays 20 while page is 2, so the next
        // load-more retries page 2.
        if (searchResultAdapter.getCount() / 20 == page) {
            page++;
        }
        SearchManager.getInstance().search(searchWord, new SearchManager.SearchCallback() {
            @Override
            public void requestSuccess(Object object) {
                // Both outcomes stop the load-more footer. Success appends any non-empty page and
                // updates hasMore; failure shows a toast.
                searchResultListView.stopLoadMore();
                if (object != null) {
                    List<HotDetail2ResponseDataListItem> data =  ((SearchResult) object).getData();
                    updateHasMore(data);
                    if (data != null && data.size() != 0) {
                        searchResultAdapter.appendData(data);
                    }
                }
            }

            @Override
            public void requestFailed(Object object) {
                searchResultListView.stopLoadMore();
                ToastManager.show(SearchResultActivity.this, "加载失败，请重试");
            }
        }, page);
    }
    
    private void updateHasMore(List<HotDetail2ResponseDataListItem> data) {
        // A full page of 20 items means another may exist. For example, 20 items enable load-more,
        // while 7 items or null disable it.
        if (data != null && data.size() >= 20) {
            hasMore = true;
        }else {
            hasMore = false;
        }
        if (!hasMore) {
            searchResultListView.setPullLoadEnable(false);
        } else {
            searchResultListView.setPullLoadEnable(true);
        }
    }
    
    /**
     * 无搜索结果时显示推荐商品
     */
    private void showSearchNoDataError() {
        if (loadingLayout != null) {
            // The result list is made invisible and the loading layout gone, so only the
            // recommendation list shows while its data is requested.
            searchResultListView.setVisibility(View.INVISIBLE);
            suggestProductsLv.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
            requestHotkeytListData();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When a new intent carries a term, page is reset to 1 and the previous recommendation
        // title and data are cleared, so an old fallback list is not shown for the new term.
        if (intent.getStringExtra("word") != null) {
            CpPage cpPage = new CpPage(CpConfig.page_prefix + "search_result_product");
            CpPage.enter(cpPage);
            searchWord = intent.getStringExtra("word");
            et.setText(searchWord);
            page = 1;
            suggestProductsLv.removeHeaderView(suggestTitleLayout);
            suggestProductAdapter.setDataList(null);
            search();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mBagView != null) {
            mBagView.updateBagView();
        }
    }

    @Override
    protected String[] listReceiveActions() {
        return new String[]{CartActionConstants.CART_REFRESH};
    }

    @Override
    protected void onMessageReceive(String action, int what, String msg, Serializable serializable) {
        super.onMessageReceive(action, what, msg, serializable);
        if (CartActionConstants.CART_REFRESH.equals(action)) {
            mBagView.updateBagView();
        }
    }

    private void goSearchPage() {
        // Passes the current term so the search screen opens prefilled with it.
        SearchManager.getInstance().goSearchActivity(SearchResultActivity.this, searchWord);

    }

    @Override
    public void onRefresh() {
        
    }

    @Override
    public void onLoadMore() {
        requestMore();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBagView != null) {
            mBagView.destory();
        }
    }
    
    /**
     * 请求心动单品推荐数据
     */
    private synchronized void requestHotkeytListData() {
        // The success callback reads its data from the HotDetail2CacheBean singleton rather than
        // from a callback argument. Non-empty data fills the adapter and adds the title header;
        // empty data removes the title.
        ServerController serverController = new ServerController(this);
        serverController.setCallBackInterface(new DefaultServerInterface() {
            @Override
            public void businessSuccess() {
                super.businessSuccess();
                HotDetail2CacheBean mHotDetail2CacheBean = HotDetail2CacheBean.getInstance();
                if (mHotDetail2CacheBean.data != null && mHotDetail2CacheBean.data.size() > 0) {
                    suggestProductAdapter.setDataList(mHotDetail2CacheBean.data);
                    suggestProductsLv.addHeaderView(suggestTitleLayout);
                } else {
                    // 没有数据时不显示标题
                    suggestProductsLv.removeHeaderView(suggestTitleLayout);
                }
            }

            @Override
            public void businessFail(ServerErrorResult data) {
                super.businessFail(data);
            }

        });
        SearchManager.getInstance().getHotKeyListFragm2(serverController, "心动单品", false);
    }
}
