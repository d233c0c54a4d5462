/*
 * Lists the book titles in the model's order. A tap stores the tapped index as selBookNum and
 * navigates to the chapter screen, which reads that index.
 */
package com.caldanor.amplifiedbibleoffline;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldanor.amplifiedbibleoffline.model.BookCard;
import com.caldanor.amplifiedbibleoffline.model.Model;
import com.google.android.material.appbar.MaterialToolbar;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the books; a tap opens the chapters of that book.
 */
public class BookFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_list, container, false);
        Model.getInstance().setCurPage("book");
        MaterialToolbar toolbar = root.findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.title_books);
        ((MainActivity) getActivity()).setSupportActionBar(toolbar);

        List<String> titles = new ArrayList<>();
        // Titles follow getBookCards order, so a tapped row's position is directly the book's
        // index in that list.
        for (BookCard bookCard : Model.getInstance().getBookCards()) titles.add(bookCard.getTitle());
        RecyclerView rv = root.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // No delete handler is passed, so the rows get no delete listener.
        rv.setAdapter(new ItemAdapter(titles, position -> {
            Model.getInstance().setSelBookNum(position);
            ((MainActivity) getActivity()).navController.navigate(R.id.navigation_chapter);
        }, null));
        return root;
    }
}
