/*
 * Callback interface for plain events and for state events that carry an error flag, module,
 * target and data strings.
 */
package install.core;

/**
 * 事件监听接口。
 */
public interface EventListener {

    void onEvent(String event, String category, String params);

    void onStateEvent(boolean isError, String module, String target, String stateName, String state, String data, String extraData);

}
