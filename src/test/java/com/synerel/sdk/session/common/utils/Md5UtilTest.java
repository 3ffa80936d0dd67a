package com.synerel.sdk.session.common.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class Md5UtilTest {

    /** Login, registration and reset send this hash, never the typed password. */
    @Test
    public void passwordIsSentAsLowerCaseHexMd5WithLeadingZeros() {
        assertEquals("e10adc3949ba59abbe56e057f20f883e", Md5Util.makeMd5Sum("123456".getBytes()));
        assertEquals("0000000018e6137ac2caab16074784a6", Md5Util.makeMd5Sum("jk8ssl".getBytes()));
    }
}
