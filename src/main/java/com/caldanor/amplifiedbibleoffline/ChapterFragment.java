/*
 * Lists the numbers 1 to the chapter count of the book at selBookNum in a grid. A tap turns the
 * row's index within the book into that chapter's global position, stores it as selChapterNum and
 * opens the verse-number screen.
 */
package com.caldanor.amplifiedbibleoffline;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.caldanor.amplifiedbibleoffline.model.BookCard;
import com.caldanor.amplifiedbibleoffline.model.Model;
import com.google.android.material.appbar.MaterialToolbar;

import java.util.ArrayList;
import java.util.List;

/**
 * The chapter numbers of the selected book in a grid; a tap selects that chapter and opens its
 * verse numbers.
 */
public class ChapterFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_list, container, false);
        Model.getInstance().setCurPage("chapter");
        BookCard bookCard = Model.getInstance().getBookCards().get(Model.getInstance().getSelBookNum());
        MaterialToolbar toolbar = root.findViewById(R.id.toolbar);
        toolbar.setTitle(bookCard.getTitle());
        ((MainActivity) getActivity()).setSupportActionBar(toolbar);

        List<String> numbers = new ArrayList<>();
        // Labels are one-based while the tap position stays zero-based, so tapping "3" gives
        // position 2.
        for (int i = 1; i <= bookCard.getChapterCards().size(); i++) numbers.add(String.valueOf(i));
        RecyclerView rv = root.findViewById(R.id.rv);
        rv.setLayoutManager(new NpaGridLayoutManager(getContext(), 5));
        rv.setAdapter(new ItemAdapter(numbers, position -> {
            // selChapterNum holds the global position, which the following screens use to index
            // getChapterCards directly.
            Model.getInstance().setSelChapterNum(bookCard.getChapterCards().get(position).getPosition());
            ((MainActivity) getActivity()).navController.navigate(R.id.navigation_subchapter);
        }, null));
        return root;
    }
}
