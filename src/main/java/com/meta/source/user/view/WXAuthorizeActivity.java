/*
 * Full-screen activity that receives authorisation replies from the opensdk and forwards them to
 * WechatLogin. onCreate builds an IWXAPI with WechatLogin's appId and passes the launch intent to
 * handleIntent, which calls onReq or onResp on this object. onResp closes the screen in every
 * branch. It either hands the auth code to WechatLogin's callback or reports a failure code.
 */
package com.meta.source.user.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import app.net.callback.ApiCallback;
import app.user.WechatLogin;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXAuthorizeActivity extends AppCompatActivity implements IWXAPIEventHandler {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        IWXAPI api = WXAPIFactory.createWXAPI(this, WechatLogin.getInstance().appId, false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Denied, cancelled and other errors each call notifyFailure with their own code (1199,
        // 1198, 1197) and errStr. Calling finish first only schedules the close, so the notify
        // still runs.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                finish();
                WechatLogin.getInstance().notifyFailure(1199, baseResp.errStr);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                finish();
                WechatLogin.getInstance().notifyFailure(1198, baseResp.errStr);
                break;
            case BaseResp.ErrCode.ERR_OK:
                if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                    getCode((SendAuth.Resp) baseResp);
                } else {
                    // A successful reply of any other type closes the screen without calling back.
                    finish();
                }
                break;
            default:
                finish();
                WechatLogin.getInstance().notifyFailure(1197, baseResp.errStr);
                break;
        }
    }

    /**
     * Passes result.code to WechatLogin's current callback if one is set, then closes; with no
     * callback set, the code is dropped.
     */
    private void getCode(SendAuth.Resp result) {
        String code = result.code;
        if (result.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            ApiCallback callback = WechatLogin.getInstance().callback;
            if (callback != null) {
                callback.onSuccess(code);
            }
            finish();
        }
    }
}
