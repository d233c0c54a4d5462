/*
 * Shows the numbers 1 to the verse count of the chapter at selChapterNum in a grid, titled with
 * the book and the one-based chapter number. A tap stores the zero-based verse index as
 * selTextPosition and opens the article screen, which places its cursor on that verse's line.
 */
package com.caldanor.amplifiedbibleoffline;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.caldanor.amplifiedbibleoffline.model.BookCard;
import com.caldanor.amplifiedbibleoffline.model.ChapterCard;
import com.caldanor.amplifiedbibleoffline.model.Model;
import com.google.android.material.appbar.MaterialToolbar;

import java.util.ArrayList;
import java.util.List;

/**
 * The verse numbers of the selected chapter in a grid; a tap selects that verse and opens the
 * chapter's text at it.
 */
public class SubchapterFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_list, container, false);
        Model.getInstance().setCurPage("subchapter");
        ChapterCard chapterCard = Model.getInstance().getChapterCards().get(Model.getInstance().getSelChapterNum());
        // The book is found through the chapter's book id, not through selBookNum.
        BookCard bookCard = Model.getInstance().getBookCardById(chapterCard.getBookId());
        MaterialToolbar toolbar = root.findViewById(R.id.toolbar);
        toolbar.setTitle(bookCard.getTitle() + " " + (chapterCard.getNumb() + 1));
        ((MainActivity) getActivity()).setSupportActionBar(toolbar);

        List<String> numbers = new ArrayList<>();
        // Labels are one-based while positions are zero-based, so tapping "7" stores 6.
        for (int i = 1; i <= chapterCard.getTextCards().size(); i++) numbers.add(String.valueOf(i));
        RecyclerView rv = root.findViewById(R.id.rv);
        rv.setLayoutManager(new NpaGridLayoutManager(getContext(), 5));
        rv.setAdapter(new ItemAdapter(numbers, position -> {
            Model.getInstance().setSelTextPosition(position);
            ((MainActivity) getActivity()).navController.navigate(R.id.navigation_article_list);
        }, null));
        return root;
    }
}
