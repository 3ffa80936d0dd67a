/*
 * Hosts three coupon pages in a ViewPager with a matching row of tab buttons and indicator lines.
 * A tab tap or a swipe selects a page index from 0 to 2, and refreshLine shows only that index's
 * indicator line. Pages come from an inner FragmentPagerAdapter on the child fragment manager, one
 * fragment class per index.
 */
package com.jalsalia.vsmei.mine.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BaseFragment;

public class VouYouhuiQuanFragment extends BaseFragment implements View.OnClickListener{
    private UsedStatusPageAdapter mAdapter;
    private ViewPager vpPager;

    /** Tab切换按钮 */
    private Button[] tagBtnArr = null;
    Button btn_tag1;
    Button btn_tag2;
    Button btn_tag3;
    /**
     * Page indices; they also index tagBtnArr and lines, whose entries are listed in the same
     * order.
     */
    public static final int TAB1 = 0;
    public static final int TAB2 = 1;
    public static final int TAB3 = 2;
    private View[] lines = null;
    View lineType1;
    View lineType2;
    View lineType3;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.myvou_youhuiquan, container, false);

        // The child fragment manager is used because the pages are nested inside this fragment.
        mAdapter = new UsedStatusPageAdapter(getChildFragmentManager());
        vpPager = (ViewPager)convertView.findViewById(R.id.vpPager);
        vpPager.setAdapter(mAdapter);
        vpPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {}

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {}

            @Override
            public void onPageSelected(int postion) {
                // Set on every selection; with three pages a limit of 2 keeps all of them alive
                // once any page change has happened.
                vpPager.setOffscreenPageLimit(2);
                // Also runs after a tab tap, since setCurrentItem fires this listener; the
                // repeated refreshLine call gives the same result.
                refreshLine(postion);
            }});

        btn_tag1 = (Button)convertView.findViewById(R.id.my_tag1);
        btn_tag2 = (Button)convertView.findViewById(R.id.my_tag2);
        btn_tag3 = (Button)convertView.findViewById(R.id.my_tag3);

        lineType1 = convertView.findViewById(R.id.line_type1);
        lineType2 = convertView.findViewById(R.id.line_type2);
        lineType3 = convertView.findViewById(R.id.line_type3);

        // Must run after the buttons and lines are found, because it copies those references into
        // the arrays.
        initWidgets();
        return convertView;
    }

    /**
     * 初始化控件
     */
    private void initWidgets() {
        tagBtnArr = new Button[]{btn_tag1,btn_tag2,btn_tag3};
        lines = new View[]{lineType1,lineType2,lineType3};

        // All three buttons route to this fragment's onClick.
        for (int i = 0; i < tagBtnArr.length; i++) {
            tagBtnArr[i].setOnClickListener(this);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        // Tapping the tab already shown does nothing; otherwise the line updates at once and the
        // pager moves.
        int currentItemIndex = vpPager.getCurrentItem();
        switch (view.getId()) {
            case R.id.my_tag1:
                if (currentItemIndex != TAB1) {
                    refreshLine(TAB1);
                    vpPager.setCurrentItem(TAB1);
                }
                break;
            case R.id.my_tag2:
                if (currentItemIndex != TAB2) {
                    refreshLine(TAB2);
                    vpPager.setCurrentItem(TAB2);
                }
                break;
            case R.id.my_tag3:
                if (currentItemIndex != TAB3) {
                    refreshLine(TAB3);
                    vpPager.setCurrentItem(TAB3);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 根据Tab标签标识刷新导航线方法
     */
    private void refreshLine(int type) {
        // Hides every line, then shows the one at type; type must be 0 to 2 or the array access
        // throws.
        for (int i = 0; i < lines.length; i++) {
            lines[i].setVisibility(View.INVISIBLE);
        }
        lines[type].setVisibility(View.VISIBLE);
    }


    private class UsedStatusPageAdapter extends FragmentPagerAdapter {

        public UsedStatusPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            Fragment f = null;
            switch (i) {
                case TAB1:
                    f = new YHQT1Fragment();
                    break;
                case TAB2:
                    f = new YHQT2Fragment();
                    break;
                case TAB3:
                    f = new YHQT3Fragment();
                    break;
            }
            return f;
        }

        @Override
        public int getCount() {
            // Fixed at three, matching TAB1 to TAB3.
            return 3;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment f = (Fragment) super.instantiateItem(container, position);
            return f;
        }

        @Override
        public Parcelable saveState() {
            return super.saveState();
        }
    }
}
