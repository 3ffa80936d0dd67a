/*
 * Shows the seventh skin-test page, a grid of six titled icons backed by a multi-select adapter,
 * so more than one answer can be held. Grid clicks pass the position to the adapter and then
 * refresh the done button, which is enabled once at least one item is selected. doneStep hands the
 * adapter's list to SkinTestManager as recommendation input and opens the done page, and preStep
 * returns to step 6.
 */
package com.jalsalia.vsmei.mine.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.synerel.sdk.base.utils.ToastUtils;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BaseFragment;
import com.jalsalia.vsmei.mine.adapter.SkinTestMultiAdapter;
import com.jalsalia.vsmei.mine.manager.SkinTestManager;

/**
 * 皮肤测试第7步页面
 * 
 */
public class SkinTestFragmentStep7 extends BaseFragment implements AdapterView.OnItemClickListener {

    private static final int MY_INDEX = 7;
    private SkinTestMultiAdapter mAdapter;
    @InjectView(R.id.skintest_step7_gv)
    GridView mAgeSelect_GV;
    @InjectView(R.id.skintest_donestep_btn)
    Button nextBtn;

    private View mRootView;

    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_skintest_step7, container, false);
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are bound here against the root from onCreateView, so the grid and button fields
        // stay null until this call.
        ButterKnife.inject(this, mRootView);
        // Titles come from a string array resource and the six icons from the array below.
        mAdapter = new SkinTestMultiAdapter(getActivity()) {

            @Override
            protected String[] provideTitles() {
                return SkinTestFragmentStep7.this.getResources().getStringArray(R.array.skintest_step7_titles);
            }

            @Override
            protected int[] provideIconIds() {
                return new int[] { R.drawable.p7_face01, R.drawable.p7_face02, R.drawable.p7_face03,
                        R.drawable.p7_face04, R.drawable.p7_face05, R.drawable.p7_face06, };
            }
            
        };
        mAgeSelect_GV.setAdapter(mAdapter);
        mAgeSelect_GV.setOnItemClickListener(this);
        updateUi();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putInt("skintest_step7_pos", mAdapter.getSelectedPosition());
        }
    }

    private void updateUi() {
        // Uses the selection count rather than a position: zero selected items disables the
        // button, and one or more enables it.
        if (mAdapter.getSelectedSize() < 1) {
            nextBtn.setEnabled(false);
        } else {
            nextBtn.setEnabled(true);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        mAdapter.setSelectedItem(position);
        updateUi();
    }

    @OnClick(R.id.skintest_prestep_btn)
    void preStep() {
        SkinTestManager.getInstance().showFragment(getActivity().getSupportFragmentManager(), 6);
    }
    
    @OnClick(R.id.skintest_donestep_btn)
    void doneStep() {
        // An empty selection shows a toast asking which skin problem most needs solving, and the
        // page stays open.
        if (mAdapter.getSelectedSize() < 1) {
            ToastUtils.showToast("请选择急需解决的肌肤问题");
        } else {
            // Passes the adapter's list to the manager, then leaves the step sequence by opening
            // the done page through the activity instead of showing another step fragment.
            SkinTestManager.getInstance().setRecommendPara(mAdapter.getLinkedList());
            SkinTestManager.getInstance().goDonePage(getActivity());
        }
    }
}
