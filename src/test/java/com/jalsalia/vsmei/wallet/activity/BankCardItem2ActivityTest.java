/*
 * Calls the bank card form's two static checks directly, with no screen started. Each check gets
 * examples just inside and just outside its limits.
 */
package com.jalsalia.vsmei.wallet.activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BankCardItem2ActivityTest {

    /** A card number is 14 to 20 digits and nothing else. */
    @Test
    public void cardNumberIsFourteenToTwentyDigits() {
        // 14 digits, the shortest accepted; the next line has 20, the longest.
        assertTrue(BankCardItem2Activity.checkBankCard("62220202001122"));
        assertTrue(BankCardItem2Activity.checkBankCard("62220202001122334455"));
        // 13 and 21 digits fall just outside the range. A number grouped with spaces is refused,
        // and so is the empty string.
        assertFalse(BankCardItem2Activity.checkBankCard("6222020200112"));
        assertFalse(BankCardItem2Activity.checkBankCard("622202020011223344556"));
        assertFalse(BankCardItem2Activity.checkBankCard("6222 0202 0011 2233"));
        assertFalse(BankCardItem2Activity.checkBankCard(""));
    }

    /** A holder's name is Chinese (a '·' may join its parts) or Latin letters, never '·' at an end. */
    @Test
    public void holderNameIsChineseOrLatin() {
        assertTrue(BankCardItem2Activity.checkName("张三"));
        assertTrue(BankCardItem2Activity.checkName("阿不都·热合曼"));
        assertTrue(BankCardItem2Activity.checkName("Li Lei"));
        // '·' may only join two parts, so a leading or trailing one fails. A digit fails even in
        // an otherwise Chinese name.
        assertFalse(BankCardItem2Activity.checkName("·张三"));
        assertFalse(BankCardItem2Activity.checkName("张三·"));
        assertFalse(BankCardItem2Activity.checkName("张三1"));
        assertFalse(BankCardItem2Activity.checkName(""));
    }
}
