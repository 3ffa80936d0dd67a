/*
 * Checks StringHelper's registration input rules: cellphone numbers, pure digits, e-mail addresses
 * and letter-or-digit passwords, each with inputs that must pass and inputs that must fail.
 */
package com.synerel.sdk.session.common.utils;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class StringHelperTest {

    /** Registration takes a cellphone number or an e-mail, and a password of letters and digits. */
    @Test
    public void registrationInputRules() {
        assertTrue(StringHelper.isPureNumber("13800000000") && StringHelper.isCellphone("13800000000"));
        // Fails with a leading 2, and the next line fails with 10 digits.
        assertFalse(StringHelper.isCellphone("23800000000"));
        assertFalse(StringHelper.isCellphone("1380000000"));
        assertFalse(StringHelper.isPureNumber("13800a"));
        assertTrue(StringHelper.isEmail("a.b@mail.example"));
        // A domain without a dot is not accepted as e-mail.
        assertFalse(StringHelper.isEmail("a.b@mail"));
        assertTrue(StringHelper.isNumOrLetter("abc123"));
        assertFalse(StringHelper.isNumOrLetter("abc 123"));
        // A space fails, and so do Chinese characters next to digits.
        assertFalse(StringHelper.isNumOrLetter("密码123"));
    }
}
