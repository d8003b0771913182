/*
 * Checked exception for install failures that carries only a message string.
 */
package install.core;

public class InstallException extends Exception {
    public InstallException(String message) {
        super(message);
    }
}
