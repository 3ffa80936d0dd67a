package com.jalsalia.vsmei.mine.activity;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.Screens;
import com.jalsalia.vsmei.base.utils.DateUtil;
import com.jalsalia.vsmei.mine.MineSteps;
import com.jalsalia.vsmei.mine.manager.MyFavorListManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.BackendRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyStarActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /** The favourites kept in the app's singletons, as the screen's close leaves them: another test's screen may not have closed. */
    @Before
    public void clearKeptFavorites() {
        MyFavorListManager.getInstance().resetProductResult();
        MyFavorListManager.getInstance().getMyFavorBrandResults().clear();
    }

    private JsonArray favorites(String kind) {
        return backend.server.data.getAsJsonObject("favorites").getAsJsonObject("10002").getAsJsonArray(kind);
    }

    /** The tab's page: shown, its list's row (after headers) tapped on its delete mask in edit mode. */
    private static void removeRow(MyStarActivity star, int tab, int listId, int row) {
        View list = ((Fragment) star.fragMap.get(tab)).getView().findViewById(listId);
        Screens.pass(100);
        ListView rows = (ListView) list;
        rows.getChildAt(rows.getHeaderViewsCount() + row).findViewById(R.id.delete).performClick();
        Screens.pass(1500);
    }

    /**
     * The news tab lists the favourite articles, latest favourite first, and in edit mode removes
     * one; the questions tab lists the favourite question with how long ago it was posted and,
     * once it is removed, shows its empty state.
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
        removeRow(star, MyStarActivity.TAB3, R.id.my_follow_mList, 0);
        assertFalse(favorites("posts").contains(new JsonPrimitive("803")));
        assertFalse(Screens.texts(star).contains("白茶香调入门：清淡不腻的通勤香"));

        star.findViewById(R.id.my_tag4).performClick();
        Screens.pass(1500);
        texts = Screens.texts(star);
        assertEquals(DateUtil.parseMills2TimeString(1797127200L), texts.get(texts.indexOf("敏感肌换季总泛红，该怎么护理？") + 1));
        star.findViewById(R.id.edit_txt).performClick();
        removeRow(star, MyStarActivity.TAB4, R.id.my_follow_mList, 0);
        assertEquals(1, favorites("posts").size());
        assertTrue(Screens.texts(star).contains("OMG~你的问问空空如也"));
    }

    /**
     * The brand tab lists the favourite brands, latest first; the goods tab the favourite goods.
     * In edit mode a brand and a goods are removed after asking.
     */
    @Test
    public void brandsAndGoodsAreListedAndRemoved() {
        MineSteps.signIn(backend.server, "10002");
        MyStarActivity star = (MyStarActivity) MineSteps.open(MineSteps.mineTab().findViewById(R.id.mine_content_item2));
        List<String> texts = Screens.texts(star);
        assertTrue(texts.toString(), texts.indexOf("花研社") >= 0 && texts.indexOf("花研社") < texts.indexOf("水漾源"));
        assertTrue(texts.contains("青木集 白茶淡香水") && texts.contains("水漾源 玻尿酸补水精华液"));
        star.findViewById(R.id.edit_txt).performClick();
        removeRow(star, MyStarActivity.TAB1, R.id.mListview, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.right_button).performClick();
        Screens.pass(1500);
        assertFalse(favorites("brands").contains(new JsonPrimitive("302")));
        assertFalse(Screens.texts(star).contains("花研社"));

        star.findViewById(R.id.my_tag2).performClick();
        Screens.pass(1500);
        star.findViewById(R.id.edit_txt).performClick();
        removeRow(star, MyStarActivity.TAB2, R.id.mListview, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.right_button).performClick();
        Screens.pass(1500);
        assertFalse(favorites("goods").contains(new JsonPrimitive("50006")));
        texts = Screens.texts(star);
        assertFalse(texts.contains("青木集 白茶淡香水"));
        assertTrue(texts.contains("水漾源 玻尿酸补水精华液"));
    }
}
