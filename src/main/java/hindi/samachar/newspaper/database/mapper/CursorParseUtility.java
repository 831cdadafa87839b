/*
 * Static helpers read one column of the cursor's current row by name and fall back to a default
 * instead of failing: an empty string, false or zero. A null cursor, a null or empty column name,
 * or an unknown column logs a message through SmartLog and returns that default. The getters are
 * independent and share only the log tag.
 */
package hindi.samachar.newspaper.database.mapper;

import android.database.Cursor;

import hindi.samachar.newspaper.utils.SmartLog;

public class CursorParseUtility {
	private static String TAG = "CursorParseUtility";

	/**
	 * A SQL NULL value yields "" without a log message, unlike a missing column.
	 */
	public static String getString(Cursor cursor, String columnName) {
		String value = "";
		if (cursor != null && columnName != null
				&& !columnName.equalsIgnoreCase("")) {
			if (cursor.getColumnIndex(columnName) != -1) {
				if (cursor.getString(cursor.getColumnIndex(columnName)) != null) {
					value = cursor.getString(cursor.getColumnIndex(columnName));
				} else {
					value = "";
				}
			} else {
				value = "";
				SmartLog.logDB(TAG, "No ColumnName found :" + columnName);
			}

		} else {
			SmartLog.logDB(TAG, "No ColumnName found :" + columnName);
		}
		return value;
	}

	/**
	 * Reads the column as text and is true only for "1" (case ignored), so "true", "2" or NULL all
	 * give false.
	 */
	public static boolean getBoolean(Cursor cursor, String columnName) {
		boolean value = false;
		if (cursor != null && columnName != null
				&& !columnName.equalsIgnoreCase("")) {
			if (cursor.getColumnIndex(columnName) != -1) {
				if (cursor.getString(cursor.getColumnIndex(columnName)) != null) {
					value = cursor
							.getString(cursor.getColumnIndex(columnName))
							.equalsIgnoreCase("1");
				} else {
					value = false;
				}

			} else {
				value = false;
				SmartLog.logDB(TAG, "No ColumnName found :" + columnName);
			}
		} else {
			SmartLog.logDB(TAG, "No ColumnName found :" + columnName);
		}
		return value;

	}

	/**
	 * There is no null check here; a NULL column is left to Cursor.getDouble itself.
	 */
	public static double getDouble(Cursor cursor, String columnName) {
		double value = 0;

		if (cursor != null && columnName != null
				&& !columnName.equalsIgnoreCase("")) {
			if (cursor.getColumnIndex(columnName) != -1) {
				value = cursor.getColumnIndex(columnName) != -1 ? cursor
						.getDouble(cursor.getColumnIndex(columnName)) : 0;
			} else {
				value = 0;
				SmartLog.logDB(TAG, "No ColumnName found :" + columnName);
			}
		} else {
			SmartLog.logDB(TAG, "No ColumnName found :" + columnName);
		}
		return value;
	}
	
	/**
	 * Same lookup as getDouble, reading the value with Cursor.getInt.
	 */
	public static int getInt(Cursor cursor, String columnName) {
		int value = 0;

		if (cursor != null && columnName != null
				&& !columnName.equalsIgnoreCase("")) {
			if (cursor.getColumnIndex(columnName) != -1) {
				value = cursor.getColumnIndex(columnName) != -1 ? cursor
						.getInt(cursor.getColumnIndex(columnName)) : 0;
			} else {
				value = 0;
				SmartLog.logDB(TAG, "No ColumnName found :" + columnName);
			}
		} else {
			SmartLog.logDB(TAG, "No ColumnName found :" + columnName);
		}
		return value;
	}

}
