package mediastore;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the device's media store (the "media" authority) for runs and tests on a host:
 * rows held in Java, no SQLite. It answers queries with their projection, a "col=?" or "col=N"
 * selection and a "col ASC|DESC" order, inserts, updates and deletes rows, and notifies the uri.
 */
public class MediaStoreProvider extends ContentProvider {
    private final List<ContentValues> rows = new ArrayList<>();
    private long nextId = 1;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<ContentValues> found = select(selection, selectionArgs);
        if (sortOrder != null) {
            String[] order = sortOrder.trim().split("\\s+");
            Comparator<ContentValues> comparator = Comparator.comparing(row -> row.get(order[0]), MediaStoreProvider::compare);
            found.sort(order.length > 1 && order[1].equalsIgnoreCase("DESC") ? comparator.reversed() : comparator);
        }
        MatrixCursor cursor = new MatrixCursor(projection);
        for (ContentValues row : found) {
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                values[i] = row.get(projection[i]);
            }
            cursor.addRow(values);
        }
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        // Ids count up from 1 for each provider instance and are never reused. Rows live only in
        // memory, so they are lost with the process, unlike the device store.
        row.put("_id", nextId++);
        rows.add(row);
        getContext().getContentResolver().notifyChange(uri, null);
        return Uri.withAppendedPath(uri, row.getAsString("_id"));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        List<ContentValues> found = select(selection, selectionArgs);
        rows.removeAll(found);
        getContext().getContentResolver().notifyChange(uri, null);
        return found.size();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        List<ContentValues> found = select(selection, selectionArgs);
        for (ContentValues row : found) {
            row.putAll(values);
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return found.size();
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is given here, unlike the real media store.
        return null;
    }

    /**
     * Only one equality is understood: the text after the first "=" is the value, and "?" takes
     * just the first argument. The real store accepts any SQL WHERE clause.
     */
    private List<ContentValues> select(String selection, String[] selectionArgs) {
        List<ContentValues> found = new ArrayList<>();
        String column = null;
        String value = null;
        if (selection != null) {
            String[] parts = selection.split("=", 2);
            column = parts[0].trim();
            value = parts[1].trim().equals("?") ? selectionArgs[0] : parts[1].trim();
        }
        for (ContentValues row : rows) {
            if (column == null || value.equals(row.getAsString(column))) {
                found.add(row);
            }
        }
        return found;
    }

    private static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return a.toString().compareTo(b.toString());
    }
}
