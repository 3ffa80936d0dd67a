/*
 * Shows a full-screen popup with a network-loaded ad image, and turns ad API responses into cached
 * AdItemModel entries. Both parse methods take a NewCustomerAdResponse and write its last non-null
 * item into the NewCustomerAdCacheBean singleton: launchAdModel for the boot screen,
 * mainpageAdModel for the main page. They return a BusinessResult that carries an error only when
 * the data array is null or empty. showNewCustomerAdDialog takes an AdItemModel and passes a tap
 * on its image to AdDispatchManager.
 */
package com.jalsalia.vsmei.others.control;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.synerel.sdk.customui.widget.FrescoImageUtil;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.manager.AdDispatchManager;
import com.jalsalia.vsmei.base.model.BusinessResult;
import com.jalsalia.vsmei.base.utils.DeviceUtil;
import com.jalsalia.vsmei.circle.model.bean.AdItemModel;
import com.jalsalia.vsmei.others.model.bean.NewCustomerAdCacheBean;
import com.jalsalia.vsmei.others.model.response.NewCustomerAdResponse;
import com.jalsalia.vsmei.sale.model.SalesADDataItem;

public class NewCustomerAdController {
    public static void showNewCustomerAdDialog(final Activity activity, final AdItemModel adItemModel) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View rootview = inflater.inflate(R.layout.mainpage_new_customer_pop_layout, null);
        RelativeLayout f_layout =  (RelativeLayout)rootview.findViewById(R.id.father_relayout);
        int nFlippingW = DeviceUtil.getScreenWidth();
        // horizontal padding scaled from a 60px value on a 720px-wide screen
        float nPadding = nFlippingW / 720.0f * 60.0f;
        // Worked example: on a 1080px-wide screen this is 1080/720*60 = 90.0, which becomes 90. On
        // a 1000px screen it is 83.33, truncated to 83.
        int pad = (int)nPadding;
        int mPaddingBottom = f_layout.getPaddingBottom();
        int mPaddingTop = f_layout.getPaddingTop();
        // Only the left and right padding change; the top and bottom values from the layout are
        // kept.
        f_layout.setPadding(pad,mPaddingTop,pad,mPaddingBottom);

        final PopupWindow helpPopWindow  = new PopupWindow(rootview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        helpPopWindow.setFocusable(true);
        helpPopWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        helpPopWindow.setOutsideTouchable(true);
        helpPopWindow.setAnimationStyle(R.style.PopupAlphaAnimation);
        helpPopWindow.setContentView(rootview);

        // One listener serves the image, the close button and the root view. Tapping the image
        // dispatches the ad and then dismisses the popup. Any other tap, including on the backdrop
        // around the image, only dismisses.
        View.OnClickListener onClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch(v.getId()){
                    case R.id.image : AdDispatchManager.dispatchAd(activity,adItemModel);
                        helpPopWindow.dismiss();
                        break;

                    case R.id.close_button : helpPopWindow.dismiss();
                        break;

                    default: helpPopWindow.dismiss();
                        break;
                }
            }
        };

        SimpleDraweeView imageView = (SimpleDraweeView)rootview.findViewById(R.id.image);
        // The ratio is width over height, so an image 600px wide is drawn about 448px tall.
        imageView.setAspectRatio(1.34f);
        View close_button = rootview.findViewById(R.id.close_button);
        close_button.setOnClickListener(onClickListener);
        rootview.setOnClickListener(onClickListener);
        imageView.setOnClickListener(onClickListener);
        FrescoImageUtil.displayImgFromNetwork(imageView,adItemModel.imgUrl);
        try {
            // Any exception while showing is printed and swallowed, so the caller gets no signal
            // about whether the popup appeared.
            helpPopWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires a non-null response. When data is null or empty, the result gets isSuccess false
     * and a fixed message, and the cache is left unchanged. Otherwise the result is returned
     * without any of its fields being set here.
     */
    public static BusinessResult parseNewCustomerAdInBootScreen(NewCustomerAdResponse response){
        BusinessResult result = new BusinessResult();
        NewCustomerAdCacheBean mCacheBean = NewCustomerAdCacheBean.getInstance();
        if(response.data == null || response.data.length == 0){
            result.isSuccess = false;
            result.errorString = "没有广告数据";
        }else{
            SalesADDataItem[] temp = response.data;
            // Each non-null item replaces launchAdModel, so the last one wins: for data [A, null,
            // B], B is cached.
            for(SalesADDataItem item : temp){
                if(item!= null){
                    // Tag to type: "old,new" or "new,old" gives 0, "new" gives 1, "old" gives 2,
                    // and any other tag, or null, keeps -1.
                    int type = -1;
                    if(item.tag != null ){
                        if(item.tag.equals("old,new") ||item.tag.equals("new,old")){
                            type = 0;
                        }else if(item.tag.equals("new")){
                            type = 1;
                        }else if(item.tag.equals("old")){
                            type = 2;
                        }
                    }
                    mCacheBean.launchAdModel = new AdItemModel(item.filename,item.url,item.gomethod,type);
                }

            }
        }
        return result;
    }

    /**
     * Follows the same rules as the boot-screen parse, but the tag is ignored and the
     * three-argument constructor fills mainpageAdModel.
     */
    public static BusinessResult parseNewCustomerAdInMainScreen(NewCustomerAdResponse response){
        BusinessResult result = new BusinessResult();
        NewCustomerAdCacheBean mCacheBean = NewCustomerAdCacheBean.getInstance();
        if(response.data == null || response.data.length == 0){
            result.isSuccess = false;
            result.errorString = "没有广告数据";
        }else{
            SalesADDataItem[] temp = response.data;
            for(SalesADDataItem item : temp){
                if(item!=null){
                    mCacheBean.mainpageAdModel = new AdItemModel(item.filename,item.url,item.gomethod);
                }

            }
        }
        return result;
    }



}
