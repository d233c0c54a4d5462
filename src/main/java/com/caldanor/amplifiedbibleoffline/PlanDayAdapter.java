/*
 * Shows one day's plan readings as checkable card_plan_book cards and passes taps to
 * PlanDayFragment.openText. Each ItemPlanCard carries a 1-based chapterOrder, which indexes the
 * Model's book list, and a 1-based chapterNum, the chapter within that book. Binding resolves both
 * through the Model to get the title and the read state.
 */
package com.caldanor.amplifiedbibleoffline;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldanor.amplifiedbibleoffline.model.ItemPlanCard;
import com.caldanor.amplifiedbibleoffline.model.Model;
import com.google.android.material.card.MaterialCardView;

import java.util.List;

public class PlanDayAdapter extends RecyclerView.Adapter<PlanDayAdapter.CardViewHolder> {
    PlanDayFragment fragment;

    @Override
    public int getItemCount() {
        return cards.size();
    }

    @Override
    public PlanDayAdapter.CardViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_plan_book, viewGroup, false);
        return new CardViewHolder(v, i);
    }

    @Override
    public void onBindViewHolder(PlanDayAdapter.CardViewHolder personViewHolder, int i) {
        // The book title is joined to the chapter number with no separator. For chapterOrder 2 and
        // chapterNum 5, the text is the title of bookCards[1] followed directly by "5".
        personViewHolder.tvName.setText(Model.getInstance().getBookCards().get(cards.get(personViewHolder.getAdapterPosition()).getChapterOrder() - 1).getTitle() + cards.get(personViewHolder.getAdapterPosition()).getChapterNum());
        // The read state comes from a chain of lookups: the book at chapterOrder-1, then its
        // chapter at chapterNum-1, whose getPosition() indexes the global chapter list. For
        // chapterOrder 1 and chapterNum 3, that index is bookCards[0].chapterCards[2].position.
        if (Model.getInstance().getChapterCards().get(Model.getInstance().getBookCards().get(cards.get(personViewHolder.getAdapterPosition()).getChapterOrder() - 1).getChapterCards().get(cards.get(personViewHolder.getAdapterPosition()).getChapterNum() - 1).getPosition()).isRead()) {
            personViewHolder.cv.setChecked(true);
        } else {
            // A recycled holder may still carry the check of an earlier item.
            personViewHolder.cv.setChecked(false);
        }
        // The position is read at click time, so the item passed to the fragment matches the
        // holder's current place in the list.
        personViewHolder.cv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragment.openText(cards.get(personViewHolder.getAdapterPosition()));
            }
        });

    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    List<ItemPlanCard> cards;

    public PlanDayAdapter(PlanDayFragment fragment, List<ItemPlanCard> cards) {
        this.cards = cards;
        this.fragment = fragment;
    }

    public static class CardViewHolder extends RecyclerView.ViewHolder {
        MaterialCardView cv;
        TextView tvName;


        CardViewHolder(View itemView, int i) {

            super(itemView);

            cv = itemView.findViewById(R.id.cv);

            tvName = itemView.findViewById(R.id.tvName);

        }
    }
}
