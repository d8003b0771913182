/*
 * Receives the anti-cheat token callback and writes the token to the info log.
 */
package app.core;

import android.util.Log;

import com.meta.source.App;
import com.volcengine.mobsecBiz.metasec.listener.ITokenObserver;

/**
 * 火山反作弊token回调管理类
 */
public class TokenObserver implements ITokenObserver {

    public TokenObserver(App application) {

    }

    @Override
    public void onTokenLoaded(String s) {

        Log.i("mumu" , "火山token ： "+ s);
    }
}
