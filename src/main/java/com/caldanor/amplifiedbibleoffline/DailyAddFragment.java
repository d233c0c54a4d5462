/*
 * Builds a picker screen that lists every book from the Model singleton as a checkable card, with
 * Old Testament books in one column and the rest in another, and saves the chosen books as a new
 * daily-verse entry. onCreateView fills arrCard in book order and routes each card tap and the
 * select-all box through setCountSelect, which keeps the "checked/total" counter current. The
 * check action maps the checked cards back to book ids through their title tags and joins the ids
 * into a comma-separated string. It then appends a new DailyCard to the Model's daily list, saves
 * it through DAO and returns to the previous screen. setCountSelect reads both arrCard and
 * chbSelectAll, so both must be assigned before its first call.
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

import com.caldanor.amplifiedbibleoffline.model.DailyCard;
import com.caldanor.amplifiedbibleoffline.model.Model;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.Arrays;

public class DailyAddFragment extends Fragment {

    /**
     * Passed unchanged to the new DailyCard; nothing in this class assigns them, so the saved
     * entry gets -1 for both.
     */
    int hour=-1, minute=-1;
    TextInputEditText etTitle;
    LinearLayout llList1,llList2;
    TextView tvCount;
    /**
     * Holds one card per book at the same index as in getBookCards, so its length equals the book
     * count that setCountSelect compares against.
     */
    MaterialCardView[] arrCard;
    CheckBox chbSelectAll;

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        View root = inflater.inflate(R.layout.fragment_daily_add, container, false);

        Toolbar toolbar = root.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_menu_back));
        toolbar.getNavigationIcon().setTint(getResources().getColor(R.color.color_text));
        ((MainActivity) getActivity()).setSupportActionBar(toolbar);
        ((MainActivity) getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.title_add_daily_verses));
        setHasOptionsMenu(true);

        tvCount = root.findViewById(R.id.tvCount);

        etTitle = root.findViewById(R.id.etTitle);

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
        // Both columns are emptied before the loop, so they hold just the cards built below.
        llList1 = root.findViewById(R.id.llList1);
        llList1.removeAllViews();
        llList2 = root.findViewById(R.id.llList2);
        llList2.removeAllViews();
        for (int i = 0; i < Model.getInstance().getBookCards().size(); i++) {

            //делаю карточки
            RelativeLayout rv = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.card_daily_book, null, false);
            // The tag carries the book title; the check action later passes it to
            // getBookCardByTitle to recover the book id.
            final MaterialCardView cvBook = rv.findViewById(R.id.cvBook);
            cvBook.setTag(Model.getInstance().getBookCards().get(i).getTitle());
            cvBook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap does not go through the select-all listener, so the counter and the
                    // select-all box are brought in step here.
                    cvBook.setChecked(!cvBook.isChecked());
                    setCountSelect();
                }
            });
            arrCard[i]=cvBook;

            //задаю тип книги
            TextView tvType = rv.findViewById(R.id.tvType);
            // getTestament()==1 marks an OT book and any other value NT; the same test below picks the
            // column, so both tests have to stay in step.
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

        // Runs once after all cards exist, so the counter starts at "0/N", where N is the book
        // count.
        setCountSelect();

        return root;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_daily_add, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_check:
                ArrayList<Integer> listSelId = new ArrayList<Integer>();
                // Walks the cards in book order, so the id string lists books in that order, not
                // in the order they were tapped.
                for (int i = 0; i < arrCard.length; i++) {
                    if (arrCard[i].isChecked()) {
                        Integer numbBook = Model.getInstance().getBookCardByTitle(arrCard[i].getTag().toString()).getId();
                        listSelId.add(numbBook);
                    }
                }
                // With nothing checked, a toast asks for books and the screen stays open; the item
                // still counts as handled.
                if (listSelId.size() == 0) {
                    Toast.makeText(getContext(), getResources().getString(R.string.select_books), Toast.LENGTH_SHORT).show();
                } else {
                    int[] arr = new int[listSelId.size()];
                    for (int i = 0; i < listSelId.size(); i++) {
                        arr[i]=listSelId.get(i);
                    }
                    String s = Arrays.toString(arr);
                    // Arrays.toString gives e.g. "[3, 7, 12]"; dropping the first and last
                    // characters and all spaces leaves "3,7,12".
                    String text = s.substring(1, s.length() -1).replace(" ", "");
                    int maxId = 1000001;
                    // maxId ends as the id of the last card in the list's iteration order, or
                    // stays 1000001 when the list is empty. So the first entry gets 1000002, and
                    // after entries with ids 1000002 and 1000003 the next gets 1000004.
                    for (DailyCard c: Model.getInstance().getDailyCards()) maxId = c.getId();
                    // The title is taken exactly as typed, so an empty field gives an empty title.
                    DailyCard dailyCard = new DailyCard(maxId + 1, etTitle.getText().toString(), text, 2 , hour, minute, 0, 0, 0, 0L);
                    Model.getInstance().getDailyCards().add(dailyCard);
                    // Persists the updated daily list, then leaves through the activity's back
                    // handling.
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
     * Counts checked cards by scanning arrCard; it is called after every card tap, from the
     * select-all listener, and once after the list is built.
     */
    void setCountSelect() {
        int count = 0;
        for (int i = 0; i < arrCard.length; i++)
            if (arrCard[i].isChecked()) count+=1;
        // This line only unchecks the box and never checks it, so ticking every card by hand
        // leaves select-all unchecked. Unchecking fires the select-all listener, which sees fewer
        // than all cards checked and leaves them as they are.
        if (count < Model.getInstance().getBookCards().size()) chbSelectAll.setChecked(false);
        // With 3 of 10 books checked, the text reads "3/10".
        tvCount.setText(String.valueOf(count) + "/" + String.valueOf(Model.getInstance().getBookCards().size()));
    }
}
