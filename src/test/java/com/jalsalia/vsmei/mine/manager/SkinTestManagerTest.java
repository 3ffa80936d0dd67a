/*
 * Checks each skin test type's data for gaps in its results. For every type it loads the questions
 * and sums the lowest and the highest option score of each question, which gives the range of
 * totals. It then asks the manager for a name, tips and a non-zero image id for every total in
 * that range.
 */
package com.jalsalia.vsmei.mine.manager;

import android.content.Context;

import com.jalsalia.vsmei.mine.model.model.SkinTestQuesModel;
import com.jalsalia.vsmei.mine.model.model.SkinTestQuesModel.QuestionListsEntity.OptionsEntity;
import com.jalsalia.vsmei.mine.model.model.SkinTestQuesModel.QuestionListsEntity.OptionsEntity.OtionsEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class SkinTestManagerTest {

    /**
     * A test's score is the sum of one option per question: every sum a user can reach must have
     * a result in the test's asset, with its name, tips and image.
     */
    @Test
    public void everyReachableScoreHasAResult() {
        Context context = RuntimeEnvironment.getApplication();
        SkinTestManager manager = SkinTestManager.getInstance();
        for (SkinTestManager.DATA_TYPE type : SkinTestManager.DATA_TYPE.values()) {
            SkinTestQuesModel model = manager.getTestData(type);
            assertNotNull(type.name(), model);
            // Asked for a score of -1, the manager must still return an image resource; an id of 0
            // means none.
            assertNotEquals(type.name(), 0, manager.getDrawable(context, type, -1));
            int min = 0;
            int max = 0;
            for (SkinTestQuesModel.QuestionListsEntity question : model.getQuestion_lists()) {
                OptionsEntity o = question.getOptions();
                // Starting at the opposite extremes lets the first present option set both bounds;
                // options A to E may be absent, and null ones are skipped.
                int qMin = Integer.MAX_VALUE;
                int qMax = Integer.MIN_VALUE;
                for (OtionsEntity option : new OtionsEntity[]{o.getA(), o.getB(), o.getC(), o.getD(), o.getE()}) {
                    if (option != null) {
                        // Scores are cast to int, so any fraction is dropped before summing.
                        qMin = Math.min(qMin, (int) option.getScore());
                        qMax = Math.max(qMax, (int) option.getScore());
                    }
                }
                // Example: option scores {1, 2, 3} and {0, 4} give min 1 and max 7, and totals 1
                // through 7 are all checked, including any that no choice of options reaches.
                min += qMin;
                max += qMax;
            }
            for (int score = min; score <= max; score++) {
                // Type and score go into each failure message, so a gap is located at once.
                String at = type.name() + " " + score;
                assertNotNull(at, manager.getResultName(type, score));
                assertNotNull(at, manager.getResultTips(type, score));
                assertNotEquals(at, 0, manager.getDrawable(context, type, score));
            }
        }
    }
}
