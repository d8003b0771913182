package install.core;

/**
 * Made once when InstallManager loads.
 */
public class InstallInitializer {
}
