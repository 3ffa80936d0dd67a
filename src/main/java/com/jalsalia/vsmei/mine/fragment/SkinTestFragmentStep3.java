/*
 * Third page of the skin questionnaire: a grid of four pore-distribution options, with a next
 * button that is enabled only while one option is selected. onActivityCreated binds the views,
 * builds the adapter and sets the initial button state, and each tap on the grid updates the
 * adapter's selection and then the button. Next stores the choice in SkinTestManager under index 3
 * and shows step 4; previous shows step 2 without storing anything.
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
 * use for skin test step three, just select the pore status.
 */
public class SkinTestFragmentStep3 extends BaseFragment implements AdapterView.OnItemClickListener {
    @InjectView(R.id.skintest_step3_gv)
    GridView mAgeSelect_GV;

    @InjectView(R.id.skintest_nextstep_btn)
    Button nextBtn;

    private SkinTestBaseAdapter mAdapter;
    /**
     * Slot number for this page's answer when it is passed to SkinTestManager.addSelectPos.
     */
    private static final int MY_INDEX = 3;
    private View mRootView;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The inflated root is kept for ButterKnife.inject, which runs later in onActivityCreated.
        mRootView = inflater.inflate(R.layout.fragment_skintest_step3, container, false);
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run before the grid and button are used, because the injected fields are null until
        // then.
        ButterKnife.inject(this, mRootView);

        mAdapter = new SkinTestBaseAdapter(getActivity()) {
            @Override
            protected int[] provideIconIds() {
                return new int[]{R.drawable.p3_face01, R.drawable.p3_face02,
                        R.drawable.p3_face03, R.drawable.p3_face04};
            }

            @Override
            protected String[] provideTitles() {
                return SkinTestFragmentStep3.this.getResources().getStringArray(R.array.skintest_step3_titles);
            }
        };
        mAgeSelect_GV.setAdapter(mAdapter);
        mAgeSelect_GV.setOnItemClickListener(this);
        // Sets the initial button state after the adapter exists; with no selection the button
        // starts disabled.
        updateUi();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // 保存位置
            outState.putInt("skintest_step3_pos", mAdapter.getSelectedPosition());
        }
    }

    private void updateUi() {
        if (mAdapter.getSelectedPosition() < 0) {
            nextBtn.setEnabled(false);
        } else {
            nextBtn.setEnabled(true);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The selection is updated before updateUi so the button state matches the new choice.
        mAdapter.setSelectedItem(position);
        updateUi();
    }

    /**
     * go to the step 4
     */
    @OnClick(R.id.skintest_nextstep_btn)
    void nextStep() {
        // This guard covers calls made while nothing is selected: it shows a toast and stores
        // nothing. With option 2 chosen, this calls addSelectPos(3, 2) and then showFragment(fm,
        // 4).
        if (mAdapter.getSelectedPosition() < 0) {
            ToastUtils.showToast("请选择毛孔分布情况");
        } else {
            // save position.
            SkinTestManager.getInstance().addSelectPos(MY_INDEX, mAdapter.getSelectedPosition());
            // go to next then!
            SkinTestManager.getInstance().showFragment(getActivity().getSupportFragmentManager(), 4);
        }
    }

    /**
     * go to pre the step 2
     */
    @OnClick(R.id.skintest_prestep_btn)
    void preStep() {
        // Goes back without calling addSelectPos, so the current choice on this page is not
        // recorded.
        SkinTestManager.getInstance().showFragment(getActivity().getSupportFragmentManager(), 2);
    }
}
