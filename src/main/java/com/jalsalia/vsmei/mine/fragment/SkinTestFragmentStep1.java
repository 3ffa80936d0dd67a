/*
 * First page of a multi-step skin questionnaire: a grid of five face icons with titles, where one
 * cell can be chosen and the next button is enabled only while a cell is chosen. Views are bound
 * and the adapter is built in onActivityCreated, and updateUi runs after each tap to sync the
 * button and the static isStarTest flag with the adapter's selection. On next, the chosen position
 * is stored in SkinTestManager under index 1 and the manager is asked to show step 2.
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
 * use for skin test step one, just select the age.
 */
public class SkinTestFragmentStep1 extends BaseFragment implements AdapterView.OnItemClickListener {

    @InjectView(R.id.skintest_step1_gv)
    GridView mAgeSelect_GV;

    @InjectView(R.id.skintest_nextstep_btn)
    Button nextBtn;

    private SkinTestBaseAdapter mAdapter;
    /**
     * Static, so it is shared by every instance and outlives this fragment; updateUi sets it true
     * whenever a cell is selected and false otherwise.
     */
    public static boolean isStarTest = false;

    /**
     * Slot number under which this page's answer is stored through SkinTestManager.addSelectPos.
     */
    private static final int MY_INDEX = 1;

    private View mRootView;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container; the root is kept because ButterKnife binds
        // against it later, in onActivityCreated.
        mRootView = inflater.inflate(R.layout.fragment_skintest_step1, container, false);
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must come before any use of mAgeSelect_GV or nextBtn, since both fields stay null until
        // this binding runs.
        ButterKnife.inject(this, mRootView);

        mAdapter = new SkinTestBaseAdapter(getActivity()) {
            @Override
            protected int[] provideIconIds() {
                return new int[]{R.drawable.p1_face01, R.drawable.p1_face02,
                        R.drawable.p1_face03, R.drawable.p1_face04, R.drawable.p1_face05};
            }

            @Override
            protected String[] provideTitles() {
                return SkinTestFragmentStep1.this.getResources().getStringArray(R.array.skintest_step1_titles);
            }
        };
        mAgeSelect_GV.setAdapter(mAdapter);
        mAgeSelect_GV.setOnItemClickListener(this);
        // Runs only after the adapter exists, because updateUi reads its selected position; with
        // no selection (a negative position) the button starts disabled.
        updateUi();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // 保存点选择年龄段
            outState.putInt("skintest_step1_pos", mAdapter.getSelectedPosition());
        }
    }

    private void updateUi() {
        if (mAdapter.getSelectedPosition() < 0) {
            isStarTest = false;
            nextBtn.setEnabled(false);
        } else {
            isStarTest = true;
            nextBtn.setEnabled(true);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter is updated first so that updateUi sees the new position.
        mAdapter.setSelectedItem(position);
        updateUi();
    }

    @OnClick(R.id.skintest_nextstep_btn)
    void nextStep() {
        // Repeats the enabled-button rule: with no selection only a toast is shown and nothing is
        // stored. With cell 3 chosen, this calls addSelectPos(1, 3) and then showFragment(fm, 2).
        if (mAdapter.getSelectedPosition() < 0) {
            ToastUtils.showToast("请选择年龄");
        } else {
            // save position.
            SkinTestManager.getInstance().addSelectPos(MY_INDEX, mAdapter.getSelectedPosition());
            // go to next then!
            SkinTestManager.getInstance().showFragment(getActivity().getSupportFragmentManager(), 2);
        }
    }
}
