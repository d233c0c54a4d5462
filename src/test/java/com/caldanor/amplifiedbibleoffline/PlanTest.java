/*
 * Robolectric tests of the reading plan: the plan screen with its day fragment, and the
 * PlanChapterAdapter list of chapter names. The first test moves the first plan's start back and
 * marks one reading as read through the DAO. It then opens the plan from the bottom bar and checks
 * the day number and the names and checked state of the first two cards. It also checks that
 * rebinding clears a stale check and that tapping a card opens the chapter. The second test binds
 * one row of a PlanChapterAdapter directly, without any screen.
 */
package com.caldanor.amplifiedbibleoffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldanor.amplifiedbibleoffline.model.Model;
import com.google.android.material.card.MaterialCardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PlanTest {

    @Test
    public void planShowsTodaysReadingsAndATapOpensTheChapter() {
        // Two days and one second before now gives "Day 3", so days count from 1 on the start day.
        Model.getInstance().getPlanCards().get(0).setTimeStart(System.currentTimeMillis() - 2 * 24 * 3600 * 1000L - 1000);
        DAO.getInstance().saveRead(5);
        MainActivity activity = Screens.start();
        activity.navView1.findViewById(R.id.navigation_plan).performClick();
        Screens.idle();
        assertEquals(R.id.navigation_plan, Screens.destination(activity));
        // isMainPunkt is true once the plan shows.
        assertTrue(Model.getInstance().isMainPunkt());

        PlanDayFragment day = (PlanDayFragment) Screens.shown(activity).getChildFragmentManager().findFragmentById(R.id.flPlan);
        assertEquals("Day 3", ((TextView) day.getView().findViewById(R.id.tvDay)).getText().toString());
        RecyclerView rv = day.getView().findViewById(R.id.rv);
        // The RecyclerView is measured and laid out by hand so that its holders exist for
        // findViewHolderForAdapterPosition.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        PlanDayAdapter.CardViewHolder first = (PlanDayAdapter.CardViewHolder) rv.findViewHolderForAdapterPosition(0);
        PlanDayAdapter.CardViewHolder second = (PlanDayAdapter.CardViewHolder) rv.findViewHolderForAdapterPosition(1);
        assertEquals("Exodus2", first.tvName.getText().toString());
        assertFalse(first.cv.isChecked());
        assertEquals("Psalms1", second.tvName.getText().toString());
        // After saveRead(5), only the second card, Psalms1, is expected to be checked.
        assertTrue(second.cv.isChecked());
        // The read chapter's holder, bound again to an unread chapter, loses its check.
        PlanDayAdapter adapter = (PlanDayAdapter) rv.getAdapter();
        adapter.cards.set(1, adapter.cards.get(0));
        adapter.onBindViewHolder(second, 1);
        assertFalse(second.cv.isChecked());

        first.cv.performClick();
        Screens.idle();
        assertEquals(R.id.navigation_article_list, Screens.destination(activity));
        // Tapping Exodus2 opens chapter index 4 at text 0; StartTest also titles chapter 4 "Exodus
        // 2".
        assertEquals(4, Model.getInstance().getSelChapterNum());
        assertEquals(0, Model.getInstance().getSelTextPosition());
    }

    @Test
    public void planChapterAdapterUnderlinesEachString() {
        PlanChapterAdapter adapter = new PlanChapterAdapter(Arrays.asList("Genesis 1", "John 2"));
        // A bare FrameLayout is enough of a parent to inflate the row.
        PlanChapterAdapter.CardViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(holder, 1);
        Spanned text = (Spanned) holder.tvName.getText();
        assertEquals("John 2", text.toString());
        // Binding position 1 shows "John 2" with exactly one underline span, and the count covers
        // both strings.
        assertEquals(1, text.getSpans(0, text.length(), UnderlineSpan.class).length);
        assertEquals(2, adapter.getItemCount());
    }
}
