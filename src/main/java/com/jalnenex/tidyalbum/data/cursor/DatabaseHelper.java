/*
 * Opens the app's SQLite database "tidyalbum.db" at schema version 5. On first creation, onCreate
 * loads every <sql> statement from the R.xml.dbcreate resource and runs them in one transaction;
 * if none load or any statement fails, it throws SQLException. An upgrade runs no SQL and only
 * records the old and new version numbers through AppPreferences. The two static helpers can also
 * be used on their own: one reads statements from an XML resource, optionally filtered by a
 * version attribute, and the other executes them atomically.
 */
package com.jalnenex.tidyalbum.data.cursor;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalnenex.tidyalbum.R;
import com.jalnenex.tidyalbum.data.AppPreferences;
import com.jalnenex.tidyalbum.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public final class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * onCreate and onUpgrade receive no Context, so they use this one to reach resources and
     * preferences.
     */
    private Context mContext;

    public DatabaseHelper(Context context) {
        // Raising the last argument above 5 makes existing installs go through onUpgrade instead
        // of onCreate.
        super(context, "tidyalbum.db", null, 5);
        mContext = context;
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // A null target version collects every <sql> element, whatever its version attribute.
        final List<String> sqls = loadSqlStatementsForVersion(mContext, R.xml.dbcreate, null);
        // executeStatements also returns false for an empty list, so a missing or unparseable
        // resource fails creation here too.
        if (!executeStatements(db, sqls)) {
            throw new SQLException("Could not create database tables");
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        AppPreferences.saveDbVersions(mContext, oldVersion, newVersion);
    }

    /**
     * Returns true only when every statement ran; an empty or null list returns false without
     * opening a transaction.
     */
    public static boolean executeStatements(SQLiteDatabase db, List<String> sqls) {
        boolean result = false;

        if (sqls == null || sqls.size() == 0) {
            return false;
        }

        try {
            db.beginTransaction();
            for (String sql : sqls) {
                db.execSQL(sql);
            }
            db.setTransactionSuccessful();
            result = true;

        } catch (Exception e) {
            // The exception is not rethrown, so result stays false and the return value is the
            // caller's only failure signal.
            String msg = e.getMessage();
        } finally {
            // endTransaction commits only if setTransactionSuccessful was reached; after an
            // exception midway, earlier statements in the list are rolled back.
            db.endTransaction();
        }

        return result;
    }

    public static List<String> loadSqlStatements(Context context, int resourceId) {
        return loadSqlStatementsForVersion(context, resourceId, null);
    }

    // Collects the text of <sql> elements; with a target version, only those whose version attribute matches.
    public static List<String> loadSqlStatementsForVersion(Context context, int resourceId, String targetVersion) {
        final List<String> sqls = new ArrayList<>();

        try {
            String currentTag = null;
            String version = null;
            // Walks the parser's events one at a time, tracking the open element's name and
            // version so that each text event is attributed to the <sql> element that contains it.
            XmlPullParser parser = context.getResources().getXml(resourceId);

            while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
                if (parser.getEventType() == XmlPullParser.START_TAG) {
                    currentTag = parser.getName();
                    // The version is recorded only for sql elements that have attributes;
                    // otherwise it stays null from the last end tag. Example: for <sql
                    // version="3">A</sql><sql>B</sql>, target "3" yields [A], while a null target
                    // yields [A, B].
                    if (StringUtils.isEqual(currentTag, "sql") && parser.getAttributeCount() > 0) {
                        version = parser.getAttributeValue(null, "version");
                    }

                } else if (parser.getEventType() == XmlPullParser.TEXT && StringUtils.isEqual(currentTag, "sql")) {
                    if (!StringUtils.isEmpty(targetVersion)) {
                        if (StringUtils.isEqual(version, targetVersion)) {
                            sqls.add(parser.getText().trim());
                        }
                    } else {
                        sqls.add(parser.getText().trim());
                    }

                } else if (parser.getEventType() == XmlPullParser.END_TAG) {
                    // Clearing both values at every end tag keeps whitespace text between elements
                    // from being added as a statement.
                    currentTag = null;
                    version = null;
                }

                parser.next();
            }

        } catch (Exception e) {
            // A parse error stops the loop; any statements collected before it are still returned.
            String msg = e.getMessage();
        }

        return sqls;
    }
}
