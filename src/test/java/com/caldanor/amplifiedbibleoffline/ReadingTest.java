/*
 * Robolectric tests of moving through the reading screens and of the back button in MainActivity.
 * The first test taps rows from the book list down to a verse and checks where the text cursor
 * lands and that the chapter is marked read. It then presses back once per level until the
 * activity finishes. The other two tests set navView1 or the model's page and main-item state by
 * hand and check where back leads from the daily screens.
 */
package com.caldanor.amplifiedbibleoffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.caldanor.amplifiedbibleoffline.model.Model;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReadingTest {

    @Test
    public void bookChapterVerseShowTheVerseAndBackWalksUpToClosing() {
        MainActivity activity = Screens.start();
        Screens.tapRow(activity, 1);
        assertEquals(R.id.navigation_chapter, Screens.destination(activity));
        RecyclerView rv = Screens.view(activity, R.id.rv);
        // Predictive item animations are off in the chapter list's layout manager.
        assertFalse(rv.getLayoutManager().supportsPredictiveItemAnimations());
        Screens.tapRow(activity, 1);
        assertEquals(R.id.navigation_subchapter, Screens.destination(activity));
        // Rows count from zero here: book row 1, chapter row 1 and verse row 2 lead to Exodus 2:3.
        Screens.tapRow(activity, 2);
        assertEquals(R.id.navigation_article_list, Screens.destination(activity));

        NoImeEditText etText = Screens.view(activity, R.id.etText);
        String text = etText.getText().toString();
        int verse = text.indexOf("3 Exodus 2:3.");
        assertTrue(verse > 0);
        // The selection starts at that verse's text, and verse > 0 shows that it is not just the
        // start of the text.
        assertEquals(verse, etText.getSelectionStart());
        // Chapter card 4, Exodus 2, is marked read once it is shown.
        assertTrue(Model.getInstance().getChapterCards().get(4).isRead());

        activity.onBackPressed();
        Screens.idle();
        assertEquals(R.id.navigation_subchapter, Screens.destination(activity));
        activity.onBackPressed();
        Screens.idle();
        assertEquals(R.id.navigation_chapter, Screens.destination(activity));
        activity.onBackPressed();
        Screens.idle();
        assertEquals(R.id.navigation_book, Screens.destination(activity));
        // Back on the book list is the last step before the activity finishes.
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backOnAMainItemShowsTheSecondBarAndTheFirstChapter() {
        MainActivity activity = Screens.start();
        // navView1 is hidden here, as the daily list leaves it.
        activity.navView1.setVisibility(View.INVISIBLE);
        activity.navController.navigate(R.id.navigation_daily);
        Screens.idle();
        activity.onBackPressed();
        Screens.idle();
        assertEquals(View.VISIBLE, activity.navView1.getVisibility());
        assertEquals(R.id.navigation_article_list, Screens.destination(activity));
        // Back from the daily screen shows navView1 again and opens chapter index 0 in the article
        // list.
        assertEquals(0, Model.getInstance().getSelChapterNum());
    }

    @Test
    public void backElsewhereGoesUp() {
        MainActivity activity = Screens.start();
        activity.navController.navigate(R.id.navigation_daily_add);
        Screens.idle();
        // With an empty current page and the main-item flag off, back from the add screen lands on
        // the book list.
        Model.getInstance().setCurPage("");
        Model.getInstance().setMainPunkt(false);
        activity.onBackPressed();
        Screens.idle();
        assertEquals(R.id.navigation_book, Screens.destination(activity));
    }
}
