/*
 * Declares the Retrofit endpoints for the share feature. Each call returns an RxJava Observable of
 * a BaseBean envelope, so callers choose threads and subscribe themselves, as
 * InviteRecordClickListener does for rewardShare.
 */
package app.share.api;

import com.google.gson.JsonObject;
import com.meta.source.net.bean.BaseBean;
import com.meta.source.share.bean.RewardShareResult;
import com.meta.source.share.bean.ShareIndexBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The server sees the form field names, not the parameter names, so rewardShare sends shareUid
 * under the key share_id.
 */
public interface ShareApi {

    /**
     * 获取分享内容
     */
    @POST("share/index")
    Observable<BaseBean<ShareIndexBean>> getShareIndex();

    /**
     * 绑定邀请码
     * @param shareCode 邀请码
     */
    @FormUrlEncoded
    @POST("share/bind_share")
    Observable<BaseBean<JsonObject>> bindShare(@Field("share_code") String shareCode);

    /**
     * 请求领取现金奖励
     *
     * @param rewardId 奖励id
     * @param shareUid 被邀请用户id
     */
    @FormUrlEncoded
    @POST("share/reward_share")
    Observable<BaseBean<RewardShareResult>> rewardShare(
            @Field("reward_id") String rewardId,
            @Field("share_id") String shareUid
    );

}
