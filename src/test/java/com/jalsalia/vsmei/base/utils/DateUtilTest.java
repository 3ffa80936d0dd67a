/*
 * Checks DateUtil's countdown and age texts. time_delta is static, so the After method resets it
 * to 0 and later tests see no shifted clock.
 */
package com.jalsalia.vsmei.base.utils;

import com.jalsalia.vsmei.base.BeautyApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DateUtilTest {

    @After
    public void resetClock() {
        BeautyApplication.time_delta = 0;
    }

    @Test
    public void saleTimeLeftCountsOnTheServerClock() {
        // The phone's clock is an hour ahead of the server's.
        BeautyApplication.time_delta = 3600 * 1000L;
        // With a delta of 3600000 ms, server time is phone seconds minus 3600. Each end time adds
        // a whole amount plus a margin, e.g. 2 days plus 100 s must read 剩2天, so the margin is
        // dropped rather than rounded up.
        long serverNow = System.currentTimeMillis() / 1000 - 3600;

        assertEquals("剩2天", DateUtil.getBrandSaleTimeLeft(serverNow + 2 * 86400 + 100));
        assertEquals("剩5小时", DateUtil.getBrandSaleTimeLeft(serverNow + 5 * 3600 + 100));
        assertEquals("剩30分钟", DateUtil.getBrandSaleTimeLeft(serverNow + 30 * 60 + 30));
        assertEquals("剩1天3小时", DateUtil.getBrandSaleTimeLeftDetail(serverNow + 27 * 3600 + 100));
        assertEquals("仅剩3天", DateUtil.getMyFavorBrandTimeLeft(serverNow + 3 * 86400 + 100));
        // An end time that has already passed gives an empty string.
        assertEquals("", DateUtil.getMyFavorBrandTimeLeft(serverNow - 10));
    }

    /** The "how long ago" text of posts and question notices (postTime in seconds). */
    @Test
    public void postAgeCountsInTheLargestWholeUnit() {
        long now = System.currentTimeMillis() / 1000;
        // 30 s ago is under a minute; 150 s ago is 2.5 minutes and reads 2分钟前, so ages round down.
        assertEquals("刚刚发布", DateUtil.parseMills2TimeString(now - 30));
        assertEquals("2分钟前", DateUtil.parseMills2TimeString(now - 150));
        assertEquals("2小时前", DateUtil.parseMills2TimeString(now - 2 * 3600 - 100));
        assertEquals("3天前", DateUtil.parseMills2TimeString(now - 3 * 24 * 3600 - 100));
    }
}
