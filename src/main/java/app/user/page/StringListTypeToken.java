/*
 * Gson type token for List<String>; subclassing keeps the generic argument so Gson can read it
 * from the superclass at runtime.
 */
package app.user.page;

import com.google.gson.reflect.TypeToken;
import com.meta.source.user.view.FeedbackSelectActivity;

import java.util.List;

public class StringListTypeToken extends TypeToken<List<String>> {
    public StringListTypeToken(FeedbackSelectActivity activity) {
    }
}
