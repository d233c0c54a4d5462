package com.caldanor.amplifiedbibleoffline.model;

/**
 * One verse of a chapter.
 */
public class TextCard {

    String text;

    public TextCard(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
