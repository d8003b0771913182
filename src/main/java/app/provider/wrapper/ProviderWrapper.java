/*
 * Implements ProviderApi over a delegate that may be null: each call forwards its arguments to an
 * overload of the delegate's method a and returns the result, and with no delegate the calls
 * return null for Uri, String and Cursor results and 0 for update and delete counts. getType also
 * writes a debug log entry before forwarding.
 */
package app.provider.wrapper;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.bytedance.msdk.adapter.util.Logger;

public class ProviderWrapper implements ProviderApi {

    /**
     * Public and not final, so it can be replaced or cleared after construction; each call checks
     * it for null before forwarding.
     */
    public bykvm_19do.bykvm_19do.bykvm_for12.bykvm_19do.bykvm_19do.bykvm_for12.bykvm_19do.bykvm_if122.bykvm_if122.a_2 delegate;

    public ProviderWrapper(bykvm_19do.bykvm_19do.bykvm_for12.bykvm_19do.bykvm_19do.bykvm_for12.bykvm_19do.bykvm_if122.bykvm_if122.a_2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (delegate != null) {
            return delegate.a(uri, values);
        }
        return null;
    }

    @Override
    public String getType(Uri uri) {
        Logger.d("wrapper getType1");
        if (delegate != null) {
            return delegate.a(uri);
        }
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if (delegate != null) {
            return delegate.a(uri, values, selection, selectionArgs);
        }
        return 0;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (delegate != null) {
            return delegate.a(uri, projection, selection, selectionArgs, sortOrder);
        }
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        if (delegate != null) {
            return delegate.a(uri, selection, selectionArgs);
        }
        return 0;
    }

}
