package com.caldanor.amplifiedbibleoffline;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.caldanor.amplifiedbibleoffline.model.BookCard;
import com.caldanor.amplifiedbibleoffline.model.ChapterCard;
import com.caldanor.amplifiedbibleoffline.model.Model;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * The selected chapter's verses, one numbered line each, with the cursor at the selected verse;
 * opening a chapter marks it read and keeps it as the place to resume.
 */
public class ArticleListFragment extends Fragment {

    NoImeEditText etText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_article, container, false);
        Model model = Model.getInstance();
        model.setCurPage("article");
        ChapterCard chapterCard = model.getChapterCards().get(model.getSelChapterNum());
        BookCard bookCard = model.getBookCardById(chapterCard.getBookId());
        model.setSelBookNum(model.getBookCards().indexOf(bookCard));
        MaterialToolbar toolbar = root.findViewById(R.id.toolbar);
        toolbar.setTitle(bookCard.getTitle() + " " + (chapterCard.getNumb() + 1));
        ((MainActivity) getActivity()).setSupportActionBar(toolbar);

        StringBuilder text = new StringBuilder();
        int offset = 0;
        for (int i = 0; i < chapterCard.getTextCards().size(); i++) {
            if (i == model.getSelTextPosition()) offset = text.length();
            text.append(i + 1).append(' ').append(chapterCard.getTextCards().get(i).getText()).append('\n');
        }
        etText = root.findViewById(R.id.etText);
        etText.setText(text);
        etText.setSelection(offset);

        DAO.getInstance().saveRead(chapterCard.getPosition());
        DAO.getInstance().saveSettingTable();
        return root;
    }
}
