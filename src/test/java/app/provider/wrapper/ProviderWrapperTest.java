/*
 * Checks two content-provider paths against one ads URI: DefaultProvider storing rows itself, and
 * ProviderWrapper handing each call to a d_2 delegate, or answering empty when built with none.
 * Both tests build rows with values and read results with rows, which flattens a cursor into one
 * string so a whole result set can be compared in a single assertion.
 */
package app.provider.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import bykvm_19do.bykvm_19do.bykvm_if122.bykvm_try19.bykvm_if122.bykvm_19do.bykvm_for12.bykvm_19do.d_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProviderWrapperTest {
    static final Uri ADS = Uri.parse("content://com.pandas.subdue.romance.ad/ads");

    /**
     * Builds a two-column row in which both columns are strings, so shown is stored as the text
     * "0" or "1" and selections compare against text.
     */
    static ContentValues values(String code, String shown) {
        ContentValues values = new ContentValues();
        values.put("code", code);
        values.put("shown", shown);
        return values;
    }

    /**
     * Reads only the first two columns of each row, so callers must project code and then shown.
     * Each pair ends with a space, so rows b2/1 and a1/0 give "b2=1 a1=0 ", and an empty cursor
     * gives "".
     */
    static String rows(Cursor cursor) {
        StringBuilder rows = new StringBuilder();
        while (cursor.moveToNext()) {
            rows.append(cursor.getString(0)).append('=').append(cursor.getString(1)).append(' ');
        }
        return rows.toString();
    }

    @Test
    public void defaultProviderStoresUpdatesQueriesAndDeletesRows() {
        DefaultProvider provider = new DefaultProvider();
        Uri first = provider.insert(ADS, values("a1", "0"));
        provider.insert(ADS, values("b2", "0"));
        assertEquals(1, provider.update(ADS, values("b2", "1"), "code = ?", new String[]{"b2"}));
        // The descending sort puts b2 before a1, and the result also shows that the earlier update
        // changed only b2.
        assertEquals("b2=1 a1=0 ", rows(provider.query(ADS, new String[]{"code", "shown"}, null, null, "code desc")));
        // The URI returned by insert names a single row, so its type is the item form rather than
        // the directory form that ADS gets in the second test.
        assertEquals("vnd.android.cursor.item/vnd.com.pandas.subdue.romance.ad.ads", provider.getType(first));
        // Deleting by the row URI with no selection removes only that row and leaves b2.
        assertEquals(1, provider.delete(first, null, null));
        assertEquals("b2=1 ", rows(provider.query(ADS, new String[]{"code", "shown"}, null, null, null)));
    }

    @Test
    public void wrapperHandsEachCallToItsDelegateAndAnswersEmptyWithoutOne() {
        ProviderWrapper wrapper = new ProviderWrapper(new d_2());
        Uri row = wrapper.insert(ADS, values("c3", "0"));
        // Updating through the row URI returned by the wrapper's insert must reach that same row
        // in the delegate.
        assertEquals(1, wrapper.update(row, values("c3", "1"), null, null));
        assertEquals("c3=1 ", rows(wrapper.query(ADS, new String[]{"code", "shown"}, "shown = ?", new String[]{"1"}, null)));
        assertEquals("vnd.android.cursor.dir/vnd.com.pandas.subdue.romance.ad.ads", wrapper.getType(ADS));
        assertEquals(1, wrapper.delete(ADS, "code = ?", new String[]{"c3"}));

        // With a null delegate no call throws: insert, getType and query answer null, and update
        // and delete answer zero.
        ProviderWrapper empty = new ProviderWrapper(null);
        assertNull(empty.insert(ADS, values("d4", "0")));
        assertNull(empty.getType(ADS));
        assertNull(empty.query(ADS, null, null, null, null));
        assertEquals(0, empty.update(ADS, values("d4", "1"), null, null));
        assertEquals(0, empty.delete(ADS, null, null));
    }
}
