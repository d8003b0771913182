package device.info;

/**
 * Posted when an install request starts, with the provider's status.
 */
public class InstallEvent {

    public final int status;

    public InstallEvent(int status) {
        this.status = status;
    }
}
