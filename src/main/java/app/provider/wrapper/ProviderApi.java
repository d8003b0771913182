/*
 * Mirrors the data operations of Android's ContentProvider with the same parameters, letting
 * DefaultProvider and ProviderWrapper stand behind one type.
 */
package app.provider.wrapper;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

public interface ProviderApi {

    Uri insert(Uri uri, ContentValues values);

    String getType(Uri uri);

    int update(Uri uri, ContentValues values, String selection,
               String[] selectionArgs);

    Cursor query(Uri uri, String[] projection, String selection,
                 String[] selectionArgs, String sortOrder);

    int delete(Uri uri, String selection, String[] selectionArgs);
}
