/*
 * Checks the static badgeText mapping without starting the activity. The inputs 0, -1, 1, 99 and
 * 100 cover the no-badge case, the plain number and the capped form.
 */
package com.jalsalia.vsmei.mine.activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class MyMesgBoxActivityTest {

    /** No badge without unread messages; counts from 100 on are shown as "···". */
    @Test
    public void badgeTextOfUnreadCount() {
        assertNull(MyMesgBoxActivity.badgeText(0));
        assertNull(MyMesgBoxActivity.badgeText(-1));
        assertEquals("1", MyMesgBoxActivity.badgeText(1));
        assertEquals("99", MyMesgBoxActivity.badgeText(99));
        assertEquals("···", MyMesgBoxActivity.badgeText(100));
    }
}
