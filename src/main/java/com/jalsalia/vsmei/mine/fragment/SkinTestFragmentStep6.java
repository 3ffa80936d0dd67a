/*
 * Shows the sixth skin-test page, a grid of three titled icons from which the user picks one
 * answer. onActivityCreated binds the views, builds the adapter and sets the first button state,
 * and each grid click updates the adapter's selection and the next button. nextStep records the
 * chosen position in the SkinTestManager singleton under index 6 and shows step 7, while preStep
 * returns to step 5.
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
import com.jalsalia.vsmei.mine.adapter.SkinTestBaseAdapter;
import com.jalsalia.vsmei.mine.manager.SkinTestManager;

/**
 * 皮肤测试第6步页面
 * 
 */
public class SkinTestFragmentStep6 extends BaseFragment implements AdapterView.OnItemClickListener {

    /**
     * Key under which this page's answer is stored in SkinTestManager.
     */
    private static final int MY_INDEX = 6;
    private SkinTestBaseAdapter mAdapter;
    @InjectView(R.id.skintest_step6_gv)
    GridView mAgeSelect_GV;
    @InjectView(R.id.skintest_nextstep_btn)
    Button nextBtn;

    private View mRootView;

    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_skintest_step6, container, false);
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are bound here against the root from onCreateView, so the grid and button fields
        // stay null until this call.
        ButterKnife.inject(this, mRootView);
        // The adapter takes its titles from a string array resource and its three icons from the
        // array below.
        mAdapter = new SkinTestBaseAdapter(getActivity()) {

            @Override
            protected String[] provideTitles() {
                return SkinTestFragmentStep6.this.getResources().getStringArray(R.array.skintest_step6_titles);
            }

            @Override
            protected int[] provideIconIds() {
                return new int[] { R.drawable.p6_skin01, R.drawable.p6_skin02, R.drawable.p5_skin03 };
            }
            
        };
        mAgeSelect_GV.setAdapter(mAdapter);
        mAgeSelect_GV.setOnItemClickListener(this);
        // Sets the next button's enabled state from the adapter before any click is handled.
        updateUi();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putInt("skintest_step6_pos", mAdapter.getSelectedPosition());
        }
    }

    /**
     * A negative selected position means no answer yet: for example -1 disables the next button,
     * while 0 or above enables it.
     */
    private void updateUi() {
        if (mAdapter.getSelectedPosition() < 0) {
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

    /**
     * 点击下一步
     */
    @OnClick(R.id.skintest_nextstep_btn)
    void nextStep() {
        // Checked again so that a click with no answer shows a toast asking for a choice instead
        // of advancing.
        if (mAdapter.getSelectedPosition() < 0) {
            ToastUtils.showToast("请选择是否受到痘痘和暗疮的困扰");
        } else {
            SkinTestManager.getInstance().addSelectPos(MY_INDEX, mAdapter.getSelectedPosition());
            SkinTestManager.getInstance().showFragment(getActivity().getSupportFragmentManager(), 7);
        }
        
    }
    
    @OnClick(R.id.skintest_prestep_btn)
    void preStep() {
        SkinTestManager.getInstance().showFragment(getActivity().getSupportFragmentManager(), 5);
    }
    
}
