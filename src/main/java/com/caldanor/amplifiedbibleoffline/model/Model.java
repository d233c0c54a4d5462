/*
 * Loads every book from a bundled text asset into one shared instance, builds a reading plan from
 * it, and keeps the settings and selection the screens read and change. init must run before any
 * list is used, since until then the lists are null. It resets all shared state, so a second call
 * drops any daily cards, bookmarks and notes held in memory. Books own their chapters and chapters
 * own their verses, while chapterCards also holds every chapter across books in file order, which
 * is what a ChapterCard's position indexes.
 */
package com.caldanor.amplifiedbibleoffline.model;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the books read from assets/books.txt, the reading plan, the daily cards and the state the
 * screens share: the selected chapter and verse, the current page and the saved settings.
 */
public class Model {

    /**
     * Created eagerly when the class loads; every caller of getInstance shares this one object.
     */
    private static final Model instance = new Model();

    int curRegim;
    String typeStart;
    boolean changeTheme, mainPunkt, textScreen;
    String curPage;
    int selBookNum, selChapterNum, selTextPosition;
    DailyCard curDailyCard;
    List<BookCard> bookCards;
    List<ChapterCard> chapterCards;
    List<DailyCard> dailyCards;
    List<PlanCard> planCards;
    int textSize, textSpace, backColor, fontColor;
    List<BookmarkCard> bookmarkCards;
    List<NoteCard> noteCards;

    public static Model getInstance() {
        return instance;
    }

    /**
     * Resets the shared state and reads the books; a line "#id|testament|title" starts a book, "="
     * starts a chapter and any other line is a verse.
     */
    public void init(Context context) {
        curRegim = 0;
        typeStart = null;
        changeTheme = false;
        mainPunkt = false;
        textScreen = false;
        curPage = "";
        selBookNum = 0;
        // -1 lies outside every chapter index, unlike the 0 given to the book and verse
        // selections.
        selChapterNum = -1;
        selTextPosition = 0;
        curDailyCard = null;
        bookCards = new ArrayList<>();
        chapterCards = new ArrayList<>();
        dailyCards = new ArrayList<>();
        textSize = 18;
        textSpace = 0;
        backColor = 0;
        fontColor = 0;
        bookmarkCards = new ArrayList<>();
        noteCards = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open("books.txt"), StandardCharsets.UTF_8))) {
            // The book being filled; a line before the first "#" line has no book to attach to, so
            // the asset must open with a book line.
            BookCard bookCard = null;
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("#")) {
                    String[] parts = line.substring(1).split("\\|");
                    // For "#5|2|Title" the "#" is cut and the rest split on "|", giving id 5,
                    // testament 2 and title "Title"; the "|" is escaped because split takes a
                    // regex.
                    bookCard = new BookCard(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), parts[2]);
                    bookCards.add(bookCard);
                } else if (line.equals("=")) {
                    // Both indexes are taken before the add, so both count from 0: position is the
                    // index in the flat list, numb the index within the book.
                    ChapterCard chapterCard = new ChapterCard(chapterCards.size(), bookCard.getId(), bookCard.getChapterCards().size());
                    bookCard.getChapterCards().add(chapterCard);
                    chapterCards.add(chapterCard);
                } else if (!line.isEmpty()) {
                    List<ChapterCard> chapters = bookCard.getChapterCards();
                    // A verse goes to the last chapter of the current book, so a "=" must come
                    // before a book's first verse; blank lines are skipped by the condition above.
                    chapters.get(chapters.size() - 1).getTextCards().add(new TextCard(line));
                }
            }
        } catch (IOException e) {
            // An unreadable asset ends init with an unchecked exception, so callers need no
            // IOException handling.
            throw new IllegalStateException(e);
        }
        // The plan reads every chapter in book order, two a day, in its only mode 0.
        List<ItemPlanCard> items = new ArrayList<>();
        for (ChapterCard chapterCard : chapterCards) {
            // For position 5 that is the third book's second chapter: day 5/2+1 = 3, book order
            // 2+1 = 3, chapter 1+1 = 2. Two chapters share a day even when a book ends between
            // them.
            items.add(new ItemPlanCard(chapterCard.getPosition() / 2 + 1, 0,
                    bookCards.indexOf(getBookCardById(chapterCard.getBookId())) + 1, chapterCard.getNumb() + 1));
        }
        planCards = new ArrayList<>();
        planCards.add(new PlanCard(0L, 0, items));
    }

    public BookCard getBookCardById(int id) {
        // Scans in order and returns the first book with this id, or null when none has it.
        for (BookCard bookCard : bookCards) if (bookCard.getId() == id) return bookCard;
        return null;
    }

    public BookCard getBookCardByTitle(String title) {
        // Compares titles exactly, case included, and returns null when no book matches.
        for (BookCard bookCard : bookCards) if (bookCard.getTitle().equals(title)) return bookCard;
        return null;
    }

    public int getCurRegim() {
        return curRegim;
    }

    public void setCurRegim(int curRegim) {
        this.curRegim = curRegim;
    }

    public String getTypeStart() {
        return typeStart;
    }

    public void setTypeStart(String typeStart) {
        this.typeStart = typeStart;
    }

    public boolean isChangeTheme() {
        return changeTheme;
    }

    public void setChangeTheme(boolean changeTheme) {
        this.changeTheme = changeTheme;
    }

    public boolean isMainPunkt() {
        return mainPunkt;
    }

    public void setMainPunkt(boolean mainPunkt) {
        this.mainPunkt = mainPunkt;
    }

    public boolean isTextScreen() {
        return textScreen;
    }

    public void setTextScreen(boolean textScreen) {
        this.textScreen = textScreen;
    }

    public String getCurPage() {
        return curPage;
    }

    public void setCurPage(String curPage) {
        this.curPage = curPage;
    }

    public int getSelBookNum() {
        return selBookNum;
    }

    public void setSelBookNum(int selBookNum) {
        this.selBookNum = selBookNum;
    }

    public int getSelChapterNum() {
        return selChapterNum;
    }

    public void setSelChapterNum(int selChapterNum) {
        this.selChapterNum = selChapterNum;
    }

    public int getSelTextPosition() {
        return selTextPosition;
    }

    public void setSelTextPosition(int selTextPosition) {
        this.selTextPosition = selTextPosition;
    }

    public DailyCard getCurDailyCard() {
        return curDailyCard;
    }

    public void setCurDailyCard(DailyCard curDailyCard) {
        this.curDailyCard = curDailyCard;
    }

    /**
     * The list getters return the held lists themselves, so a caller's additions change what every
     * screen sees.
     */
    public List<BookCard> getBookCards() {
        return bookCards;
    }

    public List<ChapterCard> getChapterCards() {
        return chapterCards;
    }

    public List<DailyCard> getDailyCards() {
        return dailyCards;
    }

    public List<PlanCard> getPlanCards() {
        return planCards;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getTextSpace() {
        return textSpace;
    }

    public void setTextSpace(int textSpace) {
        this.textSpace = textSpace;
    }

    /**
     * 0 keeps the theme's colour.
     */
    public int getBackColor() {
        return backColor;
    }

    public void setBackColor(int backColor) {
        this.backColor = backColor;
    }

    public int getFontColor() {
        return fontColor;
    }

    public void setFontColor(int fontColor) {
        this.fontColor = fontColor;
    }

    public List<BookmarkCard> getBookmarkCards() {
        return bookmarkCards;
    }

    public List<NoteCard> getNoteCards() {
        return noteCards;
    }
}
