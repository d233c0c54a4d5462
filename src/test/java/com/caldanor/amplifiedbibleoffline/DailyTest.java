/*
 * Robolectric tests of the daily-verse cards: the list screen, its share, copy, refresh, delete
 * and edit buttons, the add and edit screens, and the card's own day check and random draw. Most
 * tests seed one card through openList. It saves the daily table and restarts the app, so the list
 * is built from stored data, and the tests then drive the views of the first card in llDaily.
 * Results that must persist are read back through saved(), which restarts the app again, so an
 * assertion there fails if a change lived only in memory. Screens.idle drains the main looper
 * after each tap that navigates or opens a dialog.
 */
package com.caldanor.amplifiedbibleoffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.caldanor.amplifiedbibleoffline.model.DailyCard;
import com.caldanor.amplifiedbibleoffline.model.Model;
import com.google.android.material.textfield.TextInputEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DailyTest {

    /**
     * Saves a card showing Genesis 1:2, drawn now from the books ids, and opens the daily list.
     */
    MainActivity openList(String ids) {
        // Id 1000002 is the id the add screen gives a first card (see
        // theFirstCardOfAllBooksGetsId1000002), so a card added after this one is expected to get
        // 1000003.
        Model.getInstance().getDailyCards().add(new DailyCard(1000002, "Morning", ids, 2, -1, -1, 1, 0, 1, System.currentTimeMillis()));
        DAO.getInstance().saveDailyTable();
        // Restarting after the save means the list is built from what onCreate loads back, not
        // from the object added above.
        Screens.restartApp();
        MainActivity activity = Screens.start();
        // The tap on the bottom bar's daily item reaches the list as a user would, and the idle
        // lets the navigation finish before views are looked up.
        activity.navView1.findViewById(R.id.navigation_daily).performClick();
        Screens.idle();
        return activity;
    }

    <T extends View> T card(MainActivity activity, int id) {
        // Only the first row of llDaily is searched, so this sees the card seeded by openList, and
        // it gives null if the id is not in that row.
        LinearLayout llDaily = Screens.view(activity, R.id.llDaily);
        return llDaily.getChildAt(0).findViewById(id);
    }

    /**
     * Restarting first makes the returned list come from storage, which proves that a change was
     * saved.
     */
    static List<DailyCard> saved() {
        Screens.restartApp();
        return Model.getInstance().getDailyCards();
    }

    @Test
    public void listShowsTheSavedVerseAndItsTapOpensIt() {
        MainActivity activity = openList("1");
        // The daily list hides the second navigation bar, navView1.
        assertEquals(View.INVISIBLE, activity.navView1.getVisibility());
        assertEquals("Genesis 1:2", ((TextView) card(activity, R.id.tvBook)).getText().toString());
        TextView tvText = card(activity, R.id.tvText);
        assertEquals("Genesis 1:2. Sample verse about word, written for this reader.", tvText.getText().toString());
        tvText.performClick();
        Screens.idle();
        assertEquals(R.id.navigation_article_list, Screens.destination(activity));
        // Text position 1 is the second verse, which matches the 2 in Genesis 1:2, in chapter
        // index 0.
        assertEquals(0, Model.getInstance().getSelChapterNum());
        assertEquals(1, Model.getInstance().getSelTextPosition());
    }

    @Test
    public void shareAndCopyHandOnTheVerse() {
        MainActivity activity = openList("1");
        card(activity, R.id.btnShare).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Genesis 1:2", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The chooser wraps the send intent, whose subject is the reference and whose text starts
        // with the verse.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Genesis 1:2. Sample"));

        card(activity, R.id.btnCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the same text that share sends onto the clipboard and confirms with a toast.
        assertEquals(send.getStringExtra(Intent.EXTRA_TEXT), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refreshDrawsFromTheCardsBooksAndSaves() {
        MainActivity activity = openList("45");
        card(activity, R.id.btnRefresh).performClick();
        // With only book 45 on the card, any draw must land in that book, and reading it through
        // saved() shows that refresh also stored the card.
        assertEquals(45, saved().get(0).getIdBook());
    }

    @Test
    public void deleteAsksThenRemovesAndSaves() {
        MainActivity activity = openList("1");
        card(activity, R.id.btnDelete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The confirm dialog shows the card's title in quotes.
        assertEquals("\"Morning\"", ((TextView) dialog.findViewById(R.id.tvName)).getText().toString());
        // Cancelling keeps the card in the model, and confirming then removes both its view and
        // its stored row.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.idle();
        assertEquals(1, Model.getInstance().getDailyCards().size());
        card(activity, R.id.btnDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertEquals(0, ((LinearLayout) Screens.view(activity, R.id.llDaily)).getChildCount());
        assertTrue(saved().isEmpty());
    }

    /**
     * Ticks the books whose titles are given on the add or edit screen, then confirms.
     */
    static void tickAndConfirm(MainActivity activity, String title, String... books) {
        ((TextInputEditText) Screens.view(activity, R.id.etTitle)).setText(title);
        // Book rows carry their title as a view tag, and a click toggles the tick, so a book
        // already ticked becomes unticked.
        for (String book : books) Screens.shown(activity).getView().findViewWithTag(book).performClick();
        // The toolbar check item confirms, and the idle lets the return to the list run.
        shadowOf(activity).clickMenuItem(R.id.action_check);
        Screens.idle();
    }

    @Test
    public void addMakesACardOfTheTickedBooksAfterTheLastId() {
        MainActivity activity = openList("1");
        shadowOf(activity).clickMenuItem(R.id.action_add);
        Screens.idle();
        assertEquals(R.id.navigation_daily_add, Screens.destination(activity));
        LinearLayout llList2 = Screens.view(activity, R.id.llList2);
        // The first row of the book list has the type label NT.
        assertEquals("NT", ((TextView) llList2.getChildAt(0).findViewById(R.id.tvType)).getText().toString());

        tickAndConfirm(activity, "");
        // With no book ticked, confirming is refused with a toast and the add screen stays open.
        assertEquals("Select at least one book", ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.navigation_daily_add, Screens.destination(activity));

        tickAndConfirm(activity, "Evening", "Genesis", "John");
        assertEquals(R.id.navigation_daily, Screens.destination(activity));
        DailyCard card = saved().get(1);
        // The new card takes the id after the last one, 1000002 + 1 = 1000003, and comes after the
        // seeded card.
        assertEquals(1000003, card.getId());
        assertEquals("Evening", card.getTitle());
        // Ticked books are stored as ids joined by commas: Genesis 1 and John 43 give "1,43".
        assertEquals("1,43", card.getChapterIds());
    }

    @Test
    public void theFirstCardOfAllBooksGetsId1000002() {
        MainActivity activity = Screens.start();
        activity.navController.navigate(R.id.navigation_daily_add);
        Screens.idle();
        ((CheckBox) Screens.view(activity, R.id.chbSelectAll)).setChecked(true);
        // Select all ticks every book, and the count reads six of six.
        assertEquals("6/6", ((TextView) Screens.view(activity, R.id.tvCount)).getText().toString());
        shadowOf(activity).clickMenuItem(R.id.action_check);
        // No idle runs before this check, so the card is already in the model after the menu
        // click. With no cards yet, the first id is 1000002.
        assertEquals(1000002, Model.getInstance().getDailyCards().get(0).getId());
        // All six book ids of the test data appear, in the order shown.
        assertEquals("1,2,19,40,43,45", Model.getInstance().getDailyCards().get(0).getChapterIds());
    }

    @Test
    public void editStartsWithTheCardsBooksAndRewritesThem() {
        MainActivity activity = openList("1,43");
        card(activity, R.id.btnEdit).performClick();
        Screens.idle();
        assertEquals(R.id.navigation_daily_edit, Screens.destination(activity));
        // The edit screen starts with the card's two books ticked out of six.
        assertEquals("2/6", ((TextView) Screens.view(activity, R.id.tvCount)).getText().toString());
        // Genesis starts ticked, so clicking it unticks it and only John's 43 remains.
        tickAndConfirm(activity, "Evening", "Genesis");
        DailyCard card = saved().get(0);
        assertEquals("Evening", card.getTitle());
        assertEquals("43", card.getChapterIds());
    }

    @Test
    public void aNewVerseIsDrawnOnceTheDayHasPassed() {
        Calendar calendar = Calendar.getInstance();
        // The card's time is one minute before midnight at the end of a year.
        calendar.set(2026, Calendar.DECEMBER, 31, 23, 59, 0);
        DailyCard card = new DailyCard(1, "", "2,19", 2, -1, -1, 0, 0, 0, calendar.getTimeInMillis());
        // Thirty seconds later is still the same day, but ninety seconds later crosses midnight
        // and counts as a new day, so the check goes by calendar day rather than by a 24-hour
        // span.
        assertTrue(!card.isNewDay(calendar.getTimeInMillis() + 30_000));
        assertTrue(card.isNewDay(calendar.getTimeInMillis() + 90_000));
        // Each of thirty random draws must pick one of the card's books, 2 or 19, and a chapter
        // and text index that exist in that book.
        for (int i = 0; i < 30; i++) {
            card.drawRandomText();
            assertTrue(card.getIdBook() == 2 || card.getIdBook() == 19);
            assertTrue(Model.getInstance().getBookCardById(card.getIdBook()).getChapterCards().get(card.getNumbChapter())
                    .getTextCards().size() > card.getNumbText());
        }
    }
}
