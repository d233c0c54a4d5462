package com.caldanor.amplifiedbibleoffline.model;

/**
 * One reading of a plan day: chapterOrder is the 1-based book order, chapterNum the 1-based
 * chapter.
 */
public class ItemPlanCard {

    int day, modeId, chapterOrder, chapterNum;

    public ItemPlanCard(int day, int modeId, int chapterOrder, int chapterNum) {
        this.day = day;
        this.modeId = modeId;
        this.chapterOrder = chapterOrder;
        this.chapterNum = chapterNum;
    }

    public int getDay() {
        return day;
    }

    public int getModeId() {
        return modeId;
    }

    public int getChapterOrder() {
        return chapterOrder;
    }

    public int getChapterNum() {
        return chapterNum;
    }
}
