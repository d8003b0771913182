package device.info;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the latest event of each type posted, for whoever looks later.
 */
public final class EventHub {

    public static final Map<Class<?>, Object> latest = new ConcurrentHashMap<>();

    public static void post(Object event) {
        latest.put(event.getClass(), event);
    }
}
