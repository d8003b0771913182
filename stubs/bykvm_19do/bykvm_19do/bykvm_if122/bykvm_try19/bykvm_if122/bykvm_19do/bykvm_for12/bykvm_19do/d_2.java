// Stand-in for a GroMore SDK internal (com.bytedance.msdk's obfuscated bykvm_* classes): the
// provider DefaultProvider hands its calls to. It keeps rows in memory, one table per content Uri
// path (a trailing number selects the row with that _id); selections are "col = ?" terms joined
// by AND, and query answers with a MatrixCursor.
package bykvm_19do.bykvm_19do.bykvm_if122.bykvm_try19.bykvm_if122.bykvm_19do.bykvm_for12.bykvm_19do;

import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.text.TextUtils;

import bykvm_19do.bykvm_19do.bykvm_for12.bykvm_19do.bykvm_19do.bykvm_for12.bykvm_19do.bykvm_if122.bykvm_if122.a_2;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class d_2 implements a_2 {
    private static final Pattern TERM = Pattern.compile("\\s*(\\w+)\\s*=\\s*\\?\\s*");
    private final Map<String, List<Map<String, Object>>> tables = new HashMap<>();
    private long nextId;

    /** insert: stores the values as a new row with a fresh _id and returns the row's Uri. */
    @Override
    public synchronized Uri a(Uri uri, ContentValues values) {
        Map<String, Object> row = new LinkedHashMap<>();
        long id = ++nextId;
        row.put("_id", id);
        if (values != null) for (String key : values.keySet()) row.put(key, values.get(key));
        table(uri).add(row);
        return ContentUris.withAppendedId(tableUri(uri), id);
    }

    /** getType: a row type for a Uri ending in an id, else a directory type. */
    @Override
    public String a(Uri uri) {
        String kind = rowId(uri) != null ? "vnd.android.cursor.item/" : "vnd.android.cursor.dir/";
        return kind + "vnd." + uri.getAuthority() + "." + tableUri(uri).getLastPathSegment();
    }

    /** update: puts the values into every matching row and returns their count. */
    @Override
    public synchronized int a(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        List<Map<String, Object>> rows = matching(uri, selection, selectionArgs);
        for (Map<String, Object> row : rows) {
            if (values != null) for (String key : values.keySet()) row.put(key, values.get(key));
        }
        return rows.size();
    }

    /** query: the matching rows, with the projection's columns or every column of the table. */
    @Override
    public synchronized Cursor a(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<Map<String, Object>> rows = matching(uri, selection, selectionArgs);
        String[] columns = projection;
        if (columns == null) {
            Set<String> all = new LinkedHashSet<>();
            all.add("_id");
            for (Map<String, Object> row : table(uri)) all.addAll(row.keySet());
            columns = all.toArray(new String[0]);
        }
        if (!TextUtils.isEmpty(sortOrder)) {
            String[] parts = sortOrder.trim().split("\\s+");
            Comparator<Map<String, Object>> order = Comparator.comparing(r -> String.valueOf(r.get(parts[0])));
            if (parts.length > 1 && parts[1].equalsIgnoreCase("desc")) order = order.reversed();
            rows.sort(order);
        }
        MatrixCursor cursor = new MatrixCursor(columns);
        for (Map<String, Object> row : rows) {
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) values[i] = row.get(columns[i]);
            cursor.addRow(values);
        }
        return cursor;
    }

    /** delete: removes the matching rows and returns their count. */
    @Override
    public synchronized int a(Uri uri, String selection, String[] selectionArgs) {
        List<Map<String, Object>> rows = matching(uri, selection, selectionArgs);
        table(uri).removeAll(rows);
        return rows.size();
    }

    private List<Map<String, Object>> table(Uri uri) {
        return tables.computeIfAbsent(tableUri(uri).toString(), k -> new ArrayList<>());
    }

    private static String rowId(Uri uri) {
        String last = uri.getLastPathSegment();
        return last != null && last.matches("\\d+") ? last : null;
    }

    private static Uri tableUri(Uri uri) {
        if (rowId(uri) == null) return uri;
        String path = uri.getPath();
        return uri.buildUpon().path(path.substring(0, path.lastIndexOf('/'))).build();
    }

    private List<Map<String, Object>> matching(Uri uri, String selection, String[] selectionArgs) {
        Map<String, String> wanted = new LinkedHashMap<>();
        if (rowId(uri) != null) wanted.put("_id", rowId(uri));
        if (!TextUtils.isEmpty(selection)) {
            int arg = 0;
            for (String term : selection.split("(?i)\\s+and\\s+")) {
                Matcher m = TERM.matcher(term);
                if (!m.matches() || selectionArgs == null || arg >= selectionArgs.length) {
                    throw new IllegalArgumentException("unsupported selection: " + selection);
                }
                wanted.put(m.group(1), selectionArgs[arg++]);
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : table(uri)) {
            boolean match = true;
            for (Map.Entry<String, String> w : wanted.entrySet()) {
                match &= w.getValue().equals(String.valueOf(row.get(w.getKey())));
            }
            if (match) rows.add(row);
        }
        return rows;
    }
}
