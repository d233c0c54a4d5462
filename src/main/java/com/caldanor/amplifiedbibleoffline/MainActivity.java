/*
 * Hosts the app's navigation graph, two bottom bars and a banner ad, picks the first destination
 * at startup and maps back presses onto a fixed page hierarchy. navView1 only forwards its
 * selection to navViewMain, which NavigationUI ties to navController, so both bars drive the same
 * graph. The Model singleton's curPage, isMainPunkt and selChapterNum steer onBackPressed.
 * Fragments cast getActivity() to this class to reach navController and manager directly.
 */
package com.caldanor.amplifiedbibleoffline;

import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;

import com.cleversolutions.ads.AdType;
import com.cleversolutions.ads.MediationManager;
import com.cleversolutions.ads.android.CAS;
import com.cleversolutions.ads.android.CASBannerView;
import com.caldanor.amplifiedbibleoffline.model.Model;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

public class MainActivity extends AppCompatActivity {

    NavController navController;
    RelativeLayout layoutPadding;
    BottomNavigationView navViewMain, navView1;
    /**
     * Shared with fragments; PlanDayFragment shows its interstitials through this manager.
     */
    MediationManager manager;
    CASBannerView bannerView;
    /**
     * Null until requestReviewFlow succeeds, and startReviewFlow does nothing while it is null.
     */
    ReviewInfo reviewInfo = null;
    ReviewManager reviewManager;

    /**
     * Returns a new manager for banner and interstitial ads on each call, with test ads off;
     * onCreate builds one and keeps it in manager.
     */
    public MediationManager getAdManager() {
        return CAS.buildManager()
                .withCasId("com.caldanor.amplifiedbibleoffline")
                .withCompletionListener(configuration -> {
                    configuration.getError();
                    configuration.getCountryCode();
                    configuration.isConsentRequired();
                    configuration.getManager();
                })
                .withAdTypes(AdType.Banner, AdType.Interstitial)
                .withTestAdMode(false)
                .build(this);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        layoutPadding = findViewById(R.id.container);
        // Above API level 34 the container gets a 40 dp top padding, converted to pixels with the
        // screen density; at density 2.0 that is 80 px, and the cast truncates any fraction.
        if (Build.VERSION.SDK_INT > 34) {
            int paddingDp = 40; // Текущий padding в dp
            int paddingPixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingDp, getResources().getDisplayMetrics());
            layoutPadding.setPadding(0, paddingPixel, 0, 0); // Задание нового paddingTop в пикселях
        }
        bannerView = findViewById(R.id.bannerView);
        // The banner is hidden while the manager is attached and made visible right after.
        bannerView.setVisibility(View.GONE);
        manager = getAdManager();
        bannerView.setManager(manager);
        bannerView.setVisibility(View.VISIBLE);
        navController = Navigation.findNavController(this, R.id.nav_host_fragment_activity_main);
        navViewMain = findViewById(R.id.bnvBottom);
        navView1 = findViewById(R.id.bnvBottom1);

        // Clears the text-screen flag and curPage, hides this bar, and selects the same id on
        // navViewMain, whose NavigationUI link does the navigation. An id outside the five cases
        // still hides the bar, and returning true marks the item selected.
        navView1.setOnItemSelectedListener(new NavigationBarView.OnItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                Model.getInstance().setTextScreen(false);
                // An empty curPage makes onBackPressed skip its four named pages and fall through
                // to the isMainPunkt check.
                Model.getInstance().setCurPage("");
                navView1.setVisibility(View.INVISIBLE);
                switch (item.getItemId()) {
                    case R.id.navigation_bookmark:
                        navViewMain.setSelectedItemId(R.id.navigation_bookmark);
                        break;
                    case R.id.navigation_daily:
                        navViewMain.setSelectedItemId(R.id.navigation_daily);
                        break;
                    case R.id.navigation_note_list:
                        navViewMain.setSelectedItemId(R.id.navigation_note_list);
                        break;
                    case R.id.navigation_plan:
                        navViewMain.setSelectedItemId(R.id.navigation_plan);
                        break;
                    case R.id.navigation_setting:
                        navViewMain.setSelectedItemId(R.id.navigation_setting);
                        break;
                }
                return true;

            }
        });

      // Skipped entirely while a theme change is flagged. Otherwise typeStart "daily" opens the
      // daily screen, "plan" opens the plan screen, and any other value or null opens the main
      // screen.
      if (!Model.getInstance().isChangeTheme()) {
            if (Model.getInstance().getTypeStart() != null) {
                if (Model.getInstance().getTypeStart().compareTo("daily") == 0) {

                    navController.navigate(R.id.navigation_daily);
                } else {
                    if (Model.getInstance().getTypeStart().compareTo("plan") == 0) {
                        navController.navigate(R.id.navigation_plan);
                    } else {
                        navController.navigate(R.id.navigation_main);
                    }
                }
            } else {
                navController.navigate(R.id.navigation_main);
            }

        }

        // Runs after the first navigate. From here on, selections on navViewMain, including those
        // forwarded from navView1, navigate navController.
        NavigationUI.setupWithNavController(navViewMain, navController);
    }


    /**
     * Walks up one level from the current page: article goes to subchapter, subchapter to chapter,
     * chapter to book, and book finishes the activity. The default back handling is never called.
     * getCurPage() must be non-null, because compareTo is called on it.
     */
    @Override
    public void onBackPressed() {
        if (Model.getInstance().getCurPage().compareTo("article")
                == 0) {
            navController.navigate(R.id.navigation_subchapter);


        } else {
            if (Model.getInstance().getCurPage().compareTo("subchapter")
                    == 0) {
                navController.navigate(R.id.navigation_chapter);


            } else {
                if (Model.getInstance().getCurPage().compareTo("chapter")
                        == 0) {
                    navController.navigate(R.id.navigation_book);


                } else {
                    if (Model.getInstance().getCurPage().compareTo("book")
                            == 0) {
                        finish();


                    } else {
                        // Any other page goes up in the graph, unless the current item is a main
                        // item; then navView1 reappears and the article list opens.
                        if (!Model.getInstance().isMainPunkt()) {

                            navController.navigateUp();

                        } else {

                            navView1.setVisibility(View.VISIBLE);
                            // A negative chapter number becomes 0 before the article list opens,
                            // so -1 becomes 0.
                            if (Model.getInstance().getSelChapterNum() < 0) {
                                Model.getInstance().setSelChapterNum(0);
                            }

                            navController.navigate(R.id.navigation_article_list);

                        }
                    }
                }
            }
        }
    }



    /**
     * The request is asynchronous. On success the ReviewInfo is stored and the flow starts at
     * once; on failure nothing is shown.
     */
    void getReviewInfo() {
        reviewManager = ReviewManagerFactory.create(getApplicationContext());
        Task<ReviewInfo> request = reviewManager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                reviewInfo = task.getResult();
                startReviewFlow();
            }
        });
    }

    /**
     * Relies on the reviewManager that getReviewInfo creates.
     */
    public void startReviewFlow() {
        if (reviewInfo != null) {
            Task<Void> flow = reviewManager.launchReviewFlow(this, reviewInfo);
            flow.addOnCompleteListener(task -> {
            });
        }
    }
}
