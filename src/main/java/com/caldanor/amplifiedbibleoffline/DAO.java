/*
 * Keeps one SQLite database that mirrors the in-memory Model. init opens it, creating the tables
 * on first run, and fills the model's daily, plan, read, bookmark and note state; loadSettingTable
 * fills the settings separately. saveRead, saveBookmark, addNote and deleteNote update the model
 * and their table together, while saveSettingTable and saveDailyTable copy whatever the model
 * already holds. init must run before any method that uses db, and the model's chapter and plan
 * cards must already exist because init indexes into them.
 */
package com.caldanor.amplifiedbibleoffline;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.caldanor.amplifiedbibleoffline.model.BookmarkCard;
import com.caldanor.amplifiedbibleoffline.model.DailyCard;
import com.caldanor.amplifiedbibleoffline.model.Model;
import com.caldanor.amplifiedbibleoffline.model.NoteCard;
import com.caldanor.amplifiedbibleoffline.model.PlanCard;

import java.util.Calendar;

/**
 * Saves and loads what the user changes: the settings row, the daily cards, the plan's start and
 * mode, the chapters read, the bookmarks and the notes.
 */
public class DAO {

    /**
     * One shared instance, created when the class loads and reached through getInstance.
     */
    private static final DAO instance = new DAO();

    SQLiteDatabase db;

    public static DAO getInstance() {
        return instance;
    }

    /**
     * Opens the database and loads every table but the settings, which loadSettingTable reads.
     */
    public void init(Context context) {
        // onCreate runs only when the database file is new. With the version fixed at 1 and
        // onUpgrade empty, an existing database keeps the tables it was created with.
        db = new SQLiteOpenHelper(context, "bible.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE setting (id INTEGER PRIMARY KEY, regim INTEGER, type_start TEXT, chapter INTEGER, text INTEGER, text_size INTEGER, text_space INTEGER, back_color INTEGER, font_color INTEGER)");
                db.execSQL("CREATE TABLE daily (id INTEGER, title TEXT, chapter_ids TEXT, type INTEGER, hour INTEGER, minute INTEGER, id_book INTEGER, numb_chapter INTEGER, numb_text INTEGER, time INTEGER)");
                db.execSQL("CREATE TABLE plan (id INTEGER PRIMARY KEY, time_start INTEGER, cur_made INTEGER)");
                db.execSQL("CREATE TABLE read_chapter (position INTEGER PRIMARY KEY)");
                db.execSQL("CREATE TABLE bookmark (chapter INTEGER, verse INTEGER, start_pos INTEGER, end_pos INTEGER, bold INTEGER, italic INTEGER, under INTEGER, color INTEGER, text TEXT)");
                db.execSQL("CREATE TABLE note (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, text TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
        loadDailyTable();
        loadPlanTable();
        // Each stored position indexes getChapterCards, so it must be the same global position
        // that saveRead wrote.
        try (Cursor c = db.rawQuery("SELECT position FROM read_chapter", null)) {
            while (c.moveToNext()) Model.getInstance().getChapterCards().get(c.getInt(0)).setRead(true);
        }
        try (Cursor c = db.rawQuery("SELECT chapter, verse, start_pos, end_pos, bold, italic, under, color, text FROM bookmark", null)) {
            while (c.moveToNext()) {
                // saveBookmark stored the style flags as 1 or 0, so only 1 reads back as true.
                Model.getInstance().getBookmarkCards().add(new BookmarkCard(c.getInt(0), c.getInt(1), c.getInt(2), c.getInt(3),
                        c.getInt(4) == 1, c.getInt(5) == 1, c.getInt(6) == 1, c.getInt(7), c.getString(8)));
            }
        }
        // Note ids are read as longs to match the row ids that addNote gets from insert.
        try (Cursor c = db.rawQuery("SELECT id, title, text FROM note", null)) {
            while (c.moveToNext()) Model.getInstance().getNoteCards().add(new NoteCard(c.getLong(0), c.getString(1), c.getString(2)));
        }
    }

    public void loadSettingTable() {
        Model model = Model.getInstance();
        // Settings live in a single row with id 1. When that row is absent, the model keeps its
        // own defaults.
        try (Cursor c = db.rawQuery("SELECT regim, type_start, chapter, text, text_size, text_space, back_color, font_color FROM setting WHERE id = 1", null)) {
            if (c.moveToFirst()) {
                model.setCurRegim(c.getInt(0));
                model.setTypeStart(c.getString(1));
                model.setSelChapterNum(c.getInt(2));
                model.setSelTextPosition(c.getInt(3));
                model.setTextSize(c.getInt(4));
                model.setTextSpace(c.getInt(5));
                model.setBackColor(c.getInt(6));
                model.setFontColor(c.getInt(7));
            }
        }
    }

    public void saveSettingTable() {
        Model model = Model.getInstance();
        ContentValues values = new ContentValues();
        values.put("id", 1);
        values.put("regim", model.getCurRegim());
        values.put("type_start", model.getTypeStart());
        values.put("chapter", model.getSelChapterNum());
        values.put("text", model.getSelTextPosition());
        values.put("text_size", model.getTextSize());
        values.put("text_space", model.getTextSpace());
        values.put("back_color", model.getBackColor());
        values.put("font_color", model.getFontColor());
        // REPLACE overwrites row 1 on each save, so repeated saves keep a single settings row.
        db.insertWithOnConflict("setting", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    void loadDailyTable() {
        try (Cursor c = db.rawQuery("SELECT id, title, chapter_ids, type, hour, minute, id_book, numb_chapter, numb_text, time FROM daily", null)) {
            while (c.moveToNext()) {
                Model.getInstance().getDailyCards().add(new DailyCard(c.getInt(0), c.getString(1), c.getString(2),
                        c.getInt(3), c.getInt(4), c.getInt(5), c.getInt(6), c.getInt(7), c.getInt(8), c.getLong(9)));
            }
        }
    }

    public void saveDailyTable() {
        // Rewrites the whole table from the model: it deletes all rows, then reinserts each card,
        // inside one transaction. If an exception is thrown, endTransaction runs without
        // setTransactionSuccessful and rolls back, so the previous rows stay.
        db.beginTransaction();
        try {
            db.delete("daily", null, null);
            for (DailyCard card : Model.getInstance().getDailyCards()) {
                ContentValues values = new ContentValues();
                values.put("id", card.getId());
                values.put("title", card.getTitle());
                values.put("chapter_ids", card.getChapterIds());
                values.put("type", card.getType());
                values.put("hour", card.getHour());
                values.put("minute", card.getMinute());
                values.put("id_book", card.getIdBook());
                values.put("numb_chapter", card.getNumbChapter());
                values.put("numb_text", card.getNumbText());
                values.put("time", card.getTime());
                db.insert("daily", null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * A new install starts the plan today, at midnight.
     */
    void loadPlanTable() {
        // Plan state is kept in the first plan card and in the plan row with id 1.
        PlanCard planCard = Model.getInstance().getPlanCards().get(0);
        try (Cursor c = db.rawQuery("SELECT time_start, cur_made FROM plan WHERE id = 1", null)) {
            if (c.moveToFirst()) {
                planCard.setTimeStart(c.getLong(0));
                planCard.setCurMode(c.getInt(1));
                // A stored plan takes precedence; the default below is used only when no row
                // exists.
                return;
            }
        }
        // Midnight in the device's current time zone, so the day count in PlanFragment begins at
        // the start of today.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        planCard.setTimeStart(calendar.getTimeInMillis());
        ContentValues values = new ContentValues();
        values.put("id", 1);
        values.put("time_start", planCard.getTimeStart());
        values.put("cur_made", planCard.getCurMode());
        // The default is written at once, so later launches read the same start.
        db.insertWithOnConflict("plan", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void saveRead(int position) {
        Model.getInstance().getChapterCards().get(position).setRead(true);
        ContentValues values = new ContentValues();
        values.put("position", position);
        // position is the primary key, so IGNORE makes reopening a chapter that is already read a
        // no-op instead of a constraint error.
        db.insertWithOnConflict("read_chapter", null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public void saveBookmark(BookmarkCard card) {
        // The bookmark table has no key, so saving the same selection twice stores two rows.
        Model.getInstance().getBookmarkCards().add(card);
        ContentValues values = new ContentValues();
        values.put("chapter", card.getChapter());
        values.put("verse", card.getVerse());
        values.put("start_pos", card.getStart());
        values.put("end_pos", card.getEnd());
        values.put("bold", card.isBold());
        values.put("italic", card.isItalic());
        values.put("under", card.isUnder());
        values.put("color", card.getColor());
        values.put("text", card.getText());
        db.insert("bookmark", null, values);
    }

    public void addNote(String title, String text) {
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("text", text);
        // insert returns the new AUTOINCREMENT row id, which becomes the card's id and is the
        // value deleteNote later matches on.
        Model.getInstance().getNoteCards().add(new NoteCard(db.insert("note", null, values), title, text));
    }

    public void deleteNote(NoteCard card) {
        Model.getInstance().getNoteCards().remove(card);
        db.delete("note", "id = ?", new String[]{String.valueOf(card.getId())});
    }
}
