package hindi.samachar.newspaper.database.mapper;

import android.database.Cursor;

import hindi.samachar.newspaper.database.DBKeyConfig;
import hindi.samachar.newspaper.objects.NewsObject;

public class BookmarkMapper implements RowMapper<NewsObject>{

	@Override
	public NewsObject mapRow(Cursor cursor, int row) {
		NewsObject pdObj = new NewsObject();
		pdObj.setTitle(CursorParseUtility.getString(cursor, DBKeyConfig.KEY_BOOKMARK_TITLE));
		pdObj.setDescription(CursorParseUtility.getString(cursor, DBKeyConfig.KEY_BOOKMARK_DESC));
		pdObj.setPubDate(CursorParseUtility.getString(cursor, DBKeyConfig.KEY_BOOKMARK_PUBDATE));
		pdObj.setLink(CursorParseUtility.getString(cursor, DBKeyConfig.KEY_BOOKMARK_LINK));
		pdObj.setImgUrl(CursorParseUtility.getString(cursor, DBKeyConfig.KEY_BOOKMARK_IMAGE));
		return pdObj;
	}

}
