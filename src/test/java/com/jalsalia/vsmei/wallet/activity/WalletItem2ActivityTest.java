/*
 * Tests the withdraw form in two ways. One runs end to end from meimei's wallet against the served
 * data. The other starts the form alone, after filling the wallet cache singleton that the form
 * reads its balance and card from. The withdraw helper taps the button, types into the password
 * dialog and confirms. The first test then reads both the screens and the served wallet's balances
 * and statement.
 */
package com.jalsalia.vsmei.wallet.activity;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalsalia.vsmei.Screens;

import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.wallet.model.cachebean.WalletInfo1CacheBean;
import com.jalsalia.vsmei.wallet.model.responsebean.WalletInfo1ResponseData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WalletItem2ActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * From the wallet: the explanation page opens from the form; a wrong pay password is refused by
     * the server and shown; the right one moves the amount to the frozen balance, writes it in the
     * statement and shows the success page.
     */
    @Test
    public void withdrawWithThePayPasswordFreezesTheAmount() {
        WalletUsers.signIn(backend, "meimei");
        Activity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        Screens.pass(500);
        wallet.findViewById(R.id.wallet_withdraw_btn).performClick();
        Activity form = Screens.next(1000);
        // The explanation opens as its own screen and states the 1200 limit per withdrawal.
        form.findViewById(R.id.wallet_withdrawals_shuoming_txt).performClick();
        assertTrue(Screens.texts(Screens.next(1000)).toString().contains("每次提现金额不超过1200元"));

        ((EditText) form.findViewById(R.id.et_money)).setText("100.5");
        // A wrong pay password leaves the form open, with the server's error shown on it.
        withdraw(form, "abc1234");
        assertTrue(Screens.texts(form).contains("支付密码错误"));
        withdraw(form, "147258");
        List<String> done = Screens.texts(Screens.next(1000));
        assertTrue(done.contains("￥100.5"));
        // The card line gives the branch and the card's last four digits.
        assertTrue(done.contains("招商银行上海陆家嘴支行\t\t(*5678)"));
        JsonObject served = WalletUsers.wallet(backend, "10001");
        // Starting from the 1790.5 normal and 120.0 frozen the wallet test shows for this user:
        // 1790.5 - 100.5 = 1690.00 and 120.0 + 100.5 = 220.50, stored with two decimals.
        assertEquals("1690.00", served.get("normalMoney").getAsString());
        assertEquals("220.50", served.get("freezeMoney").getAsString());
        JsonArray statements = served.getAsJsonArray("statements");
        // The new statement row is appended last.
        assertEquals("100.50", statements.get(statements.size() - 1).getAsJsonObject().get("money").getAsString());
    }

    private static void withdraw(Activity form, String password) {
        form.findViewById(R.id.wallet_withdrawals_btn).performClick();
        // The password dialog is found as the latest dialog, so it must be the one the button just
        // opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_psw)).setText(password);
        dialog.findViewById(R.id.right_button).performClick();
        Screens.pass(1000);
    }

    /**
     * The amount keeps at most two decimals; more than 1200 is refused before the password is
     * asked, while 1200 itself goes on to the password dialog.
     */
    @Test
    public void withdrawAmountHasTwoDecimalsAndAtMost1200() {
        // Filling the cache lets the form start without the wallet screen or the backend.
        WalletInfo1ResponseData wallet = new WalletInfo1ResponseData();
        wallet.normalMoney = 2000;
        wallet.bankName = "招商银行";
        wallet.bankCard = "6225880112345678";
        WalletInfo1CacheBean.getInstance().wallBaseinfo = wallet;
        WalletItem2Activity activity = Robolectric.buildActivity(WalletItem2Activity.class).setup().get();
        EditText money = (EditText) activity.findViewById(R.id.et_money);

        // A third decimal typed into the amount is dropped, so 12.345 becomes 12.34.
        money.setText("12.345");
        assertEquals("12.34", money.getText().toString());

        // 1200.01 is just over the limit: a toast refuses it and no password dialog opens.
        money.setText("1200.01");
        activity.findViewById(R.id.wallet_withdrawals_btn).performClick();
        assertEquals("单次提现金额最大为1200元", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // 1200 itself goes through, so the limit includes 1200.
        money.setText("1200");
        activity.findViewById(R.id.wallet_withdrawals_btn).performClick();
        assertNotNull(ShadowDialog.getLatestDialog());
    }
}
