package com.caldanor.amplifiedbibleoffline.model;

/**
 * A styled range of a chapter's text: start and end are offsets in the article list's text, verse
 * the zero-based verse the range starts in, color 0 for no highlight.
 */
public class BookmarkCard {

    int chapter, verse, start, end, color;
    boolean bold, italic, under;
    String text;

    public BookmarkCard(int chapter, int verse, int start, int end, boolean bold, boolean italic, boolean under, int color, String text) {
        this.chapter = chapter;
        this.verse = verse;
        this.start = start;
        this.end = end;
        this.bold = bold;
        this.italic = italic;
        this.under = under;
        this.color = color;
        this.text = text;
    }

    public int getChapter() {
        return chapter;
    }

    public int getVerse() {
        return verse;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public boolean isBold() {
        return bold;
    }

    public boolean isItalic() {
        return italic;
    }

    public boolean isUnder() {
        return under;
    }

    public int getColor() {
        return color;
    }

    public String getText() {
        return text;
    }
}
