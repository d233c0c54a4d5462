/*
 * A chapter that knows its place in the whole text and in its book, and owns its verses.
 */
package com.caldanor.amplifiedbibleoffline.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One chapter: position is its index in Model.getChapterCards(), numb its zero-based index in its
 * book.
 */
public class ChapterCard {

    /**
     * For the third chapter read overall that is the second of its book, position is 2 and numb is
     * 1; bookId matches BookCard.getId.
     */
    int position, bookId, numb;
    boolean read = false;
    /**
     * Model.init appends verses through getTextCards.
     */
    List<TextCard> textCards = new ArrayList<>();

    public ChapterCard(int position, int bookId, int numb) {
        this.position = position;
        this.bookId = bookId;
        this.numb = numb;
    }

    public int getPosition() {
        return position;
    }

    public int getBookId() {
        return bookId;
    }

    public int getNumb() {
        return numb;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public List<TextCard> getTextCards() {
        return textCards;
    }
}
