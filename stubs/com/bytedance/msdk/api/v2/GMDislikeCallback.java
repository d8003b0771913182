// Stand-in for the GroMore SDK (com.bytedance.msdk): the dislike events of an express ad, as DislikeListener implements them.
package com.bytedance.msdk.api.v2;

public interface GMDislikeCallback {
    void onShow();

    void onSelected(int position, String value);

    void onCancel();

    void onRefuse();
}
