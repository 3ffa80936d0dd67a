package com.jalsalia.vsmei.mine.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.widget.pulltozoom.PullToZoomScrollViewEx;
import com.jalsalia.vsmei.mine.widget.WMMineItemView;

public class MineFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MineFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mine_scroll_view, "field 'mainScrollView'");
    target.mainScrollView = (PullToZoomScrollViewEx) view;
    view = finder.findRequiredView(source, R.id.mine_main_login_btn, "field 'mLoginBtn'");
    target.mLoginBtn = (TextView) view;
    view = finder.findRequiredView(source, R.id.mine_main_user_icon_iv, "field 'mLoginHeadView'");
    target.mLoginHeadView = (SimpleDraweeView) view;
    view = finder.findRequiredView(source, R.id.imgv_edit, "field 'imgvEdit'");
    target.imgvEdit = (ImageView) view;
    view = finder.findRequiredView(source, R.id.mine_content_item1, "field 'gridItem1' and method 'gotoMyOrder'");
    target.gridItem1 = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.gotoMyOrder();
        }
      });
    view = finder.findRequiredView(source, R.id.mine_content_item2, "field 'gridItem2' and method 'gotoMyCollect'");
    target.gridItem2 = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.gotoMyCollect();
        }
      });
    view = finder.findRequiredView(source, R.id.mine_content_item3, "field 'gridItem3' and method 'gotoGiftCard'");
    target.gridItem3 = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.gotoGiftCard();
        }
      });
    view = finder.findRequiredView(source, R.id.mine_content_item4, "field 'gridItem4' and method 'gotoMesgBox'");
    target.gridItem4 = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.gotoMesgBox();
        }
      });
    view = finder.findRequiredView(source, R.id.mine_content_item5, "field 'gridItem5' and method 'gotoPublish'");
    target.gridItem5 = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.gotoPublish();
        }
      });
    view = finder.findRequiredView(source, R.id.mine_content_item6, "field 'gridItem6' and method 'gotoTestSkin'");
    target.gridItem6 = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.gotoTestSkin();
        }
      });
    view = finder.findRequiredView(source, R.id.mine_main_list_item1, "field 'listItem1' and method 'gotoAddressAdmin'");
    target.listItem1 = (WMMineItemView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.gotoAddressAdmin();
        }
      });
    view = finder.findRequiredView(source, R.id.mine_main_list_item2, "field 'listItem2'");
    target.listItem2 = (WMMineItemView) view;
    view = finder.findRequiredView(source, R.id.mine_main_list_item3, "field 'listItem3' and method 'gotoVIPService'");
    target.listItem3 = (WMMineItemView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.gotoVIPService();
        }
      });
    view = finder.findRequiredView(source, R.id.mine_main_list_item4, "field 'listItem4' and method 'gotoSettings'");
    target.listItem4 = (WMMineItemView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.gotoSettings();
        }
      });
  }

  public static void reset(MineFragment target) {
    target.mainScrollView = null;
    target.mLoginBtn = null;
    target.mLoginHeadView = null;
    target.imgvEdit = null;
    target.gridItem1 = null;
    target.gridItem2 = null;
    target.gridItem3 = null;
    target.gridItem4 = null;
    target.gridItem5 = null;
    target.gridItem6 = null;
    target.listItem1 = null;
    target.listItem2 = null;
    target.listItem3 = null;
    target.listItem4 = null;
  }
}
