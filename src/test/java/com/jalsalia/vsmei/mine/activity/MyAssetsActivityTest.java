/*
 * Robolectric tests of the "my assets" screen, run against the fake backend that BackendRule
 * supplies. Each test signs a backend user in with MineSteps.signIn and opens the assets screen
 * from a mine-tab entry. It then taps the assets rows and checks which activity opens and the text
 * it shows. User 10001 has a wallet balance, a bound card and coupons in the backend data, while
 * user 10002 has no bound card.
 */
package com.jalsalia.vsmei.mine.activity;

import android.app.Activity;

import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.Screens;
import com.jalsalia.vsmei.mine.MineSteps;
import com.jalsalia.vsmei.wallet.activity.BankCardItem1Activity;
import com.jalsalia.vsmei.wallet.activity.BankCardItem2Activity;
import com.jalsalia.vsmei.wallet.activity.WalletActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyAssetsActivityTest {

    /**
     * Each test gets its own backend server from this rule, and the server is handed to signIn
     * before any screen opens.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /** My assets reaches the wallet with its balance, the bound card and the coupons to view. */
    @Test
    public void assetsReachWalletCardAndCoupons() {
        MineSteps.signIn(backend.server, "10001");
        Activity assets = MineSteps.open(MineSteps.mineTab().findViewById(R.id.mine_content_item3));

        Activity wallet = MineSteps.open(assets.findViewById(R.id.my_wallet));
        assertEquals(WalletActivity.class, wallet.getClass());
        // The balance is matched against the exact text on screen, so a change to the currency
        // sign or to the decimal format fails this check.
        assertTrue(Screens.texts(wallet).contains("￥1790.5"));
        Activity card = MineSteps.open(assets.findViewById(R.id.my_card));
        assertEquals(BankCardItem1Activity.class, card.getClass());
        assertTrue(Screens.texts(card).contains("尾号5678"));
        Activity coupons = MineSteps.open(assets.findViewById(R.id.my_voucher));
        assertEquals(YHQActivity.class, coupons.getClass());
        // Coupons opened from assets must carry page flag 1, and the default of 0 means a missing
        // extra also fails the check.
        assertEquals(1, coupons.getIntent().getIntExtra("KEY_COUPON_PAGEFLAG", 0));
    }

    /** A user with no bound card is offered to bind one. */
    @Test
    public void aUserWithNoCardIsOfferedToBindOne() {
        MineSteps.signIn(backend.server, "10002");
        Activity assets = MineSteps.open(MineSteps.mineTab().findViewById(R.id.mine_content_item3));
        Activity card = MineSteps.open(assets.findViewById(R.id.my_card));
        assertTrue(Screens.texts(card).contains("去绑定"));
        // The empty state's button leads to the card-binding screen rather than back to the list.
        assertEquals(BankCardItem2Activity.class, MineSteps.open(card.findViewById(R.id.my_empty_btn)).getClass());
    }
}
