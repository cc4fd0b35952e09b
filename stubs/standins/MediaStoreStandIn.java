/*
 * Stand-in for the device's MediaStore (there is no media provider under Robolectric). The start and the tests register it for
 * the "media" authority. It serves MediaStore.Images.Media.EXTERNAL_CONTENT_URI (.../images/media and .../images/media/<id>)
 * from an SQLite table of real image files made for the run, passing selection and sort order through as the old platform
 * did (so the "GROUP BY" in a selection and the "LIMIT" in a sort order work), and deletes a row on delete. A row is added
 * with insert given the file's path in "_data": the other columns are filled from the file unless the values give them
 * (datetaken, latitude, longitude, orientation, description). A row's uri opens its file and has its mime type, so the
 * platform's thumbnail loader (MediaStore.Images.Thumbnails) makes each image's thumbnail from its file.
 */
package standins;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.List;

public class MediaStoreStandIn extends ContentProvider {

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT, _size INTEGER,"
                + " mime_type TEXT, title TEXT, description TEXT, datetaken INTEGER, date_added INTEGER, date_modified INTEGER,"
                + " latitude REAL, longitude REAL, orientation INTEGER, bucket_id TEXT, bucket_display_name TEXT,"
                + " mini_thumb_magic INTEGER)");
        return true;
    }

    /** The row id of a .../media/<id> uri, or null for the whole table. */
    private static String rowId(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (segments.size() < 3 || !segments.subList(0, 3).equals(Arrays.asList("external", "images", "media"))) {
            throw new IllegalArgumentException("not served: " + uri);
        }
        return segments.size() > 3 ? String.valueOf(ContentUris.parseId(uri)) : null;
    }

    private static String[] withId(String id, String[] args) {
        String[] all = new String[1 + (args == null ? 0 : args.length)];
        all[0] = id;
        if (args != null) {
            System.arraycopy(args, 0, all, 1, args.length);
        }
        return all;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables("images");
        String id = rowId(uri);
        if (id != null) {
            qb.appendWhere("_id = ?");
            selectionArgs = withId(id, selectionArgs);
        }
        // The builder wraps the selection in parentheses, as the old provider's did.
        return qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        rowId(uri);
        File file = new File(values.getAsString("_data"));
        String name = file.getName();
        File folder = file.getParentFile();
        ContentValues row = new ContentValues();
        row.put("_display_name", name);
        row.put("title", name.lastIndexOf('.') > 0 ? name.substring(0, name.lastIndexOf('.')) : name);
        row.put("mime_type", URLConnection.guessContentTypeFromName(name));
        row.put("_size", file.length());
        row.put("date_added", file.lastModified() / 1000);
        row.put("date_modified", file.lastModified() / 1000);
        row.put("datetaken", file.lastModified());
        row.put("orientation", 0);
        row.put("bucket_id", String.valueOf(folder.getAbsolutePath().toLowerCase().hashCode()));
        row.put("bucket_display_name", folder.getName());
        row.putAll(values);
        return ContentUris.withAppendedId(uri, db.insert("images", null, row));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // The app deletes one photo at a time, by its uri.
        return db.delete("images", "_id = ?", new String[] {rowId(uri)});
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("the app does not update the media store");
    }

    /** The value of a row's column, or null when there is no such row. */
    private String column(Uri uri, String column) {
        try (Cursor c = query(uri, new String[] {column}, null, null, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    @Override
    public String getType(Uri uri) {
        return column(uri, "mime_type");
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        String path = column(uri, "_data");
        if (path == null) {
            throw new FileNotFoundException(uri.toString());
        }
        return ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY);
    }
}
