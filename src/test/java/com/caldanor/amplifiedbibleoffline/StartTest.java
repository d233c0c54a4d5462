/*
 * Robolectric tests of what the app shows at launch, based on saved settings. Each test that
 * changes a setting saves the setting table and calls Screens.restartApp, which runs the
 * application's onCreate again. It then checks the night mode, the first destination or the action
 * bar title.
 */
package com.caldanor.amplifiedbibleoffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.caldanor.amplifiedbibleoffline.model.Model;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void newInstallStartsLightOnTheBookListWithTheBanner() {
        MainActivity activity = Screens.start();
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        assertEquals(R.id.navigation_book, Screens.destination(activity));
        TextView banner = activity.findViewById(R.id.bannerView);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("Ad", banner.getText().toString());
        // A new install also shows the banner view with text "Ad" and leaves activity.manager set.
        assertTrue(activity.manager != null);
    }

    @Test
    public void savedRegimeOneStartsDark() {
        Model.getInstance().setCurRegim(1);
        DAO.getInstance().saveSettingTable();
        Screens.restartApp();
        assertEquals(1, Model.getInstance().getCurRegim());
        // No activity is started here, so the night mode is applied by the application's onCreate.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void startTypeDailyOpensTheDailyListAndAnyOtherTheMainScreen() {
        Model.getInstance().setTypeStart("daily");
        DAO.getInstance().saveSettingTable();
        Screens.restartApp();
        // typeStart "daily" makes the daily list the first destination, and "book" gives the book
        // list.
        assertEquals(R.id.navigation_daily, Screens.destination(Screens.start()));

        Model.getInstance().setTypeStart("book");
        DAO.getInstance().saveSettingTable();
        Screens.restartApp();
        assertEquals(R.id.navigation_book, Screens.destination(Screens.start()));
    }

    @Test
    public void savedChapterResumesOnTheArticleList() {
        Model.getInstance().setSelChapterNum(4);
        DAO.getInstance().saveSettingTable();
        Screens.restartApp();
        MainActivity activity = Screens.start();
        // A saved chapter index of 4 makes the app open on the article list, with that chapter's
        // name as the action bar title.
        assertEquals(R.id.navigation_article_list, Screens.destination(activity));
        assertEquals("Exodus 2", activity.getSupportActionBar().getTitle().toString());
    }
}
