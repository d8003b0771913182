/*
 * Sends install warnings through one static Logger that can be replaced at runtime.
 */
package install.core;

/**
 * The install code's logger.
 */
public final class InstallLog {

    public static volatile Logger logger = new Logger();

    public static void warn(String message) {
        logger.warn(message);
    }
}
