/*
 * Shows one day of a reading plan. newInstance packs the plan index and day number into arguments
 * that onCreate reads back. onCreateView shows the date and day label, keeps only the plan's items
 * for this day and its current mode, and lists them two per row. A tap stores the chosen chapter
 * in Model and shows an interstitial, and the callback opens the article list whether the ad shows
 * or fails.
 */
package com.caldanor.amplifiedbibleoffline;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cleversolutions.ads.AdCallback;
import com.cleversolutions.ads.AdStatusHandler;
import com.caldanor.amplifiedbibleoffline.model.ItemPlanCard;
import com.caldanor.amplifiedbibleoffline.model.Model;
import com.caldanor.amplifiedbibleoffline.model.PlanCard;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class PlanDayFragment extends Fragment {


    RecyclerView rv;
    /**
     * Both stay 0 when no arguments are set. curDay is 1-based, and day 1 falls on the plan's
     * start time.
     */
    int curPlan = 0, curDay = 0;

    TextView tvDate, tvDay;
    LinearLayout llBook;
    PlanCard planCard;

    View root;

    public static PlanDayFragment newInstance(int curPlan, int curDay) {
        PlanDayFragment fragment = new PlanDayFragment();
        Bundle args = new Bundle();
        args.putInt("curPlan", curPlan);
        args.putInt("curDay", curDay);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            curPlan = getArguments().getInt("curPlan");
            curDay = getArguments().getInt("curDay");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_plan_day, container, false);
        planCard = Model.getInstance().getPlanCards().get(curPlan);
        tvDate = root.findViewById(R.id.tvDate);
        // Each day adds one whole 24-hour step to getTimeStart(), so day 3 adds 2 × 86,400,000 =
        // 172,800,000 ms. The 1000L makes the product a long; computed as an int, it would
        // overflow from day 26 on.
        long time = planCard.getTimeStart() + (curDay - 1) * 1000L * 60 * 60 * 24;
        // Formats a two-digit day, the full month name and the full weekday, using the device's
        // default locale and time zone.
        SimpleDateFormat sdfDate = new SimpleDateFormat("dd MMMM, EEEE");
        String strDate = sdfDate.format(new Date(time));
        tvDate.setText(strDate);
        tvDay = root.findViewById(R.id.tvDay);
        tvDay.setText(getResources().getString(R.string.day)  + " " + String.valueOf(curDay));
        rv = root.findViewById(R.id.rv);
        rv.setHasFixedSize(true);
        GridLayoutManager llm = new GridLayoutManager(getActivity().getBaseContext(), 2);
        rv.setLayoutManager(llm);
        ArrayList<ItemPlanCard> listDayPlanCards = new ArrayList<>();
        for (ItemPlanCard itemPlanCard : planCard.getDayPlanCards()) {
            // Both conditions must match, so items for other days, or for other modes of the same
            // plan, are left out.
            if (itemPlanCard.getDay() == curDay && itemPlanCard.getModeId() == planCard.getCurMode()) {
                listDayPlanCards.add(itemPlanCard);
            }
        }
        PlanDayAdapter adapter = new PlanDayAdapter(this, listDayPlanCards);

        rv.setAdapter(adapter);
        rv.getAdapter().notifyDataSetChanged();
        return root;
    }

    /**
     * Sets selChapterNum to the chapter's global position through the same lookup PlanDayAdapter
     * uses, and resets the text position to 0. Navigation is left to the ad callback.
     */
    void openText(ItemPlanCard t) {
        Model.getInstance().setSelChapterNum(Model.getInstance().getBookCards().get(t.getChapterOrder() - 1).getChapterCards().get(t.getChapterNum() - 1).getPosition());
        Model.getInstance().setSelTextPosition(0);
        ((MainActivity) getActivity()).manager.showInterstitial((MainActivity) getActivity(), callback);
    }

    @Override
    public void onResume() {
        super.onResume();
        root.requestLayout();
    }

    /**
     * Navigation happens as soon as the ad is shown, not when it closes. It also happens when
     * showing fails, so the article list opens either way. The other callbacks do nothing.
     */
    AdCallback callback = new AdCallback() {
        @Override
        public void onShown(@NonNull AdStatusHandler adStatusHandler) {
            ((MainActivity) getActivity()).navController.navigate(R.id.navigation_article_list);
        }

        @Override
        public void onShowFailed(@NonNull String s) {
            ((MainActivity) getActivity()).navController.navigate(R.id.navigation_article_list);
        }

        @Override
        public void onClicked() {
        }

        @Override
        public void onComplete() {
        }

        @Override
        public void onClosed() {
        }
    };


}
