package com.caldanor.amplifiedbibleoffline.model;

import java.util.Calendar;
import java.util.Random;

/**
 * A daily verse card: the books it draws from (chapterIds, such as "3,7,12") and the verse drawn
 * last, with the time it was drawn.
 */
public class DailyCard {

    int id, type, hour, minute, idBook, numbChapter, numbText;
    String title, chapterIds;
    long time;

    public DailyCard(int id, String title, String chapterIds, int type, int hour, int minute,
                     int idBook, int numbChapter, int numbText, long time) {
        this.id = id;
        this.title = title;
        this.chapterIds = chapterIds;
        this.type = type;
        this.hour = hour;
        this.minute = minute;
        this.idBook = idBook;
        this.numbChapter = numbChapter;
        this.numbText = numbText;
        this.time = time;
    }

    /**
     * Draws a book from chapterIds, then a chapter and a verse of it, and records today.
     */
    public void drawRandomText() {
        Random random = new Random();
        String[] ids = chapterIds.split(",");
        BookCard bookCard = Model.getInstance().getBookCardById(Integer.parseInt(ids[random.nextInt(ids.length)]));
        idBook = bookCard.getId();
        numbChapter = random.nextInt(bookCard.getChapterCards().size());
        numbText = random.nextInt(bookCard.getChapterCards().get(numbChapter).getTextCards().size());
        time = System.currentTimeMillis();
    }

    /**
     * True once the calendar day of the last draw has passed.
     */
    public boolean isNewDay(long now) {
        return day(now) > day(time);
    }

    static int day(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR);
    }

    public int getPositionChapter() {
        return Model.getInstance().getBookCardById(idBook).getChapterCards().get(numbChapter).getPosition();
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getChapterIds() {
        return chapterIds;
    }

    public void setChapterIds(String chapterIds) {
        this.chapterIds = chapterIds;
    }

    public int getType() {
        return type;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public int getIdBook() {
        return idBook;
    }

    public int getNumbChapter() {
        return numbChapter;
    }

    public int getNumbText() {
        return numbText;
    }

    public long getTime() {
        return time;
    }
}
