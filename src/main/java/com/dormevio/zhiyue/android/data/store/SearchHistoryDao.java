/*
 * Keeps search words in the search_history table. insert looks the word up with findId, then
 * either adds a new row or overwrites the existing row with the item's values, so repeating a word
 * does not add a second row. getAll returns the 20 newest words by time stamp, delete removes one
 * word and clear removes every row.
 */
package com.dormevio.zhiyue.android.data.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dormevio.zhiyue.android.db.SearchHistory;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class SearchHistoryDao extends BaseDao {

	public SearchHistoryDao(Context context) {
		super(context);
	}

	public List<SearchHistory> getAll() {
		List<SearchHistory> list = new ArrayList<SearchHistory>();

		SQLiteDatabase database = getDatabase();
		if (database == null) {
			return list;
		}

		String[] columns = { SearchHistory.WORD };

		// Ordered newest first and capped at 20 rows by the limit argument. Only the word column
		// is fetched, and each item is built from it alone.
		Cursor cursor = NBSSQLiteInstrumentation.query(database, "search_history", columns, null,
				null, null, null, SearchHistory.TIME_STAMP + " desc", "20");

		while (cursor.moveToNext()) {
			String word = cursor.getString(0);
			SearchHistory item = new SearchHistory(word);
			list.add(item);
		}

		cursor.close();

		return list;
	}

	public void insert(SearchHistory item) {
		SQLiteDatabase database = getDatabase();
		if (database == null)
			return;

		int id = findId(item.getWord());
		// findId returns -1 when no row holds this word, which leads to an insert. Any other value
		// is the _id of the row to overwrite.
		if (id < 0) {
			//新插入一条
			ContentValues values = item.toContentValues();
			NBSSQLiteInstrumentation.insert(database, "search_history", null, values);
		} else {
			//更新现有
			ContentValues values = item.toContentValues();
			NBSSQLiteInstrumentation.update(database, "search_history", values, "_id = ?",
					new String[] { id + "" });
		}

	}

	public int findId(String word) {
		SQLiteDatabase database = getDatabase();
		if (database == null) {
			return -1;
		}

		// columns
		String[] columns = { "_id" };
		// where clause
		String selection = SearchHistory.WORD + " = ?";
		// parameters
		String[] selectArgs = new String[] { word };

		Cursor cursor = NBSSQLiteInstrumentation.query(database, "search_history", columns,
				selection, selectArgs, null, null, null);
		// Returns the _id of the first matching row and closes the cursor first. It returns -1 for
		// no match or no database.
		while (cursor.moveToNext()) {
			int id = cursor.getInt(0);
			cursor.close();
			return id;
		}

		cursor.close();
		return -1;
	}

	public void delete(SearchHistory item) {
		SQLiteDatabase database = getDatabase();
		if (database == null)
			return;

		String selection = SearchHistory.WORD + "= ?";
		String[] selectArgs = new String[] { item.getWord() };

		NBSSQLiteInstrumentation.delete(database, "search_history", selection, selectArgs);
	}

	public void clear() {
		SQLiteDatabase database = getDatabase();
		if (database == null) {
			return;
		}

		// A null where clause and null arguments delete every row in the table.
		NBSSQLiteInstrumentation.delete(database, "search_history", null, null);

	}

}
