/*
 * Binds each view field that ProductPreviewFragment marks with @InjectView to the view with the
 * matching id under the given source, and clears those fields again. ButterKnife calls inject
 * while the fragment's view is being created, and reset to drop the references. The two methods
 * cover the same nine fields, so a field added to one should be added to the other.
 */
package com.jalsalia.vsmei.sale.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalsalia.vsmei.R;

public class ProductPreviewFragment$$ViewInjector {
  /**
   * Each lookup passes a description naming the field; findRequiredView uses it in the error it
   * raises when that id is missing from the source layout. Each cast fails if the layout element
   * at that id is not the declared widget type.
   */
  public static void inject(ButterKnife.Finder finder, final com.jalsalia.vsmei.sale.fragment.ProductPreviewFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.product_detail_limit, "field 'productDetailLimit'");
    target.productDetailLimit = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.limit_buy_container, "field 'limitBuyContainer'");
    target.limitBuyContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.limit_buy_count_pretext, "field 'limitBuyCountPre'");
    target.limitBuyCountPre = (TextView) view;
    view = finder.findRequiredView(source, R.id.limit_buy_count, "field 'limitBuyCount'");
    target.limitBuyCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.product_detail_listitem_num_modify_ll, "field 'productDetailListitemNumModifyLl'");
    target.productDetailListitemNumModifyLl = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.buy_num_title, "field 'buyNumTitle'");
    target.buyNumTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.product_detail_listitem_num_red_iv, "field 'productDetailListitemNumRedIv'");
    target.productDetailListitemNumRedIv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.product_detail_listitem_num_show_tv, "field 'productDetailListitemNumShowTv'");
    target.productDetailListitemNumShowTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.product_detail_listitem_num_inc_iv, "field 'productDetailListitemNumIncIv'");
    target.productDetailListitemNumIncIv = (ImageView) view;
  }

  /**
   * Setting every bound field to null releases the views so a destroyed view tree is not kept
   * alive through the fragment.
   */
  public static void reset(com.jalsalia.vsmei.sale.fragment.ProductPreviewFragment target) {
    target.productDetailLimit = null;
    target.limitBuyContainer = null;
    target.limitBuyCountPre = null;
    target.limitBuyCount = null;
    target.productDetailListitemNumModifyLl = null;
    target.buyNumTitle = null;
    target.productDetailListitemNumRedIv = null;
    target.productDetailListitemNumShowTv = null;
    target.productDetailListitemNumIncIv = null;
  }
}
