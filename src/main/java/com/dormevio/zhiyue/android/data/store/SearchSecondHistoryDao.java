/*
 * Keeps a second list of search words in the search_second_history table using the same scheme.
 * insert uses findId to either add a word or overwrite its row, getAll lists the 20 newest words,
 * and clear empties the table. Each method returns early, or returns an empty list or -1, when the
 * shared database is unavailable.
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
public class SearchSecondHistoryDao extends BaseDao {

	public SearchSecondHistoryDao(Context context) {
		super(context);
	}

	public List<SearchSecondHistory> getAll() {
		List<SearchSecondHistory> list = new ArrayList<SearchSecondHistory>();

		SQLiteDatabase database = getDatabase();
		if (database == null) {
			return list;
		}

		String[] columns = { SearchSecondHistory.WORD };

		// Newest first by time stamp and limited to 20 rows; each item is built from the word
		// column only.
		Cursor cursor = NBSSQLiteInstrumentation.query(database, "search_second_history", columns, null,
				null, null, null, SearchSecondHistory.TIME_STAMP + " desc", "20");


		while (cursor.moveToNext()) {
			String word = cursor.getString(0);
			SearchSecondHistory item = new SearchSecondHistory(word);
			list.add(item);
		}

		cursor.close();

		return list;
	}

	public void insert(SearchSecondHistory item) {
		SQLiteDatabase database = getDatabase();
		if (database == null)
			return;

		int id = findId(item.getWord());
		// For example, a word already stored under _id 7 makes findId return 7, and the row with
		// _id 7 is updated. A word not yet stored gives -1 and a new row is inserted.
		if (id < 0) {
			//新插入一条
			ContentValues values = item.toContentValues();
			NBSSQLiteInstrumentation.insert(database, "search_second_history", null, values);
		} else {
			//更新现有
			ContentValues values = item.toContentValues();
			NBSSQLiteInstrumentation.update(database, "search_second_history", values, "_id = ?",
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
		String selection = SearchSecondHistory.WORD + " = ?";
		// parameters
		String[] selectArgs = new String[] { word };

		Cursor cursor = NBSSQLiteInstrumentation.query(database, "search_second_history", columns,
				selection, selectArgs, null, null, null);
		// Only the first match is used, and the cursor is closed before returning on both paths.
		while (cursor.moveToNext()) {
			int id = cursor.getInt(0);
			cursor.close();
			return id;
		}

		cursor.close();
		return -1;
	}


	public void clear() {
		SQLiteDatabase database = getDatabase();
		if (database == null) {
			return;
		}

		// A null where clause and null arguments delete every row in the table.
		NBSSQLiteInstrumentation.delete(database, "search_second_history", null, null);

	}

}
