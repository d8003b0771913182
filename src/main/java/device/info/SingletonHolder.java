package device.info;

/**
 * Makes its value on the first get, from that call's params; later gets return the same value. A
 * null value is not kept, so the next get makes it again.
 */
public abstract class SingletonHolder<T> {

    public volatile T instance;

    protected abstract T create(Object... params);

    public final T get(Object... params) {
        if (instance == null) {
            synchronized (this) {
                if (instance == null) {
                    instance = create(params);
                }
            }
        }
        return instance;
    }
}
