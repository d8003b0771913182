package install.core;

/**
 * Handed to the install request that a launch starts.
 */
public interface LaunchCallback {
}
