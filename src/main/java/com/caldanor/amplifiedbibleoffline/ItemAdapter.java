/*
 * Adapts a list of strings to card_item rows for a RecyclerView. The holder looks up the name text
 * and the delete button once. Each bind sets the text and the click listeners, which report the
 * row's position to the callbacks the screen supplied.
 */
package com.caldanor.amplifiedbibleoffline;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import java.util.List;
import java.util.function.IntConsumer;

/**
 * Shows one string a row; a tap hands the row's position to onClick, and when onDelete is given
 * each row shows a delete button that hands it its position.
 */
public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.CardViewHolder> {

    List<String> cards;
    /**
     * onClick is called on each row tap without a null check, so callers must pass one; onDelete
     * may be null.
     */
    IntConsumer onClick, onDelete;

    public ItemAdapter(List<String> cards, IntConsumer onClick, IntConsumer onDelete) {
        this.cards = cards;
        this.onClick = onClick;
        this.onDelete = onDelete;
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new CardViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, int i) {
        holder.tvName.setText(cards.get(i));
        // The position is read at click time rather than taken from i, so it stays correct if rows
        // have shifted since binding.
        holder.itemView.setOnClickListener(view -> onClick.accept(holder.getAdapterPosition()));
        // The delete button is made visible only when a handler exists; otherwise its visibility
        // is left as the layout sets it.
        if (onDelete != null) {
            holder.btnDelete.setVisibility(View.VISIBLE);
            holder.btnDelete.setOnClickListener(view -> onDelete.accept(holder.getAdapterPosition()));
        }
    }

    public static class CardViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        MaterialButton btnDelete;

        CardViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            btnDelete = itemView.findViewById(R.id.btnDelete);
        }
    }
}
