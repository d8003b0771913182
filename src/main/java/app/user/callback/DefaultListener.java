package app.user.callback;

import app.util.AppConfig;

/**
 * Adds no members, so only the interface's own default behaviour applies.
 */
public class DefaultListener implements AppConfig.ConfigListener {
}
