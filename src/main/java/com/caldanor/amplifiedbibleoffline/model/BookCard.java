/*
 * A book parsed from the books asset; it owns its chapters in the order the file lists them.
 */
package com.caldanor.amplifiedbibleoffline.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One book: testament is 1 for the Old Testament and 2 for the New.
 */
public class BookCard {

    int id, testament;
    String title;
    /**
     * Model.init fills this list as it reads each "=" line, through getChapterCards, which returns
     * this same list.
     */
    List<ChapterCard> chapterCards = new ArrayList<>();

    public BookCard(int id, int testament, String title) {
        this.id = id;
        this.testament = testament;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public int getTestament() {
        return testament;
    }

    public String getTitle() {
        return title;
    }

    public List<ChapterCard> getChapterCards() {
        return chapterCards;
    }
}
