/*
 * Robolectric tests that drive the running app through its bottom bar and navigation: settings for
 * theme, text size and colours, the styled chapter editor with bookmarks, and notes with a
 * confirm-before-delete dialog. The helper open clicks a bar item, and openChapter sets Model's
 * selected chapter before navigating to the article list. Most tests call Screens.restartApp
 * between acting and asserting on Model, so the values they check are the ones present after that
 * restart.
 */
package com.caldanor.amplifiedbibleoffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.style.BackgroundColorSpan;
import android.text.style.StyleSpan;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import com.caldanor.amplifiedbibleoffline.databinding.FragmentSettingBinding;
import com.caldanor.amplifiedbibleoffline.model.Model;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BarScreensTest {

    /**
     * Idles after the click so the fragment for that item is shown before the caller looks it up.
     */
    static MainActivity open(int item) {
        MainActivity activity = Screens.start();
        activity.navView1.findViewById(item).performClick();
        Screens.idle();
        return activity;
    }

    static NoImeEditText openChapter(MainActivity activity, int chapter) {
        // The selection is put in Model first, because the navigate call carries no argument
        // naming the chapter.
        Model.getInstance().setSelChapterNum(chapter);
        activity.navController.navigate(R.id.navigation_article_list);
        Screens.idle();
        return Screens.view(activity, R.id.etText);
    }

    @Test
    public void choosingDarkSavesItAndRecreatesOnTheSettings() {
        TabLayout tabs = Screens.view(open(R.id.navigation_setting), R.id.tabs);
        // Tab index 1 is the dark choice here: it must switch night mode to yes, survive recreate
        // on the same destination, and leave curRegim at 1 after a restart.
        tabs.getTabAt(1).select();
        Screens.idle();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        Screens.controller.recreate();
        Screens.idle();
        assertEquals(R.id.navigation_setting, Screens.destination(Screens.controller.get()));
        Screens.restartApp();
        assertEquals(1, Model.getInstance().getCurRegim());
    }

    @Test
    public void sizeAndColoursReachTheArticleList() {
        MainActivity activity = open(R.id.navigation_setting);
        FragmentSettingBinding binding = ((SettingFragment) Screens.shown(activity)).binding;
        // Progress 20 shows a size of 30, so the label adds 10 to the progress, and Model holds
        // the same 30 after the restart.
        binding.sbSize.setProgress(20);
        assertEquals("Text size: 30", binding.tvSize.getText().toString());
        binding.sbFontColor.setProgress(120);
        binding.btnColorSettings.performClick();
        assertTrue(binding.llColorSettings.isShown());
        Screens.restartApp();
        assertEquals(30, Model.getInstance().getTextSize());
        NoImeEditText etText = openChapter(activity, 0);
        // getTextSize is in pixels, so 30 sp becomes 30 times scaledDensity; the 0.01 delta
        // absorbs float rounding.
        assertEquals(30f * activity.getResources().getDisplayMetrics().scaledDensity, etText.getTextSize(), 0.01);
        assertEquals(Model.getInstance().getFontColor(), etText.getCurrentTextColor());
    }

    @Test
    public void aBoldYellowBookmarkShowsStyledAndIsListed() {
        MainActivity activity = Screens.start();
        NoImeEditText etText = openChapter(activity, 1);
        // The range covers the 11 characters of "Genesis 2:2" in chapter index 1.
        int start = etText.getText().toString().indexOf("Genesis 2:2");
        etText.setSelection(start, start + 11);
        Screens.view(activity, R.id.btnBold).performClick();
        Screens.view(activity, R.id.btnColor1).performClick();
        Screens.view(activity, R.id.btnBookmark).performClick();

        Screens.restartApp();
        Editable text = openChapter(activity, 1).getText();
        // After the restart the bookmark must come back as a bold span and a background span over
        // the same range, with btnColor1 giving 0xFFFFEB3B.
        StyleSpan[] bold = text.getSpans(start, start + 11, StyleSpan.class);
        assertEquals(Typeface.BOLD, bold[0].getStyle());
        assertEquals(0xFFFFEB3B, text.getSpans(start, start + 11, BackgroundColorSpan.class)[0].getBackgroundColor());

        activity.navController.navigate(R.id.navigation_bookmark);
        Screens.idle();
        RecyclerView rv = Screens.view(activity, R.id.rv);
        // Measure and layout make the RecyclerView create its rows, so getChildAt(0) is not null.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        assertEquals("Genesis 2:2\nGenesis 2:2", ((TextView) rv.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
        Screens.tapRow(activity, 0);
        assertEquals(R.id.navigation_article_list, Screens.destination(activity));
        assertEquals(1, Model.getInstance().getSelTextPosition());
    }

    @Test
    public void editTextStylesTheSelectionAndKeepsTheKeyboardAway() {
        NoImeEditText etText = openChapter(Screens.start(), 0);
        // The flags are set directly, so the spans come from setSelection alone: the range 2 to 6
        // gets bold and underline spans, italic stays detached at -1, and collapsing the selection
        // to 3 detaches bold.
        etText.bold = true;
        etText.under = true;
        etText.setSelection(2, 6);
        assertEquals(6, etText.getText().getSpanEnd(etText.styleSpanB));
        assertEquals(2, etText.getText().getSpanStart(etText.styleSpanU));
        assertEquals(-1, etText.getText().getSpanStart(etText.styleSpanI));
        etText.setSelection(3);
        assertEquals(-1, etText.getText().getSpanStart(etText.styleSpanB));

        InputMethodManager imm = (InputMethodManager) etText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is requested explicitly, yet it must stay hidden.
        imm.showSoftInput(etText, 0);
        etText.onCheckIsTextEditor();
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }

    @Test
    public void aNoteIsAddedThenDeletedOnlyAfterConfirming() {
        MainActivity activity = open(R.id.navigation_note_list);
        shadowOf(activity).clickMenuItem(R.id.action_add);
        AlertDialog add = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.etTitle)).setText("Psalm");
        ((EditText) add.findViewById(R.id.etText)).setText("Read at night");
        // The positive button saves the note, and after a restart its text must be in Model.
        add.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        Screens.restartApp();
        assertEquals("Read at night", Model.getInstance().getNoteCards().get(0).getText());

        activity = open(R.id.navigation_note_list);
        RecyclerView rv = Screens.view(activity, R.id.rv);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        // The first delete is cancelled with the negative button and must leave one note; the
        // second, confirmed with the positive button, must leave none after a restart.
        rv.getChildAt(0).findViewById(R.id.btnDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.idle();
        assertEquals(1, Model.getInstance().getNoteCards().size());
        rv.getChildAt(0).findViewById(R.id.btnDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        Screens.restartApp();
        assertTrue(Model.getInstance().getNoteCards().isEmpty());
    }
}
