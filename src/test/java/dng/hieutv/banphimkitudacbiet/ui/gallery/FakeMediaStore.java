/*
 * A ContentProvider bound to the MediaStore authority in Robolectric tests. Tests seed image rows
 * by id, activities query and insert through the content resolver, and pathOf maps a returned
 * content URI back to its file path. Rows are kept in a TreeMap, so queries return them in
 * ascending id order whatever order they were added in.
 */
package dng.hieutv.banphimkitudacbiet.ui.gallery;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.TreeMap;

/** The phone's image store in tests: rows of (_id, _data) in _id order; insert adds one under Pictures. */
public class FakeMediaStore extends ContentProvider {

    /**
     * Maps each id to a path under the external Pictures folder.
     */
    private final Map<Long, String> images = new TreeMap<>();

    /** Registers the store; FileProvider keeps the storage folders of an earlier test in a static cache, so it forgets them. */
    public static FakeMediaStore register() throws ReflectiveOperationException {
        // FileProvider's private static sCache is reached by reflection; a missing field throws
        // the ReflectiveOperationException that register declares.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        FakeMediaStore store = new FakeMediaStore();
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, store);
        return store;
    }

    public File add(long id, String name) {
        // Only the path is recorded; no file is written, so callers such as Photos.write create
        // it. Reusing an id replaces that id's path.
        File file = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES + "/" + name);
        images.put(id, file.getPath());
        return file;
    }

    public String pathOf(Uri uri) {
        // The id is read from the URI's last path segment; an id with no row gives null.
        return images.get(ContentUris.parseId(uri));
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "_data"});
        for (Map.Entry<Long, String> image : images.entrySet()) {
            // The collection URI matches every row; any other URI matches only the row whose id is
            // its last segment. The equals check comes first because parseId on the collection
            // URI, whose last segment is not a number, would throw.
            if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI) || ContentUris.parseId(uri) == image.getKey()) {
                cursor.addRow(new Object[]{image.getKey(), image.getValue()});
            }
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The new id is the row count plus one: with two rows stored, the insert gets id 3 and the
        // returned URI ends in /3.
        long id = images.size() + 1;
        add(id, values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
