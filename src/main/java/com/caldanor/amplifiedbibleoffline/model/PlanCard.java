package com.caldanor.amplifiedbibleoffline.model;

import java.util.List;

/**
 * A reading plan: its start time, its current mode and the readings of every day and mode.
 */
public class PlanCard {

    long timeStart;
    int curMode;
    List<ItemPlanCard> dayPlanCards;

    public PlanCard(long timeStart, int curMode, List<ItemPlanCard> dayPlanCards) {
        this.timeStart = timeStart;
        this.curMode = curMode;
        this.dayPlanCards = dayPlanCards;
    }

    public long getTimeStart() {
        return timeStart;
    }

    public void setTimeStart(long timeStart) {
        this.timeStart = timeStart;
    }

    public int getCurMode() {
        return curMode;
    }

    public void setCurMode(int curMode) {
        this.curMode = curMode;
    }

    public List<ItemPlanCard> getDayPlanCards() {
        return dayPlanCards;
    }
}
