/*
 * Creates and migrates the local SQLite file "zhiYue.db" through Android's SQLiteOpenHelper
 * callbacks: onCreate builds every table on a fresh install, and onUpgrade brings a file stored at
 * an older version up to version 12. Each CREATE statement comes from a static createTableSql on a
 * model class, given its table name as a string literal, so onCreate and every upgrade case must
 * spell each name the same way. Every statement, including the DROP text built by dropTable, goes
 * through the same instanceof branch that hands it to NBSSQLiteInstrumentation.execSQL. The
 * helpers recreateCommentTable and createArticleLocationTable hold steps that several upgrade
 * cases share.
 */
package com.dormevio.zhiyue.android.db2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dormevio.zhiyue.android.db.ArticleUserTable;
import com.dormevio.zhiyue.android.db.Comment;
import com.dormevio.zhiyue.android.data.model.PostInfo;
import com.dormevio.zhiyue.android.db.PushInfo;
import com.dormevio.zhiyue.android.db.RedPackage;
import com.dormevio.zhiyue.android.db.SearchHistory;
import com.dormevio.zhiyue.android.db.SearchHistoryTable;
import com.dormevio.zhiyue.android.db.SearchSecondHistory;
import com.dormevio.zhiyue.android.db.SubjectSearchHistory;
import com.dormevio.zhiyue.android.db.UserInfo2;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

/**
 * Holds no state of its own; the framework calls onCreate or onUpgrade the first time the database
 * is opened through getReadableDatabase or getWritableDatabase, depending on the version stored in
 * the file.
 */
@NBSInstrumented
public class DbOpenHelper extends SQLiteOpenHelper {

    /**
     * Only records the file name, the default cursor factory (null) and schema version 12; nothing
     * is opened yet. Raising 12 makes SQLiteOpenHelper call onUpgrade with the stored version, so
     * each new version needs its own case there and the matching change in onCreate.
     */
    public DbOpenHelper(Context context) {
        super(context, "zhiYue.db", null, 12);
    }

    /**
     * Runs only when the file has no schema yet (stored version 0), inside the transaction
     * SQLiteOpenHelper opens around it, so if any statement throws, nothing is kept and the next
     * open runs onCreate again. It creates ten tables, one statement each.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // A null db returns at once without running any statement.
        if (db == null)
            return;

        // user_info is created only here; no onUpgrade case creates, drops or changes it.
        String userInfoSql = UserInfo2.createTableSql("user_info");
        // db is declared as SQLiteDatabase, so for any non-null db this test is false and the else
        // branch runs; the same pattern repeats for every statement in this class.
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(userInfoSql);
        } else {
            NBSSQLiteInstrumentation.execSQL(db, userInfoSql);
        }

        String searchHistorySql = SearchHistory.createTableSql("search_history");
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(searchHistorySql);
        } else {
            NBSSQLiteInstrumentation.execSQL(db, searchHistorySql);
        }

        String searchSecondHistorySql = SearchSecondHistory.createTableSql("search_second_history");
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(searchSecondHistorySql);
        } else {
            NBSSQLiteInstrumentation.execSQL(db, searchSecondHistorySql);
        }

        // search_service_history is built from SearchHistoryTable, a different model class from
        // the SearchHistory behind search_history.
        String searchHistoryTabSql = SearchHistoryTable.createTableSql("search_service_history");
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(searchHistoryTabSql);
        } else {
            NBSSQLiteInstrumentation.execSQL(db, searchHistoryTabSql);
        }

        // post_info is defined by PostInfo from the data.model package, while the other models
        // used here come from the db package.
        String postInfoSql = PostInfo.createTableSql("post_info");
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(postInfoSql);
        } else {
            NBSSQLiteInstrumentation.execSQL(db, postInfoSql);
        }

        String subjectSearchHistroySql = SubjectSearchHistory.createTableSql("subject_search_history");
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(subjectSearchHistroySql);
        } else {
            NBSSQLiteInstrumentation.execSQL(db, subjectSearchHistroySql);
        }

        String pushInfoHistorySql = PushInfo.createTableSql("push_info");
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(pushInfoHistorySql);
        } else {
            NBSSQLiteInstrumentation.execSQL(db, pushInfoHistorySql);
        }

        // article_location_manager is created through the shared helper that upgrade cases 1 to 9
        // also call.
        createArticleLocationTable(db);

        String redSQL = RedPackage.createTableSql("red_package");
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(redSQL);
        } else {
            NBSSQLiteInstrumentation.execSQL(db, redSQL);
        }

        // Upgrade cases 3 to 11 drop comment_content and build it again from this same Comment
        // definition.
        String commentContentSql = Comment.createTableSql("comment_content");
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(commentContentSql);
        } else {
            NBSSQLiteInstrumentation.execSQL(db, commentContentSql);
        }
    }

    /**
     * Called by SQLiteOpenHelper only when the stored version is below 12, so oldversion runs from
     * 1 to 11 and every value has its own case; newversion is not read. Each case ends in break,
     * so exactly one case runs and it alone must bring that version to the full current schema.
     * The whole call runs in one transaction: if a statement throws, the old version is kept and
     * the same case runs on the next open. Example: a file at version 9 runs case 9 only, creating
     * article_location_manager and red_package and rebuilding comment_content.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldversion, int newversion) {
        // As in onCreate, a null db returns before the switch, so no case runs.
        if (db == null)
            return;
        // each old version creates the tables that were added after it
        switch (oldversion) {
            // Creates every table of onCreate except user_info, in a different order, with
            // comment_content created directly rather than dropped first.
            case 1:
                String searchHistorySql = SearchHistory.createTableSql("search_history");
                if (!(db instanceof SQLiteDatabase)) {
                    db.execSQL(searchHistorySql);
                } else {
                    NBSSQLiteInstrumentation.execSQL(db, searchHistorySql);
                }

                String commentContentSql = Comment.createTableSql("comment_content");
                if (!(db instanceof SQLiteDatabase)) {
                    db.execSQL(commentContentSql);
                } else {
                    NBSSQLiteInstrumentation.execSQL(db, commentContentSql);
                }

                String searchSecondHistorySql = SearchSecondHistory.createTableSql("search_second_history");
                if (!(db instanceof SQLiteDatabase)) {
                    db.execSQL(searchSecondHistorySql);
                } else {
                    NBSSQLiteInstrumentation.execSQL(db, searchSecondHistorySql);
                }

                String searchHistoryTabSql = SearchHistoryTable.createTableSql("search_service_history");
                if (!(db instanceof SQLiteDatabase)) {
                    db.execSQL(searchHistoryTabSql);
                } else {
                    NBSSQLiteInstrumentation.execSQL(db, searchHistoryTabSql);
                }

                // Cases 1 to 5 create post_info without dropping it; cases 6, 7 and 8 drop it
                // first.
                String postInfoSql = PostInfo.createTableSql("post_info");
                if (!(db instanceof SQLiteDatabase)) {
                    db.execSQL(postInfoSql);
                } else {
                    NBSSQLiteInstrumentation.execSQL(db, postInfoSql);
                }

                String subjectSearchHistroySql = SubjectSearchHistory.createTableSql("subject_search_history");
                if (!(db instanceof SQLiteDatabase)) {
                    db.execSQL(subjectSearchHistroySql);
                } else {
                    NBSSQLiteInstrumentation.execSQL(db, subjectSearchHistroySql);
                }

                String pushInfoHistorySql = PushInfo.createTableSql("push_info");
                if (!(db instanceof SQLiteDatabase)) {
                    db.execSQL(pushInfoHistorySql);
                } else {
                    NBSSQLiteInstrumentation.execSQL(db, pushInfoHistorySql);
                }

                createArticleLocationTable(db);

                String redSQL = RedPackage.createTableSql("red_package");
                if (!(db instanceof SQLiteDatabase)) {
                    db.execSQL(redSQL);
                } else {
                    NBSSQLiteInstrumentation.execSQL(db, redSQL);
                }
                break;
            // Same tables as case 1 without search_history; comment_content is again created with
            // no drop before it.
            case 2:
                String commentContentSql2 = Comment.createTableSql("comment_content");
                if (!(db instanceof SQLiteDatabase)) {
                    db.execSQL(commentContentSql2);
                } else {
                    NBSSQLiteInstrumentation.execSQL(db, commentContentSql2);
                }

                String searchSecondHistorySql2 = SearchSecondHistory.createTableSql("search_second_history");
                if (!(db instanceof SQLiteDatabase)) {
                    db.execSQL(searchSecondHistorySql2);
                } else {
                    NBSSQLiteInstrumentation.execSQL(db, searchSecondHistorySql2);
                }

                String searchHistoryTabSql2 = SearchHistoryTable.createTableSql("search_service_history");
                if (!(db instanceof SQLiteDatabase)) {
                    db.execSQL(searchHistoryTabSql2);
                } else {
                    NBSSQLiteInstrumentation.execSQL(db, searchHistoryTabSql2);
                }

                String postInfoSql2 = PostInfo.createTableSql("post_info");
                if (!(db instanceof SQLiteDatabase)) {
                    db.execSQL(postInfoSql2);
                } else {
                    NBSSQLiteInstrumentation.execSQL(db, postInfoSql2);
                }

                String subjectSearchHistroySql2 = SubjectSearchHistory.createTableSql("subject_search_history");
                if (!(db instanceof SQLiteDatabase)) {
                    db.execSQL(subjectSearchHistroySql2);
                } else {
                    NBSSQLiteInstrumentation.execSQL(db, subjectSearchHistroySql2);
                }

                String pushInfoHistorySql2 = PushInfo.createTableSql("push_info");
                if (!(db instanceof SQLiteDatabase)) {
                    db.execSQL(pushInfoHistorySql2);
                } else {
                    NBSSQLiteInstrumentation.execSQL(db, pushInfoHistorySql2);
                }

                createArticleLocationTable(db);

                String redSQL2 = RedPackage.createTableSql("red_package");
                if (!(db instanceof SQLiteDatabase)) {
                    db.execSQL(redSQL2);
                } else {
                    NBSSQLiteInstrumentation.execSQL(db, redSQL2);
                }
                break;
            // Skips search_history and creates no comment_content directly; instead
            // recreateCommentTable drops and rebuilds it last, losing any rows it held.
            case 3:
                String searchSecondHistorySql3 = SearchSecondHistory.createTableSql("search_second_history");
                if (!(db instanceof SQLiteDatabase)) {
                    db.execSQL(searchSecondHistorySql3);
                } else {
                    NBSSQLiteInstrumentation.execSQL(db, searchSecondHistorySql3);
                }

                String searchHistoryTabSql3 = SearchHistoryTable.createTableSql("search_service_history");
                if (!(db instanceof SQLiteDatabase)) {
                    db.execSQL(searchHistoryTabSql3);
                } else {
                    NBSSQLiteInstrumentation.execSQL(db, searchHistoryTabSql3);
                }

                String postInfoSql3 = PostInfo.createTableSql("post_info");
                if (!(db instanceof SQLiteDatabase)) {
                    db.execSQL(postInfoSql3);
                } else {
                    NBSSQLiteInstrumentation.execSQL(db, postInfoSql3);
                }

                String subjectSearchHistroySql3 = SubjectSearchHistory.createTableSql("subject_search_history");
                if (!(db instanceof SQLiteDatabase)) {
                    db.execSQL(subjectSearchHistroySql3);
                } else {
                    NBSSQLiteInstrumentation.execSQL(db, subjectSearchHistroySql3);
                }

                String pushInfoHistorySql3 = PushInfo.createTableSql("push_info");
                if (!(db instanceof SQLiteDatabase)) {
                    db.execSQL(pushInfoHistorySql3);
                } else {
                    NBSSQLiteInstrumentation.execSQL(db, pushInfoHistorySql3);
                }

                createArticleLocationTable(db);

                String redSQL3 = RedPackage.createTableSql("red_package");
                if (!(db instanceof SQLiteDatabase)) {
                    db.execSQL(redSQL3);
                } else {
                    NBSSQLiteInstrumentation.execSQL(db, redSQL3);
                }
                recreateCommentTable(db);
                break;
            // Same steps as case 3 without search_second_history.
            case 4:

                String searchHistoryTabSql4 = SearchHistoryTable.createTableSql("search_service_history");
                if (!(db instanceof SQLiteDatabase)) {
                    db.execSQL(searchHistoryTabSql4);
                } else {
                    NBSSQLiteInstrumentation.execSQL(db, searchHistoryTabSql4);
                }

                String postInfoSql4 = PostInfo.createTableSql("post_info");
                if (!(db instanceof SQLiteDatabase)) {
                    db.execSQL(postInfoSql4);
                } else {
                    NBSSQLiteInstrumentation.execSQL(db, postInfoSql4);
                }

                String subjectSearchHistroySql4 = SubjectSearchHistory.createTableSql("subject_search_history");
                if (!(db instanceof SQLiteDatabase)) {
                    db.execSQL(subjectSearchHistroySql4);
                } else {
                    NBSSQLiteInstrumentation.execSQL(db, subjectSearchHistroySql4);
                }

                String pushInfoHistorySql4 = PushInfo.createTableSql("push_info");
                if (!(db instanceof SQLiteDatabase)) {
                    db.execSQL(pushInfoHistorySql4);
                } else {
                    NBSSQLiteInstrumentation.execSQL(db, pushInfoHistorySql4);
                }

                createArticleLocationTable(db);

                String redSQL4 = RedPackage.createTableSql("red_package");
                if (!(db instanceof SQLiteDatabase)) {
                    db.execSQL(redSQL4);
                } else {
                    NBSSQLiteInstrumentation.execSQL(db, redSQL4);
                }
                recreateCommentTable(db);
                break;
            // Same steps as case 4 without search_service_history.
            case 5:

                String postInfoSql5 = PostInfo.createTableSql("post_info");
                if (!(db instanceof SQLiteDatabase)) {
                    db.execSQL(postInfoSql5);
                } else {
                    NBSSQLiteInstrumentation.execSQL(db, postInfoSql5);
                }

                String subjectSearchHistroySql5 = SubjectSearchHistory.createTableSql("subject_search_history");
                if (!(db instanceof SQLiteDatabase)) {
                    db.execSQL(subjectSearchHistroySql5);
                } else {
                    NBSSQLiteInstrumentation.execSQL(db, subjectSearchHistroySql5);
                }

                String pushInfoHistorySql5 = PushInfo.createTableSql("push_info");
                if (!(db instanceof SQLiteDatabase)) {
                    db.execSQL(pushInfoHistorySql5);
                } else {
                    NBSSQLiteInstrumentation.execSQL(db, pushInfoHistorySql5);
                }

                createArticleLocationTable(db);

                String redSQL5 = RedPackage.createTableSql("red_package");
                if (!(db instanceof SQLiteDatabase)) {
                    db.execSQL(redSQL5);
                } else {
                    NBSSQLiteInstrumentation.execSQL(db, redSQL5);
                }
                recreateCommentTable(db);
                break;
            // Same tables as case 5, but post_info is dropped and then created again, so its rows
            // are lost and it takes the current PostInfo definition.
            case 6:
                String subjectSearchHistroySql6 = SubjectSearchHistory.createTableSql("subject_search_history");
                if (!(db instanceof SQLiteDatabase)) {
                    db.execSQL(subjectSearchHistroySql6);
                } else {
                    NBSSQLiteInstrumentation.execSQL(db, subjectSearchHistroySql6);
                }

                String pushInfoHistorySql6 = PushInfo.createTableSql("push_info");
                if (!(db instanceof SQLiteDatabase)) {
                    db.execSQL(pushInfoHistorySql6);
                } else {
                    NBSSQLiteInstrumentation.execSQL(db, pushInfoHistorySql6);
                }

                // The drop must come before PostInfo.createTableSql on the same name; in the other
                // order the freshly created table would be dropped at once.
                String postPostInfoHistorySql6 = dropTable("post_info");
                if (!(db instanceof SQLiteDatabase)) {
                    db.execSQL(postPostInfoHistorySql6);
                } else {
                    NBSSQLiteInstrumentation.execSQL(db, postPostInfoHistorySql6);
                }

                String postInfoSql6 = PostInfo.createTableSql("post_info");
                if (!(db instanceof SQLiteDatabase)) {
                    db.execSQL(postInfoSql6);
                } else {
                    NBSSQLiteInstrumentation.execSQL(db, postInfoSql6);
                }

                createArticleLocationTable(db);

                String redSQL6 = RedPackage.createTableSql("red_package");
                if (!(db instanceof SQLiteDatabase)) {
                    db.execSQL(redSQL6);
                } else {
                    NBSSQLiteInstrumentation.execSQL(db, redSQL6);
                }
                recreateCommentTable(db);
                break;
            // Same steps as case 6 without subject_search_history.
            case 7:
                String pushInfoHistorySql7 = PushInfo.createTableSql("push_info");
                if (!(db instanceof SQLiteDatabase)) {
                    db.execSQL(pushInfoHistorySql7);
                } else {
                    NBSSQLiteInstrumentation.execSQL(db, pushInfoHistorySql7);
                }

                String postPostInfoHistorySql7 = dropTable("post_info");
                if (!(db instanceof SQLiteDatabase)) {
                    db.execSQL(postPostInfoHistorySql7);
                } else {
                    NBSSQLiteInstrumentation.execSQL(db, postPostInfoHistorySql7);
                }

                String postInfoSql7 = PostInfo.createTableSql("post_info");
                if (!(db instanceof SQLiteDatabase)) {
                    db.execSQL(postInfoSql7);
                } else {
                    NBSSQLiteInstrumentation.execSQL(db, postInfoSql7);
                }

                createArticleLocationTable(db);

                String redSQL7 = RedPackage.createTableSql("red_package");
                if (!(db instanceof SQLiteDatabase)) {
                    db.execSQL(redSQL7);
                } else {
                    NBSSQLiteInstrumentation.execSQL(db, redSQL7);
                }
                recreateCommentTable(db);
                break;
            // Same steps as case 7 without push_info: post_info is rebuilt,
            // article_location_manager and red_package are created, and comment_content is
            // rebuilt.
            case 8:
                String postPostInfoHistorySql8 = dropTable("post_info");
                if (!(db instanceof SQLiteDatabase)) {
                    db.execSQL(postPostInfoHistorySql8);
                } else {
                    NBSSQLiteInstrumentation.execSQL(db, postPostInfoHistorySql8);
                }

                String postInfoSql8 = PostInfo.createTableSql("post_info");
                if (!(db instanceof SQLiteDatabase)) {
                    db.execSQL(postInfoSql8);
                } else {
                    NBSSQLiteInstrumentation.execSQL(db, postInfoSql8);
                }

                createArticleLocationTable(db);

                String redSQL8 = RedPackage.createTableSql("red_package");
                if (!(db instanceof SQLiteDatabase)) {
                    db.execSQL(redSQL8);
                } else {
                    NBSSQLiteInstrumentation.execSQL(db, redSQL8);
                }
                recreateCommentTable(db);

                break;
            // Leaves post_info as stored and only adds article_location_manager and red_package
            // before rebuilding comment_content.
            case 9:
                createArticleLocationTable(db);

                String redSQL9 = RedPackage.createTableSql("red_package");
                if (!(db instanceof SQLiteDatabase)) {
                    db.execSQL(redSQL9);
                } else {
                    NBSSQLiteInstrumentation.execSQL(db, redSQL9);
                }
                recreateCommentTable(db);
                break;
            // Only red_package is created, then comment_content is rebuilt.
            case 10:

                String redSQL10 = RedPackage.createTableSql("red_package");
                if (!(db instanceof SQLiteDatabase)) {
                    db.execSQL(redSQL10);
                } else {
                    NBSSQLiteInstrumentation.execSQL(db, redSQL10);
                }
                recreateCommentTable(db);
                break;
            // From version 11, only comment_content is dropped and recreated.
            case 11:
                // The inline drop and create here do the same as recreateCommentTable, in the same
                // order.
                String deleteCommentTableSql = dropTable("comment_content");
                if (!(db instanceof SQLiteDatabase)) {
                    db.execSQL(deleteCommentTableSql);
                } else {
                    NBSSQLiteInstrumentation.execSQL(db, deleteCommentTableSql);
                }
                String commentContentSql11 = Comment.createTableSql("comment_content");
                if (!(db instanceof SQLiteDatabase)) {
                    db.execSQL(commentContentSql11);
                } else {
                    NBSSQLiteInstrumentation.execSQL(db, commentContentSql11);
                }
                break;
        }
    }

    /**
     * Builds the statement by plain concatenation, so tableName must be a valid identifier; every
     * caller here passes a literal. IF EXISTS turns the drop into a no-op when the table is
     * absent, so a rebuild works whether or not the table was there. Example:
     * dropTable("post_info") gives "DROP TABLE IF EXISTS post_info".
     */
    private String dropTable(String tableName) {
        return "DROP TABLE IF EXISTS " + tableName;
    }

    /**
     * Drops comment_content and creates it again with the current definition.
     */
    private void recreateCommentTable(SQLiteDatabase db) {
        // The array fixes the order, drop first and then create, so the old table is gone before
        // the new definition is applied; every call discards all rows of comment_content. Upgrade
        // cases 3 to 10 call it.
        for (String sql : new String[] {dropTable("comment_content"), Comment.createTableSql("comment_content")}) {
            if (!(db instanceof SQLiteDatabase)) {
                db.execSQL(sql);
            } else {
                NBSSQLiteInstrumentation.execSQL(db, sql);
            }
        }
    }

    /**
     * Creates article_location_manager from ArticleUserTable; onCreate and upgrade cases 1 to 9
     * call it, and no other code here uses that table name.
     */
    private void createArticleLocationTable(SQLiteDatabase db) {
        String articleLocationSql = ArticleUserTable.createTableSql("article_location_manager");
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(articleLocationSql);
        } else {
            NBSSQLiteInstrumentation.execSQL(db, articleLocationSql);
        }
    }
}
