package com.caldanor.amplifiedbibleoffline.model;

import java.util.List;

/**
 * A reading plan: its start time, its current mode and the readings of every day and mode.
 */
public class PlanCard {

    long timeStart;
    int curMade;
    List<ItemPlanCard> dayPlanCards;

    public PlanCard(long timeStart, int curMade, List<ItemPlanCard> dayPlanCards) {
        this.timeStart = timeStart;
        this.curMade = curMade;
        this.dayPlanCards = dayPlanCards;
    }

    public long getTimeStart() {
        return timeStart;
    }

    public void setTimeStart(long timeStart) {
        this.timeStart = timeStart;
    }

    public int getCurMade() {
        return curMade;
    }

    public void setCurMade(int curMade) {
        this.curMade = curMade;
    }

    public List<ItemPlanCard> getDayPlanCards() {
        return dayPlanCards;
    }
}
