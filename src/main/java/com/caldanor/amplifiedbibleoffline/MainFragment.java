/*
 * Acts only as a redirect. It inflates the article layout and pops the back stack up to and
 * including the settings destination. It then opens the article list when selChapterNum is 0 or
 * more, or the book list when it is negative. It depends on the hosting MainActivity's
 * navController field.
 */
package com.caldanor.amplifiedbibleoffline;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.caldanor.amplifiedbibleoffline.model.Model;

public class MainFragment extends Fragment {

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        View root = inflater.inflate(R.layout.fragment_article, container, false);
        ((MainActivity) getActivity()).navController.popBackStack(R.id.navigation_setting, true);

        if (Model.getInstance().getSelChapterNum() >= 0) {
            ((MainActivity) getActivity()).navController.navigate(R.id.navigation_article_list);
        } else {
            ((MainActivity) getActivity()).navController.navigate(R.id.navigation_book);
        }

        return root;
    }


}
