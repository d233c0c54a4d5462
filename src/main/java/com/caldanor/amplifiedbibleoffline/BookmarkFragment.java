/*
 * Builds one row per saved bookmark, in the model's list order, as "<book title>
 * <chapter>:<verse>" above the bookmarked text. A tap copies that bookmark's chapter and verse
 * into the selection, then opens the article screen.
 */
package com.caldanor.amplifiedbibleoffline;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldanor.amplifiedbibleoffline.model.BookmarkCard;
import com.caldanor.amplifiedbibleoffline.model.ChapterCard;
import com.caldanor.amplifiedbibleoffline.model.Model;
import com.google.android.material.appbar.MaterialToolbar;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved bookmarks, each with its reference and text; a tap opens its verse.
 */
public class BookmarkFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_list, container, false);
        Model model = Model.getInstance();
        model.setCurPage("");
        MaterialToolbar toolbar = root.findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.menu_bookmark);
        ((MainActivity) getActivity()).setSupportActionBar(toolbar);

        List<String> rows = new ArrayList<>();
        for (BookmarkCard bookmarkCard : model.getBookmarkCards()) {
            // A bookmark's chapter is an index into the global chapter list. Chapter numbers and
            // verses are zero-based, so chapter numb 2 with verse 4 shows as 3:5.
            ChapterCard chapterCard = model.getChapterCards().get(bookmarkCard.getChapter());
            rows.add(model.getBookCardById(chapterCard.getBookId()).getTitle() + " " + (chapterCard.getNumb() + 1) + ":"
                    + (bookmarkCard.getVerse() + 1) + "\n" + bookmarkCard.getText());
        }
        RecyclerView rv = root.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(new ItemAdapter(rows, position -> {
            // Row positions follow getBookmarkCards order, so the same position finds the tapped
            // bookmark. Its verse becomes the line on which the article places its cursor.
            model.setSelChapterNum(model.getBookmarkCards().get(position).getChapter());
            model.setSelTextPosition(model.getBookmarkCards().get(position).getVerse());
            ((MainActivity) getActivity()).navController.navigate(R.id.navigation_article_list);
            // setMainPunkt is cleared after navigating away and is set back to true in onResume
            // when this screen shows again.
            model.setMainPunkt(false);
        }, null));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        Model.getInstance().setMainPunkt(true);
    }
}
