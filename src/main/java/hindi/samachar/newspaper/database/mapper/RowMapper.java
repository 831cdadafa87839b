/*
 * Converts the cursor's current row into one E; the row index accompanies it.
 */
package hindi.samachar.newspaper.database.mapper;

import android.database.Cursor;

public interface RowMapper<E> {

	public E mapRow(Cursor cursor, int row);

}
