package com.jalsalia.vsmei.base.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * The "how long ago" text of posts and question notices (postTime in seconds).
 */
public class DateUtilTimeAgoTest {

    private static String ago(long seconds) {
        return DateUtil.parseMills2TimeString(System.currentTimeMillis() / 1000 - seconds);
    }

    @Test
    public void countsInTheLargestWholeUnit() {
        assertEquals("刚刚发布", ago(30));
        assertEquals("2分钟前", ago(150));
        assertEquals("2小时前", ago(2 * 3600 + 100));
        assertEquals("3天前", ago(3 * 24 * 3600 + 100));
    }
}
