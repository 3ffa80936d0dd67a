/*
 * Shows a video post's title and, when the server returns related goods for the post, slides in a
 * panel of product cards below it. onCreateView takes the shared cache bean from mViewData, builds
 * the views, then initData sends the related-goods request. On success, a non-empty recmdGoods
 * list fills the panel; failure or an empty list leaves only the title. Tapping a card builds a
 * product cache bean, requests that product's detail and, on success, adds a preview fragment
 * carrying the card's screen x position and first image URL. The request is handed the same cache
 * bean whose recmdGoods and recmdReasons the callbacks and click handler later read.
 */
package com.jalsalia.vsmei.sale.fragment;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.synerel.sdk.cart.control.CartActionConstants;
import com.synerel.sdk.customui.widget.FrescoImageUtil;
import com.synerel.sdk.statistics.CpEvent;
import com.synerel.sdk.statistics.config.CpConfig;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BaseFragment;
import com.jalsalia.vsmei.base.interfaces.DefaultServerInterface;
import com.jalsalia.vsmei.base.manager.ActivityExchangeController;
import com.jalsalia.vsmei.base.manager.FragmentExchangeController;
import com.jalsalia.vsmei.base.model.ServerController;
import com.jalsalia.vsmei.base.model.ServerErrorResult;
import com.jalsalia.vsmei.base.utils.DeviceUtil;
import com.jalsalia.vsmei.circle.activity.CircleWebViewActivity;
import com.jalsalia.vsmei.circle.model.bean.CircleDetailCacheBean;
import com.jalsalia.vsmei.circle.model.bean.CircleListItemModel;
import com.jalsalia.vsmei.circle.model.bean.CircleVideoDetailCacheBean;
import com.jalsalia.vsmei.circle.model.response.VideoRelationGoodsResponse;
import com.jalsalia.vsmei.mine.manager.RecmdManager;
import com.jalsalia.vsmei.sale.helper.CommandHelperUtil;
import com.jalsalia.vsmei.sale.manager.ProductManager;
import com.jalsalia.vsmei.sale.model.ProductDetail;
import com.jalsalia.vsmei.sale.model.bean.ProductDetailCacheBean;

import java.io.Serializable;
import java.util.ArrayList;

public class RecommonGoodsFragment extends BaseFragment implements View.OnClickListener {

     /**
      * One card view per recommended good is appended here.
      */
     private LinearLayout recommendGoodsContainer;
     /**
      * Stays GONE until goods arrive; its height is then animated from zero by startAnimation.
      */
     private LinearLayout recommendGoodsFrame;
     private TextView titleText;
     /**
      * Set from mViewData in onCreateView. It holds the item model, the video model, the
      * recommended goods and the reasons that the other methods read.
      */
     private CircleVideoDetailCacheBean mCircleVideoDetailCacheBean;

     /**
      * Defaults to -1 and is overwritten from the arguments only when data is present.
      */
     int cp_from = -1;


     @Override
     public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
          // Inflated with a null parent, so the root's own layout params are not resolved against
          // the container.
          View rootview = inflater.inflate(R.layout.recommon_goods_layout, null);

          if (mViewData != null) {
               mCircleVideoDetailCacheBean = (CircleVideoDetailCacheBean) mViewData;
          } else {
               // Removes itself and returns the bare layout before initView. No fields are set and
               // no request is sent.
               getFragmentManager().beginTransaction().remove(this).commit();
               // without data there is nothing to show
               return rootview;
          }

          // initView must run before initData, because the request callbacks and showDescInfo use
          // the view fields it assigns.
          initView(rootview);
          initData();

          // Falls back to -1 when the arguments have no "cp_from" key.
          cp_from = getArguments().getInt("cp_from", -1);

          return rootview;
     }

     private void initView(View root) {
          // Giving the root a listener makes it clickable, so touches on empty areas are consumed
          // and reach the default branch of onClick.
          root.setOnClickListener(this);
           recommendGoodsContainer = (LinearLayout) root.findViewById(R.id.recommend_goods_contrainer);
          recommendGoodsFrame = (LinearLayout) root.findViewById(R.id.recommend_goods_frame);
          titleText = (TextView) root.findViewById(R.id.title);

          // Shows the title and hides the goods frame right away, so the title is visible before
          // the request returns.
          showDescInfo();

          ImageView closeFrame = (ImageView) root.findViewById(R.id.close_video);
          closeFrame.setOnClickListener(this);
          root.findViewById(R.id.more_desc_button).setOnClickListener(this);

          // Moves content_layout from one of its own heights above its place down into place over
          // 250 ms.
          TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,

                  Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f);
          translateAnimation.setDuration(250);
          root.findViewById(R.id.content_layout).startAnimation(translateAnimation);

     }

     @Override
     public void onClick(View v) {
          switch (v.getId()) {

               case R.id.more_desc_button:
                    goWebDetail();
                    break;
               case R.id.close_video:
                    // Closing finishes the whole host activity, not just this fragment.
                    getActivity().finish();
                    break;
               default:
                    break;
          }
     }

     /**
      * Copies the current item model into a new detail bean with page_origin 7, logs the event,
      * then opens the web view activity with that bean.
      */
     private void goWebDetail() {
          CircleDetailCacheBean circleDetailCacheBean = new CircleDetailCacheBean();
          CircleListItemModel currentListItemModel = mCircleVideoDetailCacheBean.itemModel;

          circleDetailCacheBean.save(currentListItemModel);
          circleDetailCacheBean.page_origin = 7;
          CpEvent.trig(CpConfig.event_prefix + "video_info_detail");
          ActivityExchangeController.goActivity(getActivity(), CircleWebViewActivity.class, circleDetailCacheBean);
     }


     private void initData() {

          // Without a postId no request is made and only the title is shown.
          if (mCircleVideoDetailCacheBean.itemModel.postId != null) {

               ServerController serverController = new ServerController(getActivity());
               serverController.setCallBackInterface(new DefaultServerInterface() {
                    @Override
                    public void businessSuccess() {
                         super.businessSuccess();
                         // An empty list falls back to the title-only view.
                         if (mCircleVideoDetailCacheBean.recmdGoods.size() != 0) {
                              showRecommendGoods();
                         } else {
                              showDescInfo();
                         }
                    }

                    @Override
                    public void businessFail(ServerErrorResult data) {
                         super.businessFail(data);
                         showDescInfo();
                    }
               });

               // The cache bean is passed in, so the success callback can read recmdGoods from it.
               RecmdManager.getInstance().getVideoRelationGoodsList(mCircleVideoDetailCacheBean.itemModel.postId, mCircleVideoDetailCacheBean, getActivity(),
                       serverController);
          } else {
               showDescInfo();
          }
     }

     private void showDescInfo() {
          // GONE rather than INVISIBLE, so the frame takes no space.
          recommendGoodsFrame.setVisibility(View.GONE);
          CircleListItemModel model = mCircleVideoDetailCacheBean.itemModel;
          titleText.setText(model.title);
     }


     /**
      * With exactly one good it inflates the wide single-card layout and grows the frame to 153
      * dp. With several goods it inflates one compact card per good and grows the frame to 215 dp.
      */
     private void showRecommendGoods() {
          ArrayList<ProductDetail> list = mCircleVideoDetailCacheBean.recmdGoods;

          CircleListItemModel model = mCircleVideoDetailCacheBean.itemModel;

          titleText.setText(model.title);
          // The response can arrive after detachment. The title is still set, but without an
          // activity there is no inflater, so no cards are built.
          if (getActivity() == null) {
               return;
          }
          LayoutInflater inflater = getActivity().getLayoutInflater();
          if (list.size() == 1) {
               ProductDetail goods = list.get(0);
               View layout = inflater.inflate(R.layout.video_recommend_item_single, null);
               SimpleDraweeView imageView = (SimpleDraweeView) layout.findViewById(R.id.image);
               // The first middle image is shown. With no images, an empty URL is given, so the
               // card shows no picture.
               if (goods.middleImage != null && goods.middleImage.size() != 0) {
                    FrescoImageUtil.displayImgFromNetwork(imageView, goods.middleImage.get(0));
               } else {
                    imageView.setImageURI(FrescoImageUtil.getUriFromNet(""));
               }

               // In the single-card case only the image carries the tag and listener, so only a
               // tap on the image opens the product.
               imageView.setTag(goods);
               imageView.setOnClickListener(recommendGoodsClicklistener);
               ImageView singelHaveChance = (ImageView) layout.findViewById(R.id.have_bug_chance);

               // The badge is shown or hidden according to the good's stock type.
               if(CommandHelperUtil.isHaveBugChance(goods.stockType))
               {
                    singelHaveChance.setVisibility(View.VISIBLE);
               }else
               {
                    singelHaveChance.setVisibility(View.GONE);
               }

               TextView text = (TextView) layout.findViewById(R.id.text);
               text.setText(goods.name);
               // The width is the screen width minus 166 dp, leaving room for the image and price.
               // If dip2px(166) is 498 px, a 1080 px screen gives 582 px.
               LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DeviceUtil.getScreenWidth() - DeviceUtil.dip2px(166),
                       LinearLayout.LayoutParams.WRAP_CONTENT);
               text.setLayoutParams(layoutParams);

               TextView price = (TextView) layout.findViewById(R.id.price);
               price.setText(goods.jalsaliaPrice);

               recommendGoodsContainer.addView(layout);
               recommendGoodsFrame.setVisibility(View.VISIBLE);

               startAnimation(DeviceUtil.dip2px(153));

          } else {

               for (ProductDetail goods : list) {

                    View layout = inflater.inflate(R.layout.video_recommend_item, null);
                    SimpleDraweeView imageView = (SimpleDraweeView) layout.findViewById(R.id.image);
                    if (goods.middleImage != null && goods.middleImage.size() != 0) {
                         FrescoImageUtil.displayImgFromNetwork(imageView, goods.middleImage.get(0));
                    } else {
                         imageView.setImageURI(FrescoImageUtil.getUriFromNet(""));
                    }

                    ImageView haveChance = (ImageView) layout.findViewById(R.id.have_bug_chance);

                    if(CommandHelperUtil.isHaveBugChance(goods.stockType))
                    {
                         haveChance.setVisibility(View.VISIBLE);
                    }else
                    {
                         haveChance.setVisibility(View.GONE);

                    }
                    TextView text = (TextView) layout.findViewById(R.id.text);
                    text.setText(goods.name);

                    TextView price = (TextView) layout.findViewById(R.id.price);
                    price.setText(goods.jalsaliaPrice);

                    // Here the whole card carries the tag and listener, so a tap anywhere on it
                    // opens the product.
                    layout.setTag(goods);

                    layout.setOnClickListener(recommendGoodsClicklistener);

                    recommendGoodsContainer.addView(layout);
                    recommendGoodsFrame.setVisibility(View.VISIBLE);

                    // This sits inside the loop, so it runs once per good. Each call restarts the
                    // frame height from 0 to 215 dp.
                    startAnimation(DeviceUtil.dip2px(215));
               }
          }

     }


     private void startAnimation(int height) {
          // Both X values are one of the frame's own widths, so the frame is drawn shifted right
          // by its width for 250 ms and then snaps back into place.
          TranslateAnimation translateAnimationUp = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 1f,

                  Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
          translateAnimationUp.setDuration(250);
          recommendGoodsFrame.startAnimation(translateAnimationUp);

          // ValueAnimator needs API 11. On older devices only the translate runs and the frame
          // keeps its laid-out height.
          if (DeviceUtil.isHigherThanSDK11()) {
               ValueAnimator valueAnimator = ValueAnimator.ofInt(0, height);
               valueAnimator.setDuration(500);
               valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                         // Each animation frame writes the current value into the height param.
                         // setLayoutParams re-lays out the frame, so it grows from 0 to the target
                         // height over 500 ms.
                         int value = (Integer) valueAnimator.getAnimatedValue();
                         ViewGroup.LayoutParams pa = recommendGoodsFrame.getLayoutParams();
                         pa.height = value;
                         recommendGoodsFrame.setLayoutParams(pa);
                    }
               });
               valueAnimator.start();
          }
     }

     /**
      * One listener serves every card. It reads the ProductDetail stored as the view's tag.
      */
     private View.OnClickListener recommendGoodsClicklistener = new View.OnClickListener() {
          @Override
          public void onClick(View v) {
               final ProductDetail goods = (ProductDetail) v.getTag();
               int[] location = new int[2];
               v.getLocationOnScreen(location);
               // Only the screen x coordinate is passed on to the preview.
               final int xPosition = location[0];

               // The event label joins the video's vu and the good's gid with an underscore.
               CpEvent.trig(CpConfig.event_prefix+ "video_info_goods", mCircleVideoDetailCacheBean.videomodel.vu
                       + "_" + goods.gid);

               final ProductDetailCacheBean productDetailCacheBean = new ProductDetailCacheBean();
               productDetailCacheBean.gid = goods.gid;

               // Stays an empty string when the good has no middle image.
               String imgUrl = "";
               if (goods.middleImage != null && goods.middleImage.size() > 0) {
                    imgUrl = goods.middleImage.get(0);
               }
               final String finalImgUrl = imgUrl;
               productDetailCacheBean.brandId = goods.brandId;
               productDetailCacheBean.stockType = goods.stockType;
               // The first reason whose gid matches becomes the buy reason. With no match, or no
               // reason list, buyReason is left unset.
               if (mCircleVideoDetailCacheBean.recmdReasons != null) {
                    for (VideoRelationGoodsResponse.GoodByReason reason : mCircleVideoDetailCacheBean.recmdReasons) {
                         if (reason.gid.equals(goods.gid)) {
                              productDetailCacheBean.buyReason = reason.remark;
                              break;
                         }
                    }
               }
               getProductDetail(productDetailCacheBean, xPosition, finalImgUrl);
          }
     };



     /**
      * Logs a click event for stock types that pass isHaveBugChance, then requests the product
      * detail. Only on success is the preview fragment added. No failure override exists here, so
      * failures get only the default handling.
      */
     private void getProductDetail(final ProductDetailCacheBean productDetailCacheBean, final int xPosition, final String imgUrl) {
          if(CommandHelperUtil.isHaveBugChance(productDetailCacheBean.stockType))
          {
               CpEvent.trig(CpConfig.event_prefix + "sum_click_product");
          }
          ServerController serverController = new ServerController(getActivity());
          serverController.setbShowProcess(true);
          serverController.setCallBackInterface(new DefaultServerInterface() {
               @Override
               public void businessSuccess() {
                    super.businessSuccess();

                    // 进入到预览页面
                    ProductPreviewFragment productPreviewFragment = new ProductPreviewFragment();
                    // The bundle is made from the same bean handed to the request. It then gets
                    // cp_from 3, the card's x position and the image URL.
                    Bundle bundle = ActivityExchangeController.makeBundle(productDetailCacheBean);
                    bundle.putInt("cp_from", 3);
                    bundle.putInt("x_position", xPosition);
                    bundle.putString("img_url", imgUrl);
                    productPreviewFragment.setArguments(bundle);
                    // The preview is added on top of R.id.container under the tag "preview", with
                    // alpha in and out animations, rather than replacing what is there.
                    FragmentExchangeController.addFragment(getActivity().getSupportFragmentManager(), productPreviewFragment, R.id.container,
                            "preview", R.anim.alpha_in_fragment, 0, 0, R.anim.alpha_out_fragment);
               }
          });
          ProductManager.getInstance().requestProductDetail(productDetailCacheBean.gid, productDetailCacheBean, serverController);

     }


     @Override
     public String[] listReceiveActions() {
          // Subscribes to cart refresh and cart-add broadcasts. Both are passed on to the base
          // class.
          return new String[]{CartActionConstants.CART_REFRESH, "cart_add_success"};
     }

     @Override
     protected void onMessageReceive(String action, int code, String message, Serializable data) {
          super.onMessageReceive(action, code, message, data);
          if (CartActionConstants.CART_REFRESH.equals(action)) {
          } else if ("cart_add_success".equals(action)) {
          }
     }


}
