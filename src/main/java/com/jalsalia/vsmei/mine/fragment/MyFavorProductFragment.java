/*
 * Shows the user's favourite-product list and switches it between a normal mode and an edit mode,
 * driven by an edit button that lives in the host activity's layout rather than in this
 * fragment's. After view injection, init fills the adapter with locally built items, wires the
 * edit button and requests page 1 from MyFavorListManager; the manager's GET_MY_FAVOR_PRODUCT_LIST
 * result later replaces the adapter data. Every UI refresh goes through mHandler, whose message
 * runs updateUi to choose between the list and the empty view and to push mStatus into the
 * adapter. The click listener stays on the shared edit layout only while this fragment is visible.
 */
package com.jalsalia.vsmei.mine.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BaseFragment;
import com.jalsalia.vsmei.base.widget.XListView;
import com.jalsalia.vsmei.mine.activity.MyStarActivity;
import com.jalsalia.vsmei.mine.adapter.MyFavorProductAdapter;
import com.jalsalia.vsmei.mine.manager.MyFavorListManager;
import com.jalsalia.vsmei.mine.model.model.MyFavorListModel;
import com.jalsalia.vsmei.mine.model.model.MyFavorProductResult;

import java.io.Serializable;
import java.util.ArrayList;

public class MyFavorProductFragment extends BaseFragment {
    @InjectView(R.id.mListview)
    XListView mListView;
    @InjectView(R.id.no_favor_brand)
    View emptyView;
    @InjectView(R.id.my_empty_tip)
    TextView tvTip;
    @InjectView(R.id.my_empty_btn)
    Button btnGo;
    private MyFavorProductAdapter mListAdapter;
    private View mRootView;
    private ImageView imgEdit;
    private TextView tvEdit;
    private View layoutEdit;

    /**
     * Current mode. Only setStatus changes it, and updateUi copies it into the adapter and into
     * the edit button's icon and label.
     */
    private MyStarActivity.StatusList mStatus = MyStarActivity.StatusList.NORMAL;

    private static final int UPDATE_UI = 0;

    /**
     * Created without a Looper argument, so it dispatches on the thread that constructs the
     * fragment; updateUi therefore runs after the current message finishes, not inside the caller.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_UI:
                    updateUi();
                    break;
                default:
                    break;
            }
        }
    };
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView= inflater.inflate(R.layout.layout_my_favor_brand, container, false);
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection must come before init, which reads tvTip, btnGo and mListView.
        ButterKnife.inject(this, mRootView);
        init();
    }
    private void init() {

        tvTip.setText("你收藏的单品暂时为空哦");
        btnGo.setText("去首页逛逛");

        // These ids are looked up in the activity, not in mRootView, so the hosting activity's
        // layout must contain them; layoutEdit is dereferenced straight away below.
        imgEdit= (ImageView) getActivity().findViewById(R.id.edit_img);
        tvEdit= (TextView) getActivity().findViewById(R.id.edit_txt);
        layoutEdit=getActivity().findViewById(R.id.edit_layout);

        layoutEdit.setOnClickListener(myClickLisenter);
        mListAdapter=new MyFavorProductAdapter(getActivity(),getData());

        TextView tv= new TextView(getActivity());
        tv.setText("kkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkk");
        mListView.addHeaderView(tv);

        mListView.setPullRefreshEnable(true);
        mListView.setPullLoadEnable(false);

        mListView.setAdapter(mListAdapter);
        // Posted after setAdapter so that the queued updateUi finds mListAdapter already set.
        mHandler.sendEmptyMessage(UPDATE_UI);
        MyFavorListManager.getInstance().getFavorProductListByPage(1);
    }


    /**
     * Builds five MyFavorListModel items, each with a dataArray of length two whose slots are
     * null.
     */
    private <T> ArrayList<MyFavorListModel> getData() {
        ArrayList<MyFavorListModel> mFavorBrandItems= new ArrayList<>();
        for(int n=5;n>0;n--)
        {
            MyFavorListModel item=new MyFavorListModel<>();

            item.dataArray=new MyFavorProductResult[2];
            mFavorBrandItems.add(item);
        }
        return mFavorBrandItems;
    }
    private void updateUi() {
        // An adapter with no rows hides the list and the edit controls and shows emptyView; any
        // rows give the reverse.
        if (mListAdapter == null || mListAdapter.isEmpty()) {
            mListView.setVisibility(View.INVISIBLE);
            imgEdit.setVisibility(View.INVISIBLE);
            tvEdit.setVisibility(View.INVISIBLE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            mListView.setVisibility(View.VISIBLE);
            imgEdit.setVisibility(View.VISIBLE);
            tvEdit.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.INVISIBLE);
        }


        switch (mStatus) {
            case NORMAL:
                imgEdit.setImageResource(R.drawable.topbar_icon_edit_selector);
                tvEdit.setText("编辑");
                mListAdapter.setStatus(MyStarActivity.StatusList.NORMAL);
                break;
            case EDIT:
                imgEdit.setImageResource(R.drawable.topbar_icon_ok_selector);
                tvEdit.setText("完成");

                mListAdapter.setStatus(MyStarActivity.StatusList.EDIT);
                break;
        }
    }
    /**
     * The mode is stored before the message is posted, so the queued updateUi reads the new value.
     */
    private void setStatus(MyStarActivity.StatusList status) {
        mStatus = status;
        mHandler.sendEmptyMessage(UPDATE_UI);
    }
    /**
     * Toggles the mode: NORMAL goes to EDIT, and EDIT goes back to NORMAL.
     */
    private View.OnClickListener myClickLisenter=new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            switch (mStatus){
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
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the visible fragment keeps its listener on the activity's edit layout. Hiding
        // clears it; showing reattaches it and refreshes the UI for the current mode.
        if(!hidden){
            layoutEdit.setOnClickListener(myClickLisenter);
            mHandler.sendEmptyMessage(UPDATE_UI);
        }
        else {
            layoutEdit.setOnClickListener(null);
        }

    }

    @Override
    public String[] listReceiveActions() {
        return new String[]{"GET_MY_FAVOR_PRODUCT_LIST"};
    }

    @Override
    protected void onMessageReceive(String action, int code, String message, Serializable data) {
        super.onMessageReceive(action, code, message, data);
        // The adapter takes the manager's current list whatever code reports, and the UI is then
        // refreshed.
        if(action.equals("GET_MY_FAVOR_PRODUCT_LIST")){
            mListAdapter.setData(MyFavorListManager.getInstance().getmFavorProductItems());
            mHandler.sendEmptyMessage(UPDATE_UI);
        }
    }
}
