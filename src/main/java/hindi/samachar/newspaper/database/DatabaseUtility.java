/*
 * Stores, removes, checks and lists bookmarked news items in a local table. Each call creates a
 * new PrepareStatement from the given Context and passes it SQL built from DBKeyConfig names.
 * BookmarkBinder binds a NewsObject's fields, and BookmarkMapper turns rows back into objects.
 */
package hindi.samachar.newspaper.database;

import android.content.Context;
import android.util.Log;

import hindi.samachar.newspaper.database.binder.BookmarkBinder;
import hindi.samachar.newspaper.database.mapper.BookmarkMapper;
import hindi.samachar.newspaper.objects.NewsObject;

import java.util.ArrayList;

public final class DatabaseUtility {
    /**
     * If the table has a uniqueness constraint, a duplicate bookmark is skipped instead of raising
     * an error.
     */
    public static String STRING_SQL_INSERT_INTO_BOOKMARK = "INSERT OR IGNORE INTO " + DBKeyConfig.TABLE_BOOKMARK + "("
            + DBKeyConfig.KEY_BOOKMARK_TITLE + "," + DBKeyConfig.KEY_BOOKMARK_DESC
            + "," + DBKeyConfig.KEY_BOOKMARK_PUBDATE + "," + DBKeyConfig.KEY_BOOKMARK_LINK + "," + DBKeyConfig.KEY_BOOKMARK_IMAGE
            + ")VALUES(?,?,?,?,?)";
    public static boolean insertBookmark(Context mContext, NewsObject item) {
        return new PrepareStatement(mContext).insert(STRING_SQL_INSERT_INTO_BOOKMARK, item, new BookmarkBinder());
    }
    /**
     * Ends with an open quote; removeBookmark appends the escaped link and the closing quote.
     */
    public static String STRING_SQL_DELETE_BOOKMARK = "Delete from " + DBKeyConfig.TABLE_BOOKMARK
            + " where " + DBKeyConfig.KEY_BOOKMARK_LINK + " like '";
    public static boolean removeBookmark(Context mContext, NewsObject item) {
        return new PrepareStatement(mContext).delete(
                STRING_SQL_DELETE_BOOKMARK + escapeSql(item.getLink()) + "'", item, new BookmarkBinder());
    }
    public static boolean checkExistsNews(Context mContext, String link) {
        PrepareStatement prepareStatement=new PrepareStatement(mContext);
        // Returns true when at least one stored row has exactly this link.
        ArrayList<NewsObject> mList=prepareStatement.select(DBKeyConfig.TABLE_BOOKMARK, "*", DBKeyConfig.KEY_BOOKMARK_LINK + "='" + escapeSql(link) + "'", new BookmarkMapper());
        return mList.size() > 0;
    }

    public static ArrayList<NewsObject> getBookmark(Context mContext) {
        PrepareStatement mPrepareStatement = new PrepareStatement(mContext);
        // 0=0 is always true, so every bookmark row is selected.
        ArrayList<NewsObject> mList = mPrepareStatement.select(DBKeyConfig.TABLE_BOOKMARK, "*", "0=0", new BookmarkMapper());
        Log.e("SIZE", "size " + mList.size());
        // Either branch returns a non-null list, which is empty when there are no bookmarks.
        if (mList.size() > 0) {
            return mList;
        } else {
            return new ArrayList<>();
        }
    }

    // Doubles single quotes so a value can sit inside a quoted SQL literal
    private static String escapeSql(String value) {
        // Null is returned unchanged; otherwise each quote is doubled, so a'b becomes a''b.
        return value == null ? null : value.replace("'", "''");
    }

}
