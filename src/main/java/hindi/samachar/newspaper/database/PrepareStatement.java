package hindi.samachar.newspaper.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import hindi.samachar.newspaper.database.binder.ParameterBinder;
import hindi.samachar.newspaper.database.mapper.RowMapper;

import java.util.ArrayList;

/**
 * Runs the app's SQL on its database, which holds the bookmark table.
 */
public class PrepareStatement {

	private static final String DATABASE_NAME = "newspaper.db";
	private static final int DATABASE_VERSION = 1;
	// The link is unique, so INSERT OR IGNORE skips an article already bookmarked.
	private static final String SQL_CREATE_BOOKMARK = "CREATE TABLE IF NOT EXISTS " + DBKeyConfig.TABLE_BOOKMARK + "("
			+ DBKeyConfig.KEY_BOOKMARK_TITLE + " TEXT," + DBKeyConfig.KEY_BOOKMARK_DESC + " TEXT,"
			+ DBKeyConfig.KEY_BOOKMARK_PUBDATE + " TEXT," + DBKeyConfig.KEY_BOOKMARK_LINK + " TEXT UNIQUE,"
			+ DBKeyConfig.KEY_BOOKMARK_IMAGE + " TEXT)";

	private final SQLiteOpenHelper mHelper;

	public PrepareStatement(Context context) {
		mHelper = new SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL(SQL_CREATE_BOOKMARK);
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
	}

	/**
	 * Whether a row went in; a row the statement ignores gives false.
	 */
	public boolean insert(String sql, Object object, ParameterBinder binder) {
		SQLiteDatabase db = mHelper.getWritableDatabase();
		try {
			SQLiteStatement stmt = db.compileStatement(sql);
			binder.bind(stmt, object);
			return stmt.executeInsert() != -1;
		} finally {
			db.close();
		}
	}

	/**
	 * Runs a DELETE whose value is already in its text; whether a row went.
	 */
	public boolean delete(String sql, Object object, ParameterBinder binder) {
		SQLiteDatabase db = mHelper.getWritableDatabase();
		try {
			return db.compileStatement(sql).executeUpdateDelete() > 0;
		} finally {
			db.close();
		}
	}

	public <E> ArrayList<E> select(String table, String columns, String where, RowMapper<E> mapper) {
		ArrayList<E> list = new ArrayList<>();
		SQLiteDatabase db = mHelper.getReadableDatabase();
		try {
			Cursor cursor = db.query(table, new String[] { columns }, where, null, null, null, null);
			while (cursor.moveToNext()) {
				list.add(mapper.mapRow(cursor, cursor.getPosition()));
			}
			cursor.close();
		} finally {
			db.close();
		}
		return list;
	}
}
