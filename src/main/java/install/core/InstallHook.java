/*
 * Declares no methods, so any class, such as NoOpHook, can implement it.
 */
package install.core;

public interface InstallHook {

    /**
     * 这里提供一个空实现
     */
    class NoOpHook implements InstallHook {
    }
}
