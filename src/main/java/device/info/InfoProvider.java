package device.info;

/**
 * The install info and state an install request runs on.
 */
public interface InfoProvider extends InstallInfoSource {

    /**
     * False until the info can be sent.
     */
    boolean isReady();

    int getStatus();

    boolean needsRefresh();

    boolean isNewVersion();

    boolean isUpdated();
}
