package com.caldanor.amplifiedbibleoffline;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.util.Collection;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Test helpers: start the app as a launcher does, and reach the screen that shows.
 */
class Screens {

    /**
     * Runs MyApplication.onCreate again, as a new process would after the data was saved.
     */
    static void restartApp() {
        forgetActivities();
        RuntimeEnvironment.getApplication().onCreate();
    }

    static ActivityController<MainActivity> controller;

    /**
     * Drops the activities started so far from AppCompat's list, so that a night mode change
     * recreates only the next one, as in a process with one activity.
     */
    static void forgetActivities() {
        try {
            Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
            delegates.setAccessible(true);
            ((Collection<?>) delegates.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static MainActivity start() {
        forgetActivities();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller.get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int destination(MainActivity activity) {
        return activity.navController.getCurrentDestination().getId();
    }

    static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    static <T extends View> T view(MainActivity activity, int id) {
        return shown(activity).getView().findViewById(id);
    }

    /**
     * Taps row position of the shown screen's list.
     */
    static void tapRow(MainActivity activity, int position) {
        RecyclerView rv = view(activity, R.id.rv);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }
}
