/*
 * Shows one card per daily-verse entry in the Model, each with its title, a book chapter:verse
 * reference and the verse text, plus share, copy, edit, redraw and delete buttons. reload rebuilds
 * all cards from getDailyCards, first letting each entry draw a new random verse when isNewDay
 * reports a new day, then saves the daily table through DAO. The edit button passes the entry to
 * the Model as the current card before navigating to the edit screen. Refresh and delete change
 * the model, save and call reload again. Each navigation away clears the Model's main-item flag,
 * which onResume sets back to true.
 */
package com.caldanor.amplifiedbibleoffline;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.caldanor.amplifiedbibleoffline.model.DailyCard;
import com.caldanor.amplifiedbibleoffline.model.Model;
import com.google.android.material.button.MaterialButton;

public class DailyListFragment extends Fragment {

    /**
     * Holds the entry cards; reload empties and refills it.
     */
    LinearLayout llDaily;

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        View root = inflater.inflate(R.layout.fragment_daily_list, container, false);

        Model.getInstance().setCurPage("");

        Toolbar toolbar = root.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_menu_back));
        toolbar.getNavigationIcon().setTint(getResources().getColor(R.color.color_text));
        ((MainActivity) getActivity()).setSupportActionBar(toolbar);
        ((MainActivity) getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.menu_daily));
        setHasOptionsMenu(true);

        llDaily = root.findViewById(R.id.llDaily);

        // Runs after llDaily is assigned, because reload adds views to it.
        reload();

        return root;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_daily, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_add:
                ((MainActivity) getActivity()).navController.navigate(R.id.navigation_daily_add);
                // The flag is cleared after navigating; onResume of this screen sets it again.
                Model.getInstance().setMainPunkt(false);
                return true;
            case android.R.id.home:
                getActivity().onBackPressed();
                return true;
            default: return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Recreates every card view, so it runs on creation and after each change to the list; each
     * listener captures the DailyCard of its own card.
     */
    void reload() {
        llDaily.removeAllViews();
        // Each entry is checked against the current time before its views are filled, so a verse
        // redrawn here is the one displayed.
        for (DailyCard dailyCard: Model.getInstance().getDailyCards()) {
            //проверяем не наступил ли новый день
            if (dailyCard.isNewDay(System.currentTimeMillis())) dailyCard.drawRandomText();
            //формирую карточки
            RelativeLayout rv = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.card_daily, null, false);
            TextView tvTitle = rv.findViewById(R.id.tvTitle);
            tvTitle.setText(dailyCard.getTitle());
            TextView tvBook = rv.findViewById(R.id.tvBook);
            // Chapter and verse indexes are zero-based, so one is added for display: chapter index
            // 2 and verse index 15 show as "<title> 3:16".
            tvBook.setText(Model.getInstance().getBookCardById(dailyCard.getIdBook()).getTitle() + " " + (dailyCard.getNumbChapter() + 1) + ":" + (dailyCard.getNumbText() + 1));
            TextView tvText = rv.findViewById(R.id.tvText);
            tvText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Selects the chapter through getPositionChapter and the verse through
                    // getNumbText before opening the reading screen.
                    Model.getInstance().setSelChapterNum(dailyCard.getPositionChapter());
                    Model.getInstance().setSelTextPosition(dailyCard.getNumbText());
                    ((MainActivity) getActivity()).navController.navigate(R.id.navigation_article_list);
                    Model.getInstance().setMainPunkt(false);
                }
            });
            // Finds the book by id, the chapter by getNumbChapter and the verse by getNumbText;
            // Html.fromHtml renders any markup in the stored text for display.
            tvText.setText(Html.fromHtml(Model.getInstance().getBookCardById(dailyCard.getIdBook()).getChapterCards().get(dailyCard.getNumbChapter()).getTextCards().get(dailyCard.getNumbText()).getText()));
            MaterialButton btnShare = rv.findViewById(R.id.btnShare);
            btnShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    // Shares the raw stored string without Html.fromHtml, and uses the same
                    // reference as the card for both the subject and the chooser title.
                    String send = Model.getInstance().getBookCardById(dailyCard.getIdBook()).getChapterCards().get(dailyCard.getNumbChapter()).getTextCards().get(dailyCard.getNumbText()).getText();
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, Model.getInstance().getBookCardById(dailyCard.getIdBook()).getTitle() + " " + (dailyCard.getNumbChapter() + 1) + ":" + (dailyCard.getNumbText() + 1));
                    sendIntent.putExtra(Intent.EXTRA_TEXT, send);
                    startActivity(Intent.createChooser(sendIntent, Model.getInstance().getBookCardById(dailyCard.getIdBook()).getTitle() + " " + (dailyCard.getNumbChapter() + 1) + ":" + (dailyCard.getNumbText() + 1)));
                }
            });
            MaterialButton btnCopy = rv.findViewById(R.id.btnCopy);
            btnCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    // Copies the same raw stored string that sharing sends.
                    ClipData clip = ClipData.newPlainText("", Model.getInstance().getBookCardById(dailyCard.getIdBook()).getChapterCards().get(dailyCard.getNumbChapter()).getTextCards().get(dailyCard.getNumbText()).getText());
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(getContext(), getResources().getString(R.string.toast_copied), Toast.LENGTH_SHORT).show();
                }
            });
            MaterialButton btnEdit = rv.findViewById(R.id.btnEdit);
            btnEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sets the entry as the Model's current card, which the edit screen reads when
                    // it builds its view.
                    Model.getInstance().setCurDailyCard(dailyCard);
                    ((MainActivity) getActivity()).navController.navigate(R.id.navigation_daily_edit);
                    Model.getInstance().setMainPunkt(false);
                }
            });
            MaterialButton btnRefresh = rv.findViewById(R.id.btnRefresh);
            btnRefresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Draws a new verse for this entry only, saves it, and rebuilds all cards so
                    // the new reference and text appear.
                    dailyCard.drawRandomText();
                    DAO.getInstance().saveDailyTable();
                    reload();
                }
            });
            MaterialButton btnDelete = rv.findViewById(R.id.btnDelete);
            btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Deletion waits for confirmation in the dialog.
                    showDeleteDialog(dailyCard);
                }
            });

            llDaily.addView(rv);

        }
        // Saves once per rebuild so that verses redrawn for a new day are persisted; it runs even
        // when nothing changed.
        DAO.getInstance().saveDailyTable();
    }

    void showDeleteDialog(DailyCard dailyCard) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Reuses the note-delete dialog layout, replacing its title and showing the entry title in
        // quotes.
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_delete_note, null);

        TextView tvTitle = dialogView.findViewById(R.id.tvTitle);
        tvTitle.setText(getResources().getString(R.string.confirm_delete_daily));
        TextView tvName = dialogView.findViewById(R.id.tvName);
        tvName.setText("\"" + dailyCard.getTitle() + "\"");

        builder.setView(dialogView);
        builder.setPositiveButton(getResources().getString(R.string.delete), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Removes the entry from the Model's daily list, persists the list and rebuilds
                // the views so the card disappears.
                Model.getInstance().getDailyCards().remove(dailyCard);
                DAO.getInstance().saveDailyTable();
                reload();
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {}
        });
        // A back press or a tap outside dismisses the dialog without deleting, just like the
        // cancel button.
        builder.setCancelable(true);

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this screen, undoing the false that is set before each
        // navigation away.
        Model.getInstance().setMainPunkt(true);
    }

}
