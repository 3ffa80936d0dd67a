/*
 * Shows the user's favourite brands in a pull-to-refresh list, with an edit mode for deleting
 * entries. The list itself lives in the MyFavorListManager singleton: the fragment only asks it to
 * fetch, add or delete. Replies come back as named actions in onMessageReceive, which copies the
 * manager's list into the adapter and then refreshes the edit label and the empty state. Views are
 * bound in onCreateView and wired by initViewData, and the first fetch starts in
 * onActivityCreated. The host activity's edit label switches between NORMAL and EDIT, and hiding
 * the tab resets the mode to NORMAL.
 */
package com.jalsalia.vsmei.mine.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.synerel.sdk.customui.dialog.CustomDialogBuilder;
import com.synerel.sdk.statistics.CpPage;
import com.synerel.sdk.statistics.config.CpConfig;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BeautyApplication;
import com.jalsalia.vsmei.base.activity.MainActivity;
import com.jalsalia.vsmei.base.interfaces.IFaverInterface;
import com.jalsalia.vsmei.base.utils.FaverNativeNotificationUtil;
import com.jalsalia.vsmei.base.widget.LoadingLayout;
import com.jalsalia.vsmei.base.widget.XListView;
import com.jalsalia.vsmei.mine.activity.MyStarActivity;
import com.jalsalia.vsmei.mine.adapter.StarBrandAdapter;
import com.jalsalia.vsmei.mine.manager.MyFavorListManager;
import com.jalsalia.vsmei.mine.model.model.MyFavorBrandResult;
import com.jalsalia.vsmei.sale.manager.ProductListController;

import java.io.Serializable;
import java.util.List;

public class MyStarFragment1Brand extends MyStarBaseFragment implements XListView.IXListViewListener, StarBrandAdapter.DelItemListener, AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * Together these gate initActWidget, so the edit label is only changed once the tab is visible
     * and at least one list-related reply has arrived.
     */
    private boolean isVisibleToUser = false;
    private boolean isRequestDataOver = false;
    @Override
    public int getCurrentFragmData() {
        List<MyFavorBrandResult> listitems = MyFavorListManager.getInstance().getMyFavorBrandResults();
        return listitems!=null?listitems.size():-1;
    }

    @InjectView(R.id.loading_layout)
    LoadingLayout loadinglayout;

    @InjectView(R.id.mListview)
    XListView mListView;

    public StarBrandAdapter mAdapter;

    public static MyStarFragment1Brand newInstance() {
        MyStarFragment1Brand fragmentFirst = new MyStarFragment1Brand();
        Bundle args = new Bundle();
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

    /**
     * Records a page-enter statistics event named by the page prefix plus "collect_brands", once
     * each time the tab becomes visible.
     */
    private void buriedPoint(){
        CpPage page = new CpPage(CpConfig.page_prefix + "collect_brands");
        CpPage.enter(page);
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if(!this.isVisibleToUser){
            mStatus = MyStarActivity.StatusList.NORMAL;
            if(mAdapter!=null){
                mAdapter.setStatus(mStatus);
            }
        }
        if(this.isVisibleToUser){
            buriedPoint();
        }
        initActWidget();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View mRootView = inflater.inflate(
                R.layout.mystar_fragment_1_2, container, false);
        // Must come before initViewData, which uses the injected mListView and loadinglayout.
        ButterKnife.inject(this, mRootView);

        initViewData();
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Pairs the loading layout with the same action name that the fetch replies with, then
        // starts the fetch; the result arrives in onMessageReceive.
        addLoadLayout("GET_MY_FAVOR_BRAND_LIST", loadinglayout);
        getListData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The edit label shows only when the list is non-empty, and its text follows the mode: "编辑" in
     * NORMAL and "完成" in EDIT.
     */
    private void initActWidget(){
        List<MyFavorBrandResult> listitems = MyFavorListManager.getInstance().getMyFavorBrandResults();
        if(isVisibleToUser&&isRequestDataOver){
            if(listitems.size() > 0 && tvEdit != null){
                tvEdit.setVisibility(View.VISIBLE);
                tvEdit.setOnClickListener(myClickLisenter);
                switch (mStatus) {
                    case NORMAL:
                        tvEdit.setText("编辑");
                        break;
                    case EDIT:
                        tvEdit.setText("完成");
                        break;
                }
            }else if(tvEdit != null){
                tvEdit.setText("编辑");
                tvEdit.setVisibility(View.INVISIBLE);
            }
        }
    }
    private void initViewData() {
        // The edit label belongs to the host activity's layout, not this fragment's view, so it
        // may be null; every later use checks it or runs only after this lookup.
        tvEdit = (TextView) getActivity().findViewById(R.id.edit_txt);
        mAdapter = new StarBrandAdapter(getActivity());
        mAdapter.setDelItemLis(this);
        mListView.setXListViewListener(this);
        mListView.setPullRefreshEnable(true);
        // Load-more stays off because one request returns the whole list, which is also why
        // onLoadMore is empty.
        mListView.setPullLoadEnable(false);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        // The retry button repeats the same register-then-fetch pair used in onActivityCreated.
        loadinglayout.setRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addLoadLayout(
                        "GET_MY_FAVOR_BRAND_LIST", loadinglayout);
                getListData();
            }
        });
    }

    /**
     * Nothing is returned; the outcome arrives as GET_MY_FAVOR_BRAND_LIST.
     */
    public void getListData() {
        MyFavorListManager.getInstance().getFavorBrandList();
    }

    /**
     * True only for 0 <= position < count, for example false for position 3 when there are 3
     * items; an absent or empty adapter always gives false.
     */
    private boolean checkValid(int position) {
        if (mAdapter == null || mAdapter.getCount() == 0) {
            return false; // 无数据
        }
        int count = mAdapter.getCount();
        if (position > -1 && position < count) {
            return true;
        }

        return false;
    }

    private void updateUi() {
        // The list shows only when both the adapter and the manager list are non-empty, and then
        // the current mode is pushed into the adapter; otherwise the no-data view is shown
        // instead.
        if (mAdapter != null && !mAdapter.isEmpty() && MyFavorListManager.getInstance().getMyFavorBrandResults().size() != 0) {
            mListView.setVisibility(View.VISIBLE);
            switch (mStatus) {
                case NORMAL:
                    mAdapter.setStatus(MyStarActivity.StatusList.NORMAL);
                    break;
                case EDIT:
                    mAdapter.setStatus(MyStarActivity.StatusList.EDIT);
                    break;
                default:
                    break;
            }
        } else {
            loadinglayout.showNoDataError();
            // The tip and button are looked up inside the loading layout after showNoDataError and
            // null-checked, since that layout may not contain them.
            TextView tvTip = (TextView) loadinglayout.findViewById(R.id.my_empty_tip);
            Button queryBtn = (Button) loadinglayout.findViewById(R.id.my_empty_btn);
            if (tvTip != null)
                tvTip.setText("你收藏的品牌暂时为空哦");
            if (queryBtn != null) {
                queryBtn.setText("逛一逛在售大牌");
                queryBtn.setOnClickListener(this);
            }
            mListView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public String[] listReceiveActions() {
        return new String[]{"GET_MY_FAVOR_BRAND_LIST",
                "DEL_MY_FAVOR_BRAND_SUCCESS",
                "ADD_MY_FAVOR_BRAND_SUCCESS"};
    }
    @Override
    protected void onMessageReceive(String action, int code, String message,
                                    Serializable data) {
        super.onMessageReceive(action, code, message, data);
        if (action.equals("GET_MY_FAVOR_BRAND_LIST")) {
            isRequestDataOver = true;
            // stopRefresh runs on success and failure alike, so the pull-down header never stays
            // spinning.
            mListView.stopRefresh();
            // Only code 1 fills the adapter; any other code just hides the list.
            if (code == 1) {
                mAdapter.setData(MyFavorListManager.getInstance().getMyFavorBrandResults());
                initActWidget();
                updateUi();
            } else {
                mListView.setVisibility(View.INVISIBLE);
            }
        } else if(action.equals("DEL_MY_FAVOR_BRAND_SUCCESS")){
            isRequestDataOver = true;
            mAdapter.setData(MyFavorListManager.getInstance().getMyFavorBrandResults());
            initActWidget();
            updateUi();
        }else if(action.equals("ADD_MY_FAVOR_BRAND_SUCCESS")){
            isRequestDataOver = true;
            MyFavorListManager.getInstance().getFavorBrandList();
        }
    }

    @Override
    public void onRefresh() {
        MyFavorListManager.getInstance().getFavorBrandList();
    }

    @Override
    public void onLoadMore() {

    }

    private void gotoMain() {
        // Opens MainActivity with the two tab-selection extras set to 0 and 1.
        Intent intent = new Intent();
        intent.setClass(getActivity(), MainActivity.class);

        intent.putExtra("TAB_SELECT_LEVEL_1_TAG", 0);
        intent.putExtra("TAB_SELECT_LEVEL_2_TAG", 1);

        startActivity(intent);
    }

    private TextView tvEdit;
    private MyStarActivity.StatusList mStatus = MyStarActivity.StatusList.NORMAL;

    /**
     * Sets the label text directly, so tvEdit must be non-null; updateUi then pushes the new mode
     * into the adapter.
     */
    private void setStatus(MyStarActivity.StatusList status) {
        mStatus = status;
        switch (mStatus) {
            case NORMAL:
                tvEdit.setText("编辑");
                break;
            case EDIT:
                tvEdit.setText("完成");
                break;
        }
        updateUi();
    }

    /**
     * Clicking the edit label flips between NORMAL and EDIT.
     */
    private View.OnClickListener myClickLisenter = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (mStatus) {
                case NORMAL:
                    setStatus(MyStarActivity.StatusList.EDIT);
                    break;
                case EDIT:
                    setStatus(MyStarActivity.StatusList.NORMAL);
                    break;
            }

        }
    };

    @Override
    public void delListItem(final int position) {
        final MyFavorBrandResult info = MyFavorListManager.getInstance().getMyFavorBrandResults().get(position);
        if (info != null) {
            Dialog dialog = new CustomDialogBuilder(getActivity())
                    .text("确定要从我的收藏中删除该品牌？")
                    .leftBtn("取消", null)
                    .rightBtn("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            MyFavorListManager.getInstance().addOrDelToMyFavor(info.brandStoreSn, true, new IFaverInterface() {
                                @Override
                                public void addFaverSuccess() {
                                }

                                @Override
                                public void deleteFaverSuccess() {
                                    FaverNativeNotificationUtil.getInstance(BeautyApplication.getBeautyApplication()).delete(info.brandId);
                                }
                            });
                        }
                    })
                    .build();
            dialog.show();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int headCount = mListView.getHeaderViewsCount();
        List<MyFavorBrandResult> resultList =
                MyFavorListManager.getInstance().getMyFavorBrandResults();
        MyFavorBrandResult model = resultList.get(position - headCount);
        String brandId = model.brandId;
        ProductListController.gotoProductListPage(getActivity(),brandId,-99);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_empty_btn:
                gotoMain();
                break;
        }
    }
}
