/*
 * An edit field that dismisses the soft keyboard whenever the framework asks whether it is a text
 * editor, and that previews bold, italic and underline on the selected text. The bold, italic and
 * under flags choose which of three reused span objects cover the last non-empty selection. Each
 * span is a single instance, so setSpan moves it rather than adding a copy. A selection change
 * clears the spans and reapplies them, updateFormatSelect reapplies them after a flag changes, and
 * setFormatUnselect clears them.
 */
package com.caldanor.amplifiedbibleoffline;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

public class NoImeEditText extends AppCompatEditText {

    StyleSpan styleSpanN = new StyleSpan(Typeface.NORMAL);
    StyleSpan styleSpanB = new StyleSpan(Typeface.BOLD);
    StyleSpan styleSpanI = new StyleSpan(Typeface.ITALIC);
    UnderlineSpan styleSpanU = new UnderlineSpan();
    /**
     * Bounds of the last non-empty selection; collapsing to a caret leaves them unchanged.
     */
    int selStart = 0, selEnd = 0;
    boolean bold = false, italic = false, under = false;

    public NoImeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * The keyboard is hidden on every query, but the answer from super is returned unchanged.
     */
    @Override
    public boolean onCheckIsTextEditor() {
        hideKeyboard();
        return super.onCheckIsTextEditor();
    }


    private void hideKeyboard() {
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindowToken(), 0);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // The spans are removed before the check, so collapsing the selection to a caret clears
        // the preview.
        getText().removeSpan(styleSpanB);
        getText().removeSpan(styleSpanI);
        getText().removeSpan(styleSpanU);
        if (selStart != selEnd) {
            this.selStart = selStart;
            this.selEnd = selEnd;

            setFormatSelect();
        }
    }

    public void setFormatSelect() {
        // setSpan throws if the stored bounds lie beyond the current text length; such errors are
        // printed and swallowed.
        try {
            // Text typed at the start of the span takes its style.
            if (bold) getText().setSpan(styleSpanB, selStart, selEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            if (italic) getText().setSpan(styleSpanI, selStart, selEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            if (under) getText().setSpan(styleSpanU, selStart, selEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removing the spans first lets a flag that was turned off drop its span. With bold switched
     * off, only italic and underline come back.
     */
    public void updateFormatSelect() {
        try {
            getText().removeSpan(styleSpanB);
            getText().removeSpan(styleSpanI);
            getText().removeSpan(styleSpanU);
            if (bold) getText().setSpan(styleSpanB, selStart, selEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            if (italic) getText().setSpan(styleSpanI, selStart, selEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            if (under) getText().setSpan(styleSpanU, selStart, selEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setFormatUnselect() {
        System.out.println("1setFormatUnselect----------------------");
        try {
            getText().removeSpan(styleSpanB);
            getText().removeSpan(styleSpanI);
            getText().removeSpan(styleSpanU);
            System.out.println("2setFormatUnselect----------------------");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }





}
