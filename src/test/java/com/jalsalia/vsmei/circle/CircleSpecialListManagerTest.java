/*
 * Runs the circle special-list request against the test backend and checks the shared
 * CircleSpectialListCacheBean it fills: three posts with the pinned one first and the rest newest
 * first, the pinned post's type, author and first tag, and the paging totals.
 */
package com.jalsalia.vsmei.circle;

import android.app.Activity;

import com.jalsalia.vsmei.base.interfaces.DefaultServerInterface;
import com.jalsalia.vsmei.base.model.ServerController;
import com.jalsalia.vsmei.circle.model.bean.CircleListItemModel;
import com.jalsalia.vsmei.circle.model.bean.CircleSpectialListCacheBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CircleSpecialListManagerTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void homeFeedNewsArePublishedSlotPostsPinnedFirstThenNewest() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DefaultServerInterface result = new DefaultServerInterface();
        // The DefaultServerInterface is the callback, so its isFinish and isSuccess flags tell the
        // test when and how the request ended.
        CircleSpecialListManager.getCircleSpecialListInfo(activity, new ServerController(activity).setCallBackInterface(result), null);
        // The request ends asynchronously; waiting on isFinish keeps the assertions from reading
        // the cache before it is filled.
        BackendRule.await(() -> result.isFinish);

        assertTrue(result.isSuccess);
        CircleSpectialListCacheBean cache = CircleSpectialListCacheBean.getInstance();
        List<String> titles = new ArrayList<>();
        for (CircleListItemModel item : cache.listitems) {
            titles.add(item.title);
        }
        assertEquals(Arrays.asList("冬季干皮急救指南：三步锁住水分", "五款平价口红实测，黄皮也能放心涂", "白茶香调入门：清淡不腻的通勤香"), titles);
        CircleListItemModel pinned = cache.listitems.get(0);
        assertEquals("护肤", pinned.titleType);
        assertEquals("小岚说美妆", pinned.userName);
        assertEquals(3, pinned.userType);
        assertEquals("补水", pinned.tag.get(0).getName());
        // All three posts fit on this page, so totalCount is 3 and hasMore is expected false.
        assertEquals(3, cache.totalCount);
        assertFalse(cache.hasMore);
    }
}
