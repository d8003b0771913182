package device.info;

/**
 * The install implementation in use; DefaultInstallImpl adds nothing to it.
 */
public interface InstallImpl {

    class DefaultInstallImpl implements InstallImpl {
    }
}
