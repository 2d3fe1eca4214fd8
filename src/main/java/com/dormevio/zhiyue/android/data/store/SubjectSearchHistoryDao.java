/*
 * Records subject search words in the "subject_search_history" table, keeping one row per word.
 * Saving a word goes through findIdByWord: a negative result inserts a row, and otherwise the row
 * with that _id is overwritten with the new values. getAll returns up to twenty words ordered
 * newest first by the time column, and clear deletes them all. With no database from BaseDao,
 * getAll gives an empty list, findIdByWord gives -1 and the writes return without effect.
 */
package com.dormevio.zhiyue.android.data.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dormevio.zhiyue.android.db.SubjectSearchHistory;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class SubjectSearchHistoryDao extends BaseDao {
    public SubjectSearchHistoryDao(Context context) {
        super(context);
    }

    /**
     * The cursor holds only the word column, hence getString(0); because of the "20" limit and the
     * descending time order, words older than the twentieth are left out of the list though still
     * stored.
     */
    public List<SubjectSearchHistory> getAll() {
        List<SubjectSearchHistory> historyList = new ArrayList<SubjectSearchHistory>();
        SQLiteDatabase db = getDatabase();
        if (db == null) return historyList;
        String[] columns = new String[]{SubjectSearchHistory.COLUMN_WORD};
        String orderBy = SubjectSearchHistory.COLUMN_TIME + " desc";
        Cursor cursor;
        if (!(db instanceof SQLiteDatabase)) {
            cursor = db.query("subject_search_history", columns, null, null, null, null, orderBy, "20");
        } else {
            cursor = NBSSQLiteInstrumentation.query(db, "subject_search_history", columns, null, null, null, null, orderBy, "20");
        }
        while (cursor.moveToNext()) {
            String word = cursor.getString(0);
            SubjectSearchHistory searchHistory = new SubjectSearchHistory(word);
            historyList.add(searchHistory);
        }
        cursor.close();
        return historyList;
    }

    /**
     * A word already present is updated in place rather than added again, e.g. saving "news" twice
     * leaves one "news" row.
     */
    public void save(SubjectSearchHistory searchHistory) {
        SQLiteDatabase db = getDatabase();
        if (db == null) return;
        int id = findIdByWord(searchHistory.getWord());
        if (id < 0) {
            ContentValues values = searchHistory.toContentValues();
            if (!(db instanceof SQLiteDatabase)) {
                db.insert("subject_search_history", null, values);
            } else {
                NBSSQLiteInstrumentation.insert(db, "subject_search_history", null, values);
            }
        } else {
            ContentValues values = searchHistory.toContentValues();
            // The _id is bound as text, e.g. 12 becomes "12".
            String[] whereArgs = new String[]{id + ""};
            if (!(db instanceof SQLiteDatabase)) {
                db.update("subject_search_history", values, "_id = ?", whereArgs);
            } else {
                NBSSQLiteInstrumentation.update(db, "subject_search_history", values, "_id = ?", whereArgs);
            }
        }
    }

    /**
     * Takes the _id from the first matching row, or returns -1 when no row matches or there is no
     * database.
     */
    public int findIdByWord(String word) {
        SQLiteDatabase db = getDatabase();
        if (db == null) return -1;
        String[] columns = new String[]{"_id"};
        String selection = SubjectSearchHistory.COLUMN_WORD + " = ?";
        String[] selectionArgs = new String[]{word};
        Cursor cursor;
        if (!(db instanceof SQLiteDatabase)) {
            cursor = db.query("subject_search_history", columns, selection, selectionArgs, null, null, null);
        } else {
            cursor = NBSSQLiteInstrumentation.query(db, "subject_search_history", columns, selection, selectionArgs, null, null, null);
        }
        int id = cursor.moveToNext() ? cursor.getInt(0) : -1;
        cursor.close();
        return id;
    }

    /**
     * With a null where clause every row is deleted.
     */
    public void clear() {
        SQLiteDatabase db = getDatabase();
        if (db == null) return;
        if (!(db instanceof SQLiteDatabase)) {
            db.delete("subject_search_history", null, null);
        } else {
            NBSSQLiteInstrumentation.delete(db, "subject_search_history", null, null);
        }
    }
}
