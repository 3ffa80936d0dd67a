/*
 * A Robolectric test that opens the section list from the home title's icon. It checks that the
 * list shows class titles with their '#' tags and leaves out the tag that is no longer in force.
 * It then taps a tag and checks the data and label the detail screen is started with.
 */
package com.jalsalia.vsmei.sale.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.Screens;
import com.jalsalia.vsmei.sale.fragment.SalesFragmentTest;
import com.jalsalia.vsmei.search.activity.HotDetailActivity;
import com.jalsalia.vsmei.search.model.cachebean.HotKeySelectCacheBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import backend.BackendRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainSectionActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /** The home title's section icon lists the hot keys, then the tags by class (tags out of force left out); a tag opens its detail. */
    @Test
    public void sectionTagOpensItsDetail() {
        Activity home = SalesFragmentTest.home();
        // The icon is only tapped once it is visible, which happens after the home screen has
        // loaded.
        BackendRule.await(() -> home.findViewById(R.id.main_secion_icon).getVisibility() == View.VISIBLE);
        home.findViewById(R.id.main_secion_icon).performClick();
        Activity sections = Screens.next(1000);
        assertTrue(sections instanceof MainSectionActivity);
        assertTrue(Screens.texts(sections).containsAll(Arrays.asList("护肤功效", "#美白", "#控油", "彩妆单品", "#粉底")));
        assertTrue(!Screens.texts(sections).contains("#祛痘"));

        ListView list = (ListView) sections.findViewById(R.id.main_section_list);
        // Child 2 is taken as the row of the 彩妆单品 class, which the label_title assertion below
        // confirms.
        ViewGroup tags = (ViewGroup) list.getChildAt(2).findViewById(R.id.main_section_flowlayout);
        TextView tag = (TextView) tags.getChildAt(1);
        assertEquals("#粉底", tag.getText().toString());
        tag.performClick();
        Activity detail = Screens.next(1000);
        assertTrue(detail instanceof HotDetailActivity);
        // The tag's text carries a '#' prefix but the detail receives the bare name in its
        // serialized cache bean.
        assertEquals("粉底", ((HotKeySelectCacheBean) detail.getIntent().getSerializableExtra("BaseExchangeModel")).data.getName());
        assertEquals("彩妆单品", detail.getIntent().getStringExtra("label_title"));
    }
}
