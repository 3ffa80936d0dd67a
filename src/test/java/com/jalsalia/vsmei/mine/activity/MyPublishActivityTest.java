/*
 * Tests the "my publish" screen opened from a mine-tab entry, using one backend user with posts
 * and one without. Texts are read from the whole screen. Each tab is therefore checked both by
 * what it shows and by what it must not show.
 */
package com.jalsalia.vsmei.mine.activity;

import android.app.Activity;

import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.Screens;
import com.jalsalia.vsmei.circle.activity.CircleWebViewActivity;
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
public class MyPublishActivityTest {

    /**
     * The rule's server is the one signIn uses, so the two users see different backend data.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /** An author sees her articles (her draft too), one opens; on the second tab only her question. */
    @Test
    public void authorSeesHerArticlesAndQuestions() {
        MineSteps.signIn(backend.server, "10002");
        Activity publish = MineSteps.open(MineSteps.mineTab().findViewById(R.id.mine_content_item5));
        List<String> texts = Screens.texts(publish);
        assertTrue(texts.contains("冬季干皮急救指南：三步锁住水分"));
        assertTrue(texts.contains("（草稿）年度爱用物"));
        // This question belongs on the second tab, so it must be absent while the articles tab is
        // showing.
        assertFalse(texts.contains("敏感肌换季总泛红，该怎么护理？"));
        android.widget.ListView list = (android.widget.ListView) publish.findViewById(R.id.my_follow_mList);
        // Header views take the first list positions, so position getHeaderViewsCount() is the
        // first article row.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        // The started intent is read from the shadow without launching it, so only the target
        // class is checked.
        assertEquals(CircleWebViewActivity.class.getName(), org.robolectric.Shadows.shadowOf(publish)
                .getNextStartedActivity().getComponent().getClassName());

        publish.findViewById(R.id.my_publish_ask).performClick();
        Screens.pass(1500);
        texts = Screens.texts(publish);
        assertTrue(texts.contains("敏感肌换季总泛红，该怎么护理？"));
        assertFalse(texts.contains("冬季干皮急救指南：三步锁住水分"));
        // The second tab must show neither the articles nor a question that is not in this user's
        // posts.
        assertFalse(texts.contains("黄皮适合什么色号的口红？"));
    }

    /** A user without articles is shown the empty state of that tab. */
    @Test
    public void userWithoutArticlesSeesTheEmptyState() {
        MineSteps.signIn(backend.server, "10001");
        Activity publish = MineSteps.open(MineSteps.mineTab().findViewById(R.id.mine_content_item5));
        List<String> texts = Screens.texts(publish);
        // This is the articles tab's empty-state text for a user who has posted nothing.
        assertTrue(texts.contains("OMG~你的资讯帖子空空如也"));
        assertFalse(texts.contains("冬季干皮急救指南：三步锁住水分"));
    }
}
