/*
 * Receives ad events. Only onClose has to be implemented; click, error and show default to doing
 * nothing.
 */
package ad.model;

public abstract class AdCallback {
    public void onClick() {
    }

    public abstract void onClose(AdResult adResult);

    public void onError(int code, String error) {
    }

    public void onShow() {
    }
}
