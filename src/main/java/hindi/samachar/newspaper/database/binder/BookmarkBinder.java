/*
 * Binds a news item's five text fields to the statement's 1-based parameters, in the order title,
 * description, date, link, image.
 */
package hindi.samachar.newspaper.database.binder;

import android.database.sqlite.SQLiteStatement;

import hindi.samachar.newspaper.objects.NewsObject;

public class BookmarkBinder implements ParameterBinder {
	@Override
	public void bind(SQLiteStatement stmt, Object object) {
		// Any object that is not a NewsObject fails this cast.
		NewsObject news = (NewsObject) object;
		stmt.bindString(1, news.getTitle());
		stmt.bindString(2, news.getDescription());
		stmt.bindString(3, news.getPubDate());
		stmt.bindString(4, news.getLink());
		stmt.bindString(5, news.getImgUrl());
	}

}
