/*
 * Turns the cursor's current row into a news item by reading five bookmark columns by name.
 */
package hindi.samachar.newspaper.database.mapper;

import android.database.Cursor;

import hindi.samachar.newspaper.database.DBKeyConfig;
import hindi.samachar.newspaper.objects.NewsObject;

public class BookmarkMapper implements RowMapper<NewsObject>{

	@Override
	public NewsObject mapRow(Cursor cursor, int row) {
		NewsObject news = new NewsObject();
		// Absent columns and NULL values both come back as empty strings, so every field is
		// non-null; the row argument is not read.
		news.setTitle(CursorParseUtility.getString(cursor, DBKeyConfig.KEY_BOOKMARK_TITLE));
		news.setDescription(CursorParseUtility.getString(cursor, DBKeyConfig.KEY_BOOKMARK_DESC));
		news.setPubDate(CursorParseUtility.getString(cursor, DBKeyConfig.KEY_BOOKMARK_PUBDATE));
		news.setLink(CursorParseUtility.getString(cursor, DBKeyConfig.KEY_BOOKMARK_LINK));
		news.setImgUrl(CursorParseUtility.getString(cursor, DBKeyConfig.KEY_BOOKMARK_IMAGE));
		return news;
	}

}
