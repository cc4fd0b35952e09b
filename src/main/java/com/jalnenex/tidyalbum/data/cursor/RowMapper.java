/*
 * Turns the cursor's current row into one object; queryList advances the cursor between calls.
 */
package com.jalnenex.tidyalbum.data.cursor;

import android.database.Cursor;

interface RowMapper<T> {
    T mapRow(Cursor cursor);
}
