/*
 * Shows a list of strings as card_plan_chapter rows. Each row is rendered underlined by wrapping
 * its string in <u> and parsing it with Html.fromHtml, so any markup inside a string is
 * interpreted as well.
 */
package com.caldanor.amplifiedbibleoffline;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class PlanChapterAdapter extends RecyclerView.Adapter<PlanChapterAdapter.CardViewHolder> {


    @Override
    public int getItemCount() {
        return cards.size();
    }

    @Override
    public PlanChapterAdapter.CardViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_plan_chapter, viewGroup, false);
        return new CardViewHolder(v, i);
    }

    @Override
    public void onBindViewHolder(PlanChapterAdapter.CardViewHolder personViewHolder, int i) {
        personViewHolder.tvName.setText(Html.fromHtml("<u>" + cards.get(i) + "</u>"));
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * The list is static, so each constructor call replaces it for every instance, and all
     * instances count and bind rows from the latest list passed in.
     */
    static List<String> cards;

    public PlanChapterAdapter(List<String> cards) {
        this.cards = cards;

    }

    public static class CardViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;


        CardViewHolder(View itemView, int i) {

            super(itemView);


            tvName = itemView.findViewById(R.id.tvName);

        }
    }
}
