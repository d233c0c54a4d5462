/*
 * Shows the model's notes in a list and refreshes it by rebuilding the adapter after each change.
 * The toolbar's add action opens a dialog whose entries DAO.addNote stores. A row's delete button
 * opens a confirmation dialog before DAO.deleteNote runs. Both DAO calls update the model's note
 * list as well as the table, so reload only needs to read the model.
 */
package com.caldanor.amplifiedbibleoffline;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldanor.amplifiedbibleoffline.model.Model;
import com.caldanor.amplifiedbibleoffline.model.NoteCard;
import com.google.android.material.appbar.MaterialToolbar;

import java.util.ArrayList;
import java.util.List;

/**
 * The notes with their title and text; the menu adds one through a dialog, and each row's delete
 * asks first.
 */
public class NoteListFragment extends Fragment {

    /**
     * Kept so that reload can replace the adapter after a dialog changes the notes.
     */
    RecyclerView rv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_list, container, false);
        Model.getInstance().setCurPage("");
        MaterialToolbar toolbar = root.findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.menu_note_list);
        ((MainActivity) getActivity()).setSupportActionBar(toolbar);
        // Needed for this fragment's onCreateOptionsMenu and onOptionsItemSelected to be called.
        setHasOptionsMenu(true);
        rv = root.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        reload();
        return root;
    }

    void reload() {
        List<String> rows = new ArrayList<>();
        // Rows follow getNoteCards order, so a row position indexes that list directly.
        for (NoteCard noteCard : Model.getInstance().getNoteCards()) rows.add(noteCard.getTitle() + "\n" + noteCard.getText());
        // Taps do nothing, but ItemAdapter calls onClick unconditionally, so an empty handler is
        // passed. The delete handler looks up the note by the same position.
        rv.setAdapter(new ItemAdapter(rows, position -> {
        }, position -> showDeleteDialog(Model.getInstance().getNoteCards().get(position))));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The add action comes from the menu_daily resource.
        inflater.inflate(R.menu.menu_daily, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any item other than add is left to the default handling.
        if (item.getItemId() != R.id.action_add) return super.onOptionsItemSelected(item);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_note, null);
        new AlertDialog.Builder(getActivity())
                .setView(dialogView)
                .setPositiveButton(R.string.add, (dialog, which) -> {
                    // The title and text are stored as typed, empty strings included. The fresh
                    // adapter from reload then shows the new note.
                    DAO.getInstance().addNote(((EditText) dialogView.findViewById(R.id.etTitle)).getText().toString(),
                            ((EditText) dialogView.findViewById(R.id.etText)).getText().toString());
                    reload();
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
        return true;
    }

    void showDeleteDialog(NoteCard noteCard) {
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_delete_note, null);
        ((TextView) dialogView.findViewById(R.id.tvTitle)).setText(R.string.confirm_delete_note);
        ((TextView) dialogView.findViewById(R.id.tvName)).setText("\"" + noteCard.getTitle() + "\"");
        new AlertDialog.Builder(getActivity())
                .setView(dialogView)
                .setPositiveButton(R.string.delete, (dialog, which) -> {
                    // The note was looked up when the delete button was pressed, and that same
                    // card is removed here.
                    DAO.getInstance().deleteNote(noteCard);
                    reload();
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    @Override
    public void onResume() {
        super.onResume();
        Model.getInstance().setMainPunkt(true);
    }
}
