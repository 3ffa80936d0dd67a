package com.jalsalia.vsmei.mine.fragment;

import com.jalsalia.vsmei.base.BaseFragment;

/**
 * 我的明星
 */
public abstract class MyStarBaseFragment extends BaseFragment {

    /***子Fragment返回当前显示的页面***/
    public abstract int getCurrentFragmData();
}
