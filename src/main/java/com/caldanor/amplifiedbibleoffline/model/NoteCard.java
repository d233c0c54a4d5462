package com.caldanor.amplifiedbibleoffline.model;

/**
 * A note the user wrote: its title and text.
 */
public class NoteCard {

    long id;
    String title, text;

    public NoteCard(long id, String title, String text) {
        this.id = id;
        this.title = title;
        this.text = text;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }
}
