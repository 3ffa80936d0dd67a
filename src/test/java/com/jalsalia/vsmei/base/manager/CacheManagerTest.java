/*
 * Checks the page cache singleton: a second put under the same key replaces the first, and a
 * lookup parses the stored JSON into the given response type. An unknown key gives null, and an
 * allowed age of 0 turns away an entry once a few milliseconds have passed.
 */
package com.jalsalia.vsmei.base.manager;

import com.jalsalia.vsmei.base.network.ServerTimeResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class CacheManagerTest {

    @Test
    public void pagesAreServedFromTheCacheOnlyWhileFresh() throws InterruptedException {
        CacheManager cache = CacheManager.getInstance();
        cache.putPageData("/list?offset=0", "{\"code\":200,\"data\":1}");
        cache.putPageData("/list?offset=0", "{\"code\":200,\"data\":2}");

        // "data" of 2 proves the later put won; the third argument is the allowed age.
        assertEquals(2, cache.getDataFromCache("/list?offset=0", ServerTimeResponse.class, 300).data);
        assertNull(cache.getDataFromCache("/list?offset=10", ServerTimeResponse.class, 300));

        // Older than the allowed age: not served.
        Thread.sleep(5);
        // With age 0, an entry written at least 5 ms earlier is no longer served.
        assertNull(cache.getDataFromCache("/list?offset=0", ServerTimeResponse.class, 0));
    }
}
