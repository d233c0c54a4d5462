package com.caldanor.amplifiedbibleoffline.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One book: made is 1 for the Old Testament and 2 for the New.
 */
public class BookCard {

    int id, made;
    String title;
    List<ChapterCard> chapterCards = new ArrayList<>();

    public BookCard(int id, int made, String title) {
        this.id = id;
        this.made = made;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public int getMade() {
        return made;
    }

    public String getTitle() {
        return title;
    }

    public List<ChapterCard> getChapterCards() {
        return chapterCards;
    }
}
