package com.jalsalia.vsmei.wallet.activity;

import android.widget.EditText;

import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.wallet.model.cachebean.WalletInfo1CacheBean;
import com.jalsalia.vsmei.wallet.model.responsebean.WalletInfo1ResponseData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class WalletItem2ActivityTest {

    /**
     * The amount keeps at most two decimals; more than 1200 is refused before the password is
     * asked, while 1200 itself goes on to the password dialog.
     */
    @Test
    public void withdrawAmountHasTwoDecimalsAndAtMost1200() {
        WalletInfo1ResponseData wallet = new WalletInfo1ResponseData();
        wallet.normalMoney = 2000;
        wallet.bankName = "招商银行";
        wallet.bankCard = "6225880112345678";
        WalletInfo1CacheBean.getInstance().wallBaseinfo = wallet;
        WalletItem2Activity activity = Robolectric.buildActivity(WalletItem2Activity.class).setup().get();
        EditText money = (EditText) activity.findViewById(R.id.et_money);

        money.setText("12.345");
        assertEquals("12.34", money.getText().toString());

        money.setText("1200.01");
        activity.findViewById(R.id.wallet_withdrawals_btn).performClick();
        assertEquals("单次提现金额最大为1200元", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        money.setText("1200");
        activity.findViewById(R.id.wallet_withdrawals_btn).performClick();
        assertNotNull(ShadowDialog.getLatestDialog());
    }
}
