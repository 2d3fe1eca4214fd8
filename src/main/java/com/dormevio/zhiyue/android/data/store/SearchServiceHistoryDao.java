/*
 * Keeps a search word history in the "search_service_history" table, with at most one row per
 * word. save looks the word up through findIdByWord, then either inserts a new row or overwrites
 * the matching row by its _id. getAll reads back the twenty newest words by the time column, and
 * clear empties the table. When BaseDao yields no database, reads return an empty list or -1 and
 * writes do nothing.
 */
package com.dormevio.zhiyue.android.data.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dormevio.zhiyue.android.db.SearchSecondHistory;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class SearchServiceHistoryDao extends BaseDao {
    public SearchServiceHistoryDao(Context context) {
        super(context);
    }

    /**
     * Only the word column is requested, so each row's value is at index 0; rows come newest
     * first, and the limit caps the list at 20 even if the table holds more.
     */
    public List<SearchSecondHistory> getAll() {
        List<SearchSecondHistory> historyList = new ArrayList<SearchSecondHistory>();
        SQLiteDatabase db = getDatabase();
        if (db == null) return historyList;
        String[] columns = new String[]{SearchSecondHistory.COLUMN_WORD};
        String orderBy = SearchSecondHistory.COLUMN_TIME + " desc";
        Cursor cursor;
        if (!(db instanceof SQLiteDatabase)) {
            cursor = db.query("search_service_history", columns, null, null, null, null, orderBy, "20");
        } else {
            cursor = NBSSQLiteInstrumentation.query(db, "search_service_history", columns, null, null, null, null, orderBy, "20");
        }
        while (cursor.moveToNext()) {
            String word = cursor.getString(0);
            SearchSecondHistory searchHistory = new SearchSecondHistory(word);
            historyList.add(searchHistory);
        }
        cursor.close();
        return historyList;
    }

    /**
     * Works as an upsert keyed by word: a miss from findIdByWord (-1) inserts a row, and a hit
     * updates that row with all the fresh values.
     */
    public void save(SearchSecondHistory searchHistory) {
        SQLiteDatabase db = getDatabase();
        if (db == null) return;
        int id = findIdByWord(searchHistory.getWord());
        if (id < 0) {
            ContentValues values = searchHistory.toContentValues();
            if (!(db instanceof SQLiteDatabase)) {
                db.insert("search_service_history", null, values);
            } else {
                NBSSQLiteInstrumentation.insert(db, "search_service_history", null, values);
            }
        } else {
            ContentValues values = searchHistory.toContentValues();
            // The id is turned into a string for the bound argument, e.g. 7 becomes "7".
            String[] whereArgs = new String[]{id + ""};
            if (!(db instanceof SQLiteDatabase)) {
                db.update("search_service_history", values, "_id = ?", whereArgs);
            } else {
                NBSSQLiteInstrumentation.update(db, "search_service_history", values, "_id = ?", whereArgs);
            }
        }
    }

    /**
     * Returns the _id of the first row whose word matches, or -1 when none matches or the database
     * is unavailable; callers treat any negative value as absent.
     */
    public int findIdByWord(String word) {
        SQLiteDatabase db = getDatabase();
        if (db == null) return -1;
        String[] columns = new String[]{"_id"};
        String selection = SearchSecondHistory.COLUMN_WORD + " = ?";
        String[] selectionArgs = new String[]{word};
        Cursor cursor;
        if (!(db instanceof SQLiteDatabase)) {
            cursor = db.query("search_service_history", columns, selection, selectionArgs, null, null, null);
        } else {
            cursor = NBSSQLiteInstrumentation.query(db, "search_service_history", columns, selection, selectionArgs, null, null, null);
        }
        int id = cursor.moveToNext() ? cursor.getInt(0) : -1;
        cursor.close();
        return id;
    }

    /**
     * A null where clause removes every row.
     */
    public void clear() {
        SQLiteDatabase db = getDatabase();
        if (db == null) return;
        if (!(db instanceof SQLiteDatabase)) {
            db.delete("search_service_history", null, null);
        } else {
            NBSSQLiteInstrumentation.delete(db, "search_service_history", null, null);
        }
    }
}
