// Stand-in for a GroMore SDK internal (com.bytedance.msdk's obfuscated bykvm_* classes): the
// ContentProvider-like calls ProviderWrapper hands on (a = insert, getType, update, query, delete).
package bykvm_19do.bykvm_19do.bykvm_for12.bykvm_19do.bykvm_19do.bykvm_for12.bykvm_19do.bykvm_if122.bykvm_if122;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

public interface a_2 {
    Uri a(Uri uri, ContentValues values);

    String a(Uri uri);

    int a(Uri uri, ContentValues values, String selection, String[] selectionArgs);

    Cursor a(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder);

    int a(Uri uri, String selection, String[] selectionArgs);
}
