/*
 * Tests the wallet screen in two ways. In the first, the user meimei, whose served wallet is
 * complete, reaches the screen through the app's tabs; the test reads the balances and masked
 * phone, then checks that withdraw starts the withdraw form. In the second, the user xiaolan lacks
 * phone, pay password and card; the test builds the screen directly, adds the missing pieces to
 * the served data one at a time, and checks which dialog withdraw raises each time.
 */
package com.jalsalia.vsmei.wallet.activity;

import android.app.Activity;
import android.content.Intent;

import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.Screens;
import com.jalsalia.vsmei.base.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.BackendRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /** Mine tab → my assets → wallet shows the served balances and bound phone; withdraw opens the form. */
    @Test
    public void walletShowsBalancesAndOpensWithdrawForAReadyUser() {
        WalletUsers.signIn(backend, "meimei");
        // Starts from the main screen so the path through the mine tab and my assets is exercised
        // too.
        Activity home = Screens.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        home.findViewById(R.id.mine).performClick();
        Screens.pass(1000);
        home.findViewById(R.id.mine_content_item3).performClick();
        Activity assets = Screens.next(3000);
        assets.findViewById(R.id.my_wallet).performClick();
        Activity wallet = Screens.next(3000);
        Screens.pass(1000);

        List<String> texts = Screens.texts(wallet);
        // The amounts are the served ones, and 1790.5 + 120.0 = 1910.5. The phone shows with its
        // middle four digits masked.
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("￥1910.5", "￥1790.5", "￥120.0", "已绑定", "138****0001")));
        wallet.findViewById(R.id.wallet_withdraw_btn).performClick();
        // Only the started intent's target is checked; the withdraw form itself is not driven.
        assertEquals(WalletItem2Activity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** Without a phone, then without a pay password, then without a card, withdraw asks for each in turn. */
    @Test
    public void withdrawAsksForPhoneThenPasswordThenCard() {
        WalletUsers.signIn(backend, "xiaolan");
        ActivityController<WalletActivity> screen = Robolectric.buildActivity(WalletActivity.class).setup();
        String[] asks = {"你还没有绑定手机号哦，是否现在去绑定？", "为保证提现安全，提现前，请先设置支付密码", "你还没有绑定银行卡，现在绑定吗"};
        for (int i = 0; i < asks.length; i++) {
            // Pass 0 adds nothing, pass 1 adds the phone and pass 2 adds the pay password. Each
            // dialog therefore names the first requirement still missing.
            if (i == 1) {
                WalletUsers.wallet(backend, "10002").addProperty("mobile", "13900000002");
            } else if (i == 2) {
                WalletUsers.wallet(backend, "10002").addProperty("payPasswordMd5", "e9a5b934db6905019371cfe0d9a9ede8");
            }
            // The test relies on pause and resume to make the screen read the served wallet again,
            // so it sees the change just made.
            screen.pause().resume();
            Screens.pass(1000);
            screen.get().findViewById(R.id.wallet_withdraw_btn).performClick();
            assertTrue(Screens.texts(screen.get()).contains(asks[i]));
        }
        // The latest dialog is the card one from the last pass, and its right button starts the
        // card form.
        ShadowDialog.getLatestDialog().findViewById(R.id.right_button).performClick();
        assertEquals(BankCardItem2Activity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
