/*
 * Follows xiaolan, who has no phone or pay password, from the wallet's bind-phone button through
 * binding. The pay password screen opens by itself after that, and the card form opens after the
 * password is set. Codes are read from the served wallet's sms record for each purpose, so the
 * right code is always the one the backend holds; a wrong code is built to differ from it.
 */
package com.jalsalia.vsmei.wallet.activity;

import android.app.Activity;
import android.widget.EditText;

import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WalletItem3ActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    /**
     * Toasts are not reset here, so if a tap shows none, an older toast comes back.
     */
    private static String tap(Activity screen, int button) {
        screen.findViewById(button).performClick();
        Screens.pass(500);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Bind phone: an 11-digit number gets a code, only the code sent binds it; then the pay
     * password screen sends its own code and takes 6 to 20 letters or digits; then the card form.
     */
    @Test
    public void bindPhoneThenSetPayPasswordThenTheCardForm() {
        WalletUsers.signIn(backend, "xiaolan");
        Activity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        Screens.pass(500);
        wallet.findViewById(R.id.wallet_bindphone_btn).performClick();
        Activity phone = Screens.next(1000);
        // Ten digits, one short of a mobile number.
        type(phone, R.id.userName_ET, "1390000000");
        assertEquals("请输入正确的手机号码", tap(phone, R.id.getcodebtn));
        type(phone, R.id.userName_ET, "13900000002");
        assertEquals("验证码已下发，请查收", tap(phone, R.id.getcodebtn));
        // Once a code is sent, the get-code button is disabled.
        assertFalse(phone.findViewById(R.id.getcodebtn).isEnabled());
        String code = WalletUsers.sms(backend, "10002", "bindPhone");
        type(phone, R.id.verfy_ET, code.equals("000000") ? "111111" : "000000");
        assertEquals("验证码不正确", tap(phone, R.id.surebtn));
        type(phone, R.id.verfy_ET, code);
        assertEquals("恭喜你，手机号已绑定成功", tap(phone, R.id.surebtn));
        assertEquals("13900000002", WalletUsers.wallet(backend, "10002").get("mobile").getAsString());

        Screens.pass(2000);
        // The password screen has opened by itself during the wait, so next is called with no wait
        // of its own.
        Activity password = Screens.next(0);
        assertTrue(Screens.texts(password).contains("请输入13900000002收到的短信验证码"));
        // This screen reuses the phone screen's field ids: userName_ET takes the code and verfy_ET
        // the password.
        type(password, R.id.userName_ET, WalletUsers.sms(backend, "10002", "payPassword"));
        // Five characters, one under the minimum of six.
        type(password, R.id.verfy_ET, "abc12");
        assertEquals("密码不符合长度规定：密码长度需要在6~20位之间", tap(password, R.id.surebtn));
        type(password, R.id.verfy_ET, "abc123");
        assertEquals("恭喜你，钱包密码已设置成功", tap(password, R.id.surebtn));
        // The stored value is the one the other wallet tests preset for a user who has a pay
        // password.
        assertEquals("e9a5b934db6905019371cfe0d9a9ede8", WalletUsers.wallet(backend, "10002").get("payPasswordMd5").getAsString());
        Screens.pass(2000);
        assertEquals(BankCardItem2Activity.class, Screens.next(0).getClass());
    }
}
