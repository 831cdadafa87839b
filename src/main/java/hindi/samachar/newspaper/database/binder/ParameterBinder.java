/*
 * Contract for copying one object's fields into a prepared SQLite statement.
 */
package hindi.samachar.newspaper.database.binder;

import android.database.sqlite.SQLiteStatement;

public interface ParameterBinder {

	public void bind(SQLiteStatement stmt, Object object);

}
