package com.jalsalia.vsmei.mine.activity;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.Screens;
import com.jalsalia.vsmei.mine.MineSteps;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.BackendRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyStarActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private JsonArray favorites(String kind) {
        return backend.server.data.getAsJsonObject("favorites").getAsJsonObject("10002").getAsJsonArray(kind);
    }

    /** The tab's page: shown, its list's row (after headers) tapped on its delete mask in edit mode. */
    private static void removeRow(MyStarActivity star, int tab, int row) {
        View list = ((Fragment) star.fragMap.get(tab)).getView().findViewById(R.id.my_follow_mList);
        Screens.pass(100);
        ListView rows = (ListView) list;
        rows.getChildAt(rows.getHeaderViewsCount() + row).findViewById(R.id.delete).performClick();
        Screens.pass(1500);
    }

    /**
     * The news tab lists the favourite articles, latest favourite first, and in edit mode removes
     * one; the questions tab lists the favourite question and, once it is removed, shows its empty
     * state.
     */
    @Test
    public void newsAndQuestionsAreListedAndRemoved() {
        MineSteps.signIn(backend.server, "10002");
        MyStarActivity star = (MyStarActivity) MineSteps.open(MineSteps.mineTab().findViewById(R.id.mine_content_item2));

        star.findViewById(R.id.my_tag3).performClick();
        Screens.pass(1500);
        List<String> texts = Screens.texts(star);
        assertTrue(texts.toString(), texts.indexOf("白茶香调入门：清淡不腻的通勤香") >= 0);
        assertTrue(texts.indexOf("白茶香调入门：清淡不腻的通勤香") < texts.indexOf("冬季干皮急救指南：三步锁住水分"));
        star.findViewById(R.id.edit_txt).performClick();
        removeRow(star, MyStarActivity.TAB3, 0);
        assertFalse(favorites("posts").contains(new JsonPrimitive("803")));
        assertFalse(Screens.texts(star).contains("白茶香调入门：清淡不腻的通勤香"));

        star.findViewById(R.id.my_tag4).performClick();
        Screens.pass(1500);
        assertTrue(Screens.texts(star).contains("敏感肌换季总泛红，该怎么护理？"));
        star.findViewById(R.id.edit_txt).performClick();
        removeRow(star, MyStarActivity.TAB4, 0);
        assertEquals(1, favorites("posts").size());
        assertTrue(Screens.texts(star).contains("OMG~你的问问空空如也"));
    }
}
