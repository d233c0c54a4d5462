/*
 * Builds the chapter text as one string of lines "<n> <verse>", puts the cursor at the selected
 * verse and applies the stored text settings, then draws this chapter's saved bookmarks as spans
 * over that same string. The panel's style buttons flip flags on etText and the colour buttons
 * pick a highlight. The bookmark button turns the current selection into a BookmarkCard, which DAO
 * saves and showBookmark draws. Opening the chapter also marks it read and saves the settings row,
 * so the chapter and verse selection is kept.
 */
package com.caldanor.amplifiedbibleoffline;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.caldanor.amplifiedbibleoffline.databinding.PanelBookmarkBinding;
import com.caldanor.amplifiedbibleoffline.model.BookCard;
import com.caldanor.amplifiedbibleoffline.model.BookmarkCard;
import com.caldanor.amplifiedbibleoffline.model.ChapterCard;
import com.caldanor.amplifiedbibleoffline.model.Model;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

/**
 * The selected chapter's verses, one numbered line each, with the cursor at the selected verse;
 * opening a chapter marks it read and keeps it as the place to resume. The bookmark panel styles
 * the selected text and saves it as a bookmark; the chapter's bookmarks show styled.
 */
public class ArticleListFragment extends Fragment {

    NoImeEditText etText;
    /**
     * Highlight for the next bookmark, taken from the last colour button tapped. It stays 0, which
     * draws no highlight, until a button is tapped, and it carries over to later bookmarks on this
     * screen.
     */
    int color = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_article, container, false);
        Model model = Model.getInstance();
        model.setCurPage("article");
        // selChapterNum indexes the global chapter list, not the book's own chapters.
        ChapterCard chapterCard = model.getChapterCards().get(model.getSelChapterNum());
        BookCard bookCard = model.getBookCardById(chapterCard.getBookId());
        // The book is derived from the chapter and written back as selBookNum, so the book
        // selection matches even when this screen is opened from a bookmark rather than from the
        // book list.
        model.setSelBookNum(model.getBookCards().indexOf(bookCard));
        MaterialToolbar toolbar = root.findViewById(R.id.toolbar);
        toolbar.setTitle(bookCard.getTitle() + " " + (chapterCard.getNumb() + 1));
        ((MainActivity) getActivity()).setSupportActionBar(toolbar);

        StringBuilder text = new StringBuilder();
        int offset = 0;
        for (int i = 0; i < chapterCard.getTextCards().size(); i++) {
            if (i == model.getSelTextPosition()) offset = text.length();
            // Bookmark offsets are positions in this exact string, so changing the line format
            // would shift every saved bookmark.
            text.append(i + 1).append(' ').append(chapterCard.getTextCards().get(i).getText()).append('\n');
        }
        etText = root.findViewById(R.id.etText);
        etText.setText(text);
        etText.setSelection(offset);
        etText.setTextSize(TypedValue.COMPLEX_UNIT_SP, model.getTextSize());
        // Spacing is stored in dp, converted to pixels and added as extra space between lines,
        // with a multiplier of 1.
        etText.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, model.getTextSpace(), getResources().getDisplayMetrics()), 1f);
        // A stored colour of 0 means no choice was made, so the layout's own colour stays.
        if (model.getBackColor() != 0) etText.setBackgroundColor(model.getBackColor());
        if (model.getFontColor() != 0) etText.setTextColor(model.getFontColor());
        // Only bookmarks whose chapter equals this chapter's global position are drawn.
        for (BookmarkCard bookmarkCard : model.getBookmarkCards()) {
            if (bookmarkCard.getChapter() == chapterCard.getPosition()) showBookmark(bookmarkCard);
        }

        PanelBookmarkBinding panel = PanelBookmarkBinding.bind(root.findViewById(R.id.panelBookmark));
        panel.btnBold.setOnClickListener(view -> {
            etText.bold = !etText.bold;
            etText.updateFormatSelect();
        });
        panel.btnItalic.setOnClickListener(view -> {
            etText.italic = !etText.italic;
            etText.updateFormatSelect();
        });
        panel.btnUnder.setOnClickListener(view -> {
            etText.under = !etText.under;
            etText.updateFormatSelect();
        });
        for (MaterialButton button : new MaterialButton[]{panel.btnColor1, panel.btnColor2, panel.btnColor3, panel.btnColor4,
                panel.btnColor5, panel.btnColor6, panel.btnColor7, panel.btnColor8, panel.btnColor9, panel.btnColor10}) {
            button.setOnClickListener(view -> color = button.getBackgroundTintList().getDefaultColor());
        }
        panel.btnBookmark.setOnClickListener(view -> {
            // An empty selection makes no bookmark.
            if (etText.selStart == etText.selEnd) return;
            String all = etText.getText().toString();
            // The verse is the zero-based line of the selection start, found by counting the
            // newlines before it. A start inside the second line has one newline before it, giving
            // verse 1.
            int verse = (int) all.substring(0, etText.selStart).chars().filter(c -> c == '\n').count();
            BookmarkCard bookmarkCard = new BookmarkCard(chapterCard.getPosition(), verse, etText.selStart, etText.selEnd,
                    etText.bold, etText.italic, etText.under, color, all.substring(etText.selStart, etText.selEnd));
            // saveBookmark also adds the card to the model's list, so the bookmark list shows it
            // the next time it is built.
            DAO.getInstance().saveBookmark(bookmarkCard);
            showBookmark(bookmarkCard);
        });

        // saveSettingTable stores selChapterNum and selTextPosition, which loadSettingTable reads
        // back to restore this place.
        DAO.getInstance().saveRead(chapterCard.getPosition());
        DAO.getInstance().saveSettingTable();
        return root;
    }

    /**
     * Each style that is set becomes its own span over start..end. Exclusive flags keep a span
     * from growing when text is inserted at its edges.
     */
    void showBookmark(BookmarkCard bookmarkCard) {
        Editable text = etText.getText();
        int start = bookmarkCard.getStart(), end = bookmarkCard.getEnd();
        if (bookmarkCard.isBold()) text.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (bookmarkCard.isItalic()) text.setSpan(new StyleSpan(Typeface.ITALIC), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (bookmarkCard.isUnder()) text.setSpan(new UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (bookmarkCard.getColor() != 0) text.setSpan(new BackgroundColorSpan(bookmarkCard.getColor()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
