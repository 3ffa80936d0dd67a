/*
 * Shows a pull-to-refresh list of question types and opens PublishActivity for the tapped type.
 * Each load goes through requesetTypelistData, which sends the request via CirclePublishManager
 * and reads the result from the shared CircleQuestionListCacheBean singleton's typeList. The row
 * click handler reads that same typeList, so rows and clicks stay in step only while the cache
 * still holds the list given to the adapter. Pull-to-refresh, the loading layout's retry and the
 * empty-state button all call the same request method. On success with items the list is shown; on
 * an empty result or a failure the loading layout shows an error and the list is hidden.
 */
package com.jalsalia.vsmei.circle.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.synerel.sdk.base.utils.ToastUtils;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BaseActivity;
import com.jalsalia.vsmei.base.interfaces.DefaultServerInterface;
import com.jalsalia.vsmei.base.manager.ActivityExchangeController;
import com.jalsalia.vsmei.base.model.ServerController;
import com.jalsalia.vsmei.base.model.ServerErrorResult;
import com.jalsalia.vsmei.base.widget.LoadingLayout;
import com.jalsalia.vsmei.base.widget.XListView;
import com.jalsalia.vsmei.circle.CirclePublishManager;
import com.jalsalia.vsmei.circle.adapter.CircleTypeListAdapter;
import com.jalsalia.vsmei.circle.model.CircleBaseRequest;
import com.jalsalia.vsmei.circle.model.bean.CircleQuestionListCacheBean;
import com.jalsalia.vsmei.circle.model.bean.CircleTypItem;

import java.util.ArrayList;

/**
 * 选择提问类型界面
 */
public class PublishTypelistActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener{

    private LoadingLayout loadinglayout;
    private XListView mListView;
    private CircleTypeListAdapter mAdapter;
    /**
     * Keeps a reference to the activity for the anonymous listeners, where this would mean the
     * listener.
     */
    private PublishTypelistActivity mContext;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.publish_typelist_layout);
        mContext = this;
        loadinglayout = (LoadingLayout) findViewById(R.id.loadinglayout);
        mListView = (XListView)findViewById(R.id.mlist);

        mAdapter = new CircleTypeListAdapter(this);

        mListView.setAdapter(mAdapter);
        mListView.setFooterHintText("没有更多了");
        mListView.setPullRefreshEnable(true);
        // Load-more stays off, so onLoadMore is never expected to do anything.
        mListView.setPullLoadEnable(false);
        mListView.setXListViewListener(this);
       
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> items, View view, int position, long id) {
                // XListView counts its header views in the position, so they are subtracted to
                // index the type list; with one header, tapping the first type gives 1 - 1 = 0.
                int headcount=mListView.getHeaderViewsCount();
                position -= headcount;
                ArrayList<CircleTypItem>  myList = CircleQuestionListCacheBean.getInstance().typeList;
                CircleTypItem itemBean = myList.get(position);
                ActivityExchangeController.goActivity(mContext, PublishActivity.class, itemBean);
            }
        });
        
        // The loading layout's retry control re-sends the same request.
        loadinglayout.setRefreshClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                requesetTypelistData();
            }
        });
        //首次进入，拉取类型列表数据
        requesetTypelistData();
    }
    
    //拉取提问类型列表数据
    private void requesetTypelistData(){
        // A fresh controller is built per request, with a progress indicator enabled.
        ServerController serverController = new ServerController(PublishTypelistActivity.this);
        serverController.setbShowProcess(true).setCallBackInterface(new DefaultServerInterface(){

            @Override
            public void businessSuccess() {
                super.businessSuccess();
                // The types are read from the shared cache rather than passed to the callback.
                ArrayList<CircleTypItem> resultList = CircleQuestionListCacheBean.getInstance().typeList;
                if (resultList != null && resultList.size() > 0) {
                    ToastUtils.showToast("成功--有数据");
                    loadinglayout.onLoadingFinish();
                    // stopRefresh ends the pull-down header animation for a refresh-triggered
                    // load.
                    mListView.stopRefresh();
                    mListView.setPullLoadEnable(false);
                    mListView.setVisibility(View.VISIBLE);
                    // The adapter receives the cache list itself, which the click handler also
                    // indexes.
                    mAdapter.setData(resultList);
                } else {
                    ToastUtils.showToast("成功--无数据");
                    loadinglayout.showNoDataError();
                    showEmptyData();
                }
            }

            @Override
            public void businessFail(ServerErrorResult data) {
                super.businessFail(data);
                ToastUtils.showToast("失败--无数据");
                loadinglayout.showError();
                showEmptyData();
            }
        });
        // The request carries an empty CircleBaseRequest, with no paging or filter fields set
        // here.
        CirclePublishManager.getInstance().getCircleQuestionTypeInfo(PublishTypelistActivity.this,serverController,
                new CircleBaseRequest());
    }
    
    // 当出错或者无数据时显示空数据
    private void showEmptyData() {
        // The tip and button are looked up inside the loading layout and may be absent, hence the
        // null checks.
        TextView tvTip = (TextView) loadinglayout.findViewById(R.id.my_empty_tip);
        Button emptyBtn = (Button) loadinglayout.findViewById(R.id.my_empty_btn);
        if (tvTip != null)
            tvTip.setText("无资讯类型数据");
        if (emptyBtn != null) {
            emptyBtn.setText("重新加载");
            // The button routes to this activity's onClick, which reloads.
            emptyBtn.setOnClickListener(this);
        }
        // 列表隐藏
        mListView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onRefresh() {
        requesetTypelistData();
    }
    
    @Override
    public void onLoadMore() {
    }
    
    @Override
    public void onClick(View v) {
        // 重新加载
        requesetTypelistData();
    }
}
