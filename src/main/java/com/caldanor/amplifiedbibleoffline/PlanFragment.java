/*
 * Sets up the plan screen's toolbar and places a PlanDayFragment in flPlan for today's plan day,
 * computed from the first plan card's start time.
 */
package com.caldanor.amplifiedbibleoffline;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.caldanor.amplifiedbibleoffline.model.Model;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Shows today's day of the current plan: the days since its start, plus one.
 */
public class PlanFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_plan, container, false);
        Model.getInstance().setCurPage("");
        MaterialToolbar toolbar = root.findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.menu_plan);
        ((MainActivity) getActivity()).setSupportActionBar(toolbar);
        // Runs only on first creation; after recreation, the child fragment manager restores the
        // existing child, so it is not replaced again.
        if (savedInstanceState == null) {
            // Counts whole days elapsed, because integer division drops the remainder. A start at
            // midnight with now 36 hours later gives 1, so day 2 is shown.
            long days = (System.currentTimeMillis() - Model.getInstance().getPlanCards().get(0).getTimeStart()) / (1000L * 60 * 60 * 24);
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.flPlan, PlanDayFragment.newInstance(0, (int) days + 1)).commit();
        }
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        Model.getInstance().setMainPunkt(true);
    }
}
