// Stand-in for the ByteDance install SDK (com.bytedance.bdinstall): a provider whose only job here
// is to record the app context in v when it is created (InstallManager reads v before its own init);
// it serves no data. Declared in a manifest it starts with the app; otherwise v stays null.
package com.bytedance.bdinstall;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class BDInstallProvider extends ContentProvider {
    public static volatile Context v;

    @Override
    public boolean onCreate() {
        v = getContext();
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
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
