/*
 * Drives card binding end to end against the served data of the backend rule. A signed-in user
 * with no card goes from the wallet's withdraw dialog into the card form, through its pickers and
 * checks, then to the SMS code screen. The test asserts on screen texts and also on the served
 * wallet JsonObject, whose card entry holds the bound card once binding succeeds. The helpers tap
 * a button and return its toast, or open a picker and drag its wheels by touch.
 */
package com.jalsalia.vsmei.wallet.activity;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.Screens;
import com.jalsalia.vsmei.mine.MineSteps;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BankCardItem3ActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Resets the toast shadow first so that a toast from an earlier tap cannot be returned. If
     * this tap shows no toast, the result is null.
     */
    private static String tap(Activity screen, int id) {
        ShadowToast.reset();
        screen.findViewById(id).performClick();
        Screens.pass(800);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Picks on the picker over the form: turns each wheel by its rows, then confirms. */
    private static void pick(Activity form, int item, int[] wheels, int... rows) {
        // Opens the picker for that form row. Wheels and rows pair by index, so rows needs at
        // least as many entries as wheels.
        form.findViewById(item).performClick();
        Screens.pass(800);
        for (int i = 0; i < wheels.length; i++) {
            // A row count of 0 sends no drag and keeps the wheel where it is.
            if (rows[i] != 0) {
                WalletUsers.turn(form.findViewById(wheels[i]), rows[i]);
                Screens.pass(800);
            }
        }
        form.findViewById(R.id.confirm).performClick();
        Screens.pass(500);
    }

    /**
     * Mine → my assets → my card has none; the wallet's withdraw leads to the card form, which
     * checks name, bank, area, branch and number in turn; the code screen refuses a short and a
     * wrong code and binds with the one sent; my card then shows the bank and the last digits.
     */
    @Test
    public void cardIsBoundThroughTheFormAndTheCodeAndShown() {
        // Phone and pay password are set straight on the served wallet, so withdraw skips those
        // prompts and asks only for a card.
        WalletUsers.signIn(backend, "xiaolan");
        JsonObject wallet = WalletUsers.wallet(backend, "10002");
        wallet.addProperty("mobile", "13900000002");
        wallet.addProperty("payPasswordMd5", "e9a5b934db6905019371cfe0d9a9ede8");
        Activity assets = MineSteps.open(MineSteps.mineTab().findViewById(R.id.mine_content_item3));
        assertTrue(Screens.texts(MineSteps.open(assets.findViewById(R.id.my_card))).contains("还没有绑定任何银行卡哦*^_^*"));

        Activity walletScreen = MineSteps.open(assets.findViewById(R.id.my_wallet));
        walletScreen.findViewById(R.id.wallet_withdraw_btn).performClick();
        // The right button of the no-card dialog opens the card form.
        ShadowDialog.getLatestDialog().findViewById(R.id.right_button).performClick();
        Activity form = Screens.next(1000);
        Screens.pass(1000);
        ((EditText) form.findViewById(R.id.item1tv)).setText("王小岚1");
        assertEquals("持卡人姓名不合法", tap(form, R.id.surebtn));
        pick(form, R.id.item1, new int[]{R.id.sex_pick}, 0);
        assertEquals("请选择开户银行", tap(form, R.id.surebtn));
        pick(form, R.id.item2, new int[]{R.id.sex_pick}, 0);
        // Opening the branch picker before an area is chosen is refused, so the area must be
        // picked first.
        assertEquals("请选择省市", tap(form, R.id.item4));
        // Each area wheel moves one row. With row 0 on the first two pickers and one row on the
        // branch wheel, this gives the bank, area and branch asserted below.
        pick(form, R.id.item3, new int[]{R.id.pick1, R.id.pick2}, 1, 1);
        pick(form, R.id.item4, new int[]{R.id.sex_pick}, 1);
        List<String> texts = Screens.texts(form);
        assertTrue(texts.toString(), texts.contains("招商银行") && texts.contains("广东  深圳市") && texts.contains("招商银行深圳福田支行"));
        ((EditText) form.findViewById(R.id.item5et)).setText("6225880198765");
        assertEquals("输入的卡号不合法", tap(form, R.id.surebtn));
        ((EditText) form.findViewById(R.id.item5et)).setText("6225880198765432");
        tap(form, R.id.surebtn);
        // A valid form finishes itself, and the code screen is the next one started.
        assertTrue(form.isFinishing());

        Activity code = Screens.next(1000);
        Screens.pass(1000);
        // The bound phone is shown with its middle four digits masked.
        assertTrue(Screens.texts(code).contains("请输入139****0002收到的短信验证码"));
        String sent = WalletUsers.sms(backend, "10002", "bindCard");
        ((EditText) code.findViewById(R.id.smscode)).setText("12345");
        assertEquals("请检查验证码", tap(code, R.id.surebtn));
        ((EditText) code.findViewById(R.id.smscode)).setText(sent.equals("000000") ? "111111" : "000000");
        assertEquals("验证码不正确", tap(code, R.id.surebtn));
        ((EditText) code.findViewById(R.id.smscode)).setText(sent);
        assertEquals("恭喜你，银行卡已绑定", tap(code, R.id.surebtn));
        assertTrue(code.isFinishing());
        assertEquals("6225880198765432", wallet.getAsJsonObject("card").get("cardNum").getAsString());
        assertEquals("王小岚", wallet.getAsJsonObject("card").get("userName").getAsString());

        texts = Screens.texts(MineSteps.open(assets.findViewById(R.id.my_card)));
        // My card shows the branch and the last four digits of the number, here 5432.
        assertTrue(texts.toString(), texts.contains("招商银行深圳福田支行") && texts.contains("尾号5432"));
    }
}
