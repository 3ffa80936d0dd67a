/*
 * Checks SearchBrandAdapter's grouping by feeding it brands that have only a name set and reading
 * the groups back. groups flattens the adapter into strings, each a group title, a colon and its
 * brands' names joined by commas, so a whole layout is compared with one equals. The section
 * titles from getSections are compared as well.
 */
package com.jalsalia.vsmei.search.adapter;

import com.jalsalia.vsmei.search.model.HotBrandInfo;
import com.jalsalia.vsmei.search.model.SearchBrandInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/**
 * The on-sale brands are grouped by the first letter of their names' pinyin.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchBrandAdapterTest {

    /**
     * Only name is set on each brand.
     */
    private static List<SearchBrandInfo> brands(String... names) {
        List<SearchBrandInfo> list = new ArrayList<SearchBrandInfo>();
        for (String name : names) {
            SearchBrandInfo info = new SearchBrandInfo();
            info.name = name;
            list.add(info);
        }
        return list;
    }

    private static List<String> groups(SearchBrandAdapter adapter) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            StringBuilder group = new StringBuilder(String.valueOf(adapter.getGroup(i))).append(':');
            // The first child is written with no comma before it, so a group reads as in
            // A:艾杜纱,Apple.
            for (int j = 0; j < adapter.getChildrenCount(i); j++) {
                group.append(j == 0 ? "" : ",").append(adapter.getChild(i, j).brandInfo.name);
            }
            names.add(group.toString());
        }
        return names;
    }

    @Test
    public void groupsByPinyinInitialWithOthersLast() {
        SearchBrandAdapter adapter = new SearchBrandAdapter(RuntimeEnvironment.getApplication());
        adapter.setBrandContentData(brands("唯美", "Apple", ".bobbi", "资生堂", "3CE", "艾杜纱"));
        // Worked: 艾杜纱 and Apple share A with the Chinese name first, .bobbi goes under B despite
        // its dot, and 3CE, starting with a digit, ends up in # last.
        assertEquals(Arrays.asList("A:艾杜纱,Apple", "B:.bobbi", "W:唯美", "Z:资生堂", "#:3CE"), groups(adapter));
        assertArrayEquals(new Object[]{"A", "B", "W", "Z", "#"}, adapter.getSections());
    }

    @Test
    public void hotBrandsComeFirst() {
        SearchBrandAdapter adapter = new SearchBrandAdapter(RuntimeEnvironment.getApplication());
        adapter.setBrandContentData(brands("Apple"));
        // One hot list holding one empty brand is enough to add the hot group.
        adapter.setHotBrandData(Collections.singletonList(Collections.singletonList(new HotBrandInfo())));
        assertEquals("热门品牌", adapter.getGroup(0));
        assertEquals("热", adapter.getSections()[0]);
        assertEquals("A", adapter.getGroup(1));
    }
}
