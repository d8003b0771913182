// Stand-in for the Volcengine security SDK (com.volcengine): the observer of the device token.
// Without a licence no token is made, so the stand-in never calls it.
package com.volcengine.mobsecBiz.metasec.listener;

public interface ITokenObserver {
    void onTokenLoaded(String token);
}
