/*
 * Reuses the add-screen layout to edit the Model's current daily-verse entry. It prefills the
 * title, checks the book cards whose ids appear in the entry's comma-separated id string, and
 * writes the new title and ids back on save. onCreateView reads the current card before building
 * cards, because getCheckedBook relies on arrNumbBook. Each card tap and the select-all box go
 * through setCountSelect, which here both checks and unchecks select-all to match the cards. On
 * the check action, the checked cards are turned back into ids through their title tags, stored on
 * the current card and saved through DAO, and the screen goes back.
 */
package com.caldanor.amplifiedbibleoffline;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.caldanor.amplifiedbibleoffline.model.Model;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.Arrays;

public class DailyEditFragment extends Fragment {

    int hour=-1, minute=-1;
    TextInputEditText etTitle;
    LinearLayout llList1,llList2;
    TextView tvCount;
    MaterialCardView[] arrCard;
    CheckBox chbSelectAll;
    /**
     * Holds the entries of the current card's id string, e.g. "3,7,12" becomes {"3","7","12"};
     * getCheckedBook reads it once for every book.
     */
    String[] arrNumbBook;

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Uses the same layout as the add screen, so the view ids below match DailyAddFragment.
        View root = inflater.inflate(R.layout.fragment_daily_add, container, false);

        Toolbar toolbar = root.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_menu_back));
        toolbar.getNavigationIcon().setTint(getResources().getColor(R.color.color_text));
        ((MainActivity) getActivity()).setSupportActionBar(toolbar);
        ((MainActivity) getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.title_edit_daily_verses));
        setHasOptionsMenu(true);

        tvCount = root.findViewById(R.id.tvCount);

        etTitle = root.findViewById(R.id.etTitle);
        etTitle.setText(Model.getInstance().getCurDailyCard().getTitle());
        // Must run before the card loop, which calls getCheckedBook on this array; a current card
        // must already be set in the Model, or these calls fail.
        arrNumbBook = Model.getInstance().getCurDailyCard().getChapterIds().split(",");

        chbSelectAll = root.findViewById(R.id.chbSelectAll);
        chbSelectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    for (int i = 0; i < arrCard.length; i++) arrCard[i].setChecked(true);
                } else {
                    // Clears the cards only when all were checked; setCountSelect unchecks this box
                    // when one card is unchecked, and the others stay.
                    int count = 0;
                    for (int i = 0; i < arrCard.length; i++) if (arrCard[i].isChecked()) count+=1;
                    if (count == arrCard.length) for (int i = 0; i < arrCard.length; i++) arrCard[i].setChecked(false);
                }
                setCountSelect();
            }
        });

        //формирую список книг
        arrCard = new MaterialCardView[Model.getInstance().getBookCards().size()];
        llList1 = root.findViewById(R.id.llList1);
        llList1.removeAllViews();
        llList2 = root.findViewById(R.id.llList2);
        llList2.removeAllViews();
        for (int i = 0; i < Model.getInstance().getBookCards().size(); i++) {

            //делаю карточки
            RelativeLayout rv = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.card_daily_book, null, false);
            // The title tag is what the check action uses to map a card back to its book id.
            final MaterialCardView cvBook = rv.findViewById(R.id.cvBook);
            cvBook.setTag(Model.getInstance().getBookCards().get(i).getTitle());
            cvBook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cvBook.setChecked(!cvBook.isChecked());
                    setCountSelect();
                }
            });

            //отмечаю нужные карточки
            if (getCheckedBook(Model.getInstance().getBookCards().get(i).getId())) cvBook.setChecked(true);
            // The pre-check uses setChecked directly, which fires neither the card's click
            // listener nor the select-all listener, so the counter and box are synced later by
            // setCountSelect.
            arrCard[i]=cvBook;

            //задаю тип книги
            TextView tvType = rv.findViewById(R.id.tvType);
            if (Model.getInstance().getBookCards().get(i).getTestament()==1) {
                tvType.setText("OT");
                tvType.setTextColor(Color.BLACK);
                tvType.setBackgroundResource(R.drawable.daily_type1);
            } else {
                tvType.setText("NT");
                tvType.setTextColor(Color.WHITE);
                tvType.setBackgroundResource(R.drawable.daily_type2);
            }

            TextView tvBook = rv.findViewById(R.id.tvBook);
            tvBook.setText(Model.getInstance().getBookCards().get(i).getTitle());

            if (Model.getInstance().getBookCards().get(i).getTestament()==1) {
                llList1.addView(rv);
            } else {
                llList2.addView(rv);
            }

        }

        // This first sync also checks select-all when the entry already includes every book.
        setCountSelect();

        return root;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_daily_edit, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_check:
                ArrayList<Integer> listSelId = new ArrayList<Integer>();
                // Ids come out in book order whatever order the stored string had, so a stored
                // "12,3" is saved back as "3,12" if both books stay checked.
                for (int i = 0; i < arrCard.length; i++) {
                    if (arrCard[i].isChecked()) {
                        Integer numbBook = Model.getInstance().getBookCardByTitle(arrCard[i].getTag().toString()).getId();
                        listSelId.add(numbBook);
                    }
                }
                // An empty selection leaves the entry untouched, shows a toast and keeps the
                // screen open.
                if (listSelId.size() == 0) {
                    Toast.makeText(getContext(), getResources().getString(R.string.select_books), Toast.LENGTH_SHORT).show();
                } else {
                    int[] arr = new int[listSelId.size()];
                    for (int i = 0; i < listSelId.size(); i++) {
                        arr[i]=listSelId.get(i);
                    }
                    String s = Arrays.toString(arr);
                    // Uses the same join as the add screen: "[3, 7, 12]" becomes "3,7,12".
                    String text = s.substring(1, s.length() -1).replace(" ", "");
                    // Only the title and id string change on the object returned by
                    // getCurDailyCard; no new entry is added, and its other fields keep their
                    // values.
                    Model.getInstance().getCurDailyCard().setTitle(etTitle.getText().toString());
                    Model.getInstance().getCurDailyCard().setChapterIds(text);
                    // Persists the daily list before going back.
                    DAO.getInstance().saveDailyTable();
                    getActivity().onBackPressed();
                }
                return true;
            case android.R.id.home:
                getActivity().onBackPressed();
                return true;
            default: return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Counts the checked cards and mirrors the result in both the select-all box and the counter
     * text.
     */
    void setCountSelect() {
        int count = 0;
        for (int i = 0; i < arrCard.length; i++)
            if (arrCard[i].isChecked()) count+=1;
        // With every card checked, this also checks select-all, whose listener re-checks all cards
        // and calls back here. On that second pass the box is already checked, so setChecked fires
        // no further change and the loop stops.
        if (count == Model.getInstance().getBookCards().size()) chbSelectAll.setChecked(true);
        else chbSelectAll.setChecked(false);
        tvCount.setText(String.valueOf(count) + "/" + String.valueOf(Model.getInstance().getBookCards().size()));
    }

    /**
     * Scans the stored ids for one book, e.g. {"3","7"} gives true for 7 and false for 5. Each
     * entry goes through Integer.parseInt, which throws NumberFormatException on anything that is
     * not an integer, so the stored string must hold integers separated by commas.
     */
    boolean getCheckedBook(int bookId) {
        for (String s: arrNumbBook) if (bookId == Integer.parseInt(s)) return true;
        return false;
    }

}
