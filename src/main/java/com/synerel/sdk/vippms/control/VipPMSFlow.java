/*
 * Opens the PMS screens: each method starts one activity through its startMe helper, and only the
 * haitao selection screen receives goods info. VipPMSController calls it through VipPMSCreator
 * after login.
 */
package com.synerel.sdk.vippms.control;

import android.content.Context;

import com.synerel.sdk.checkout.model.HaitaoGoodsInfo;
import com.synerel.sdk.vippms.ui.activity.PMSAdminActivity;
import com.synerel.sdk.vippms.ui.activity.PMSHaitaoSelectActivity;
import com.synerel.sdk.vippms.ui.activity.PMSSelectActivity;

public class VipPMSFlow implements IVipPMSFlow {
    
    @Override
    public void enterPMS(Context context) {
        PMSAdminActivity.startMe(context);
    }
    
    @Override
    public void enterSelectPMS(Context context) {
        PMSSelectActivity.startMe(context);
    }
    
    @Override
    public void enterSelectHaitaoPMS(Context context, HaitaoGoodsInfo goodsInfo) {
        PMSHaitaoSelectActivity.startMe(context, goodsInfo);
    }
}
