package app.user.callback;

import com.google.gson.reflect.TypeToken;
import com.meta.source.user.bean.AdLogConfig;

/**
 * The subclass captures AdLogConfig as a generic type that Gson can read.
 */
public class AdLogConfigTypeToken extends TypeToken<AdLogConfig> {
}
