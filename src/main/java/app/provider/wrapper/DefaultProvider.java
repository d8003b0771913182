/*
 * Implements ProviderApi by handing each call's arguments, in order, to an overload of method a on
 * a d_2 instance that the constructor creates, and returning that result directly. Unlike
 * ProviderWrapper, the held object is never null, so there is no fallback value.
 */
package app.provider.wrapper;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import bykvm_19do.bykvm_19do.bykvm_if122.bykvm_try19.bykvm_if122.bykvm_19do.bykvm_for12.bykvm_19do.d_2;

public class DefaultProvider implements ProviderApi {

    /**
     * Created once per wrapper and final, so every call goes to the same object.
     */
    public final d_2 provider;

    public DefaultProvider() {
        provider = new d_2();
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return provider.a(uri, values);
    }

    @Override
    public String getType(Uri uri) {
        return provider.a(uri);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        return provider.a(uri, values, selection, selectionArgs);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        return provider.a(uri, projection, selection, selectionArgs, sortOrder);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return provider.a(uri, selection, selectionArgs);
    }
}
