package app.user.api;

import com.meta.source.net.bean.BaseBean;
import com.meta.source.upgrade.bean.UpgradeInfo;
import com.meta.source.user.bean.AnswerData;
import com.meta.source.user.bean.AppConfigBean;
import com.meta.source.user.bean.GoldReceive;
import com.meta.source.user.bean.NotesBean;
import com.meta.source.user.bean.UserInfo;
import com.meta.source.user.bean.WithdrawalBean;
import com.meta.source.user.bean.WxBindInfo;

import io.reactivex.Observable;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit service for the user, config, reward and withdrawal endpoints. Paths resolve against
 * the base URL of the Retrofit instance that creates it.
 */
public interface UserApi {

    /**
     * Calls without parameters are plain POSTs with no form body.
     */
    @POST("user/get_config")
    Observable<BaseBean<AppConfigBean>> getAppConfig();

    /**
     * This is the only GET, sent with query parameters. It returns a call type instead of an
     * Observable, so it is enqueued with a callback rather than subscribed.
     */
    @GET("qhbupadlogs.json")
    Call<Void> uploadLogs(@Query("data") String data,
            @Query("timestamp") String timestamp);

    @FormUrlEncoded
    @POST("user/login")
    Observable<BaseBean<UserInfo>> login(@Field("install_zhi_fu_bao") String install_zhi_fu_bao,
            @Field("huo_shan_token") String huo_shan_token);

    @POST("user/version_compare")
    Observable<BaseBean<UpgradeInfo>> checkUpgrade();

    @FormUrlEncoded
    @POST("coin_video/withdrawals_record")
    Observable<BaseBean<NotesBean>> getWithdrawalsRecord(@Field("data_type") String data_type);

    @FormUrlEncoded
    @POST("user/feedback")
    Observable<BaseBean<JSONObject>> submitFeedback(@Field("content") String content,
            @Field("opinion") String opinion);

    /**
     * Every value travels as a string, so callers convert numbers and flags before calling.
     */
    @FormUrlEncoded
    @POST("user/bind_weixinpay_nonephone")
    Observable<BaseBean<WxBindInfo>> bindWeixinPay(@Field("auth_info") String auth_info,
            @Field("rs") String rs,
            @Field("source") String source,
            @Field("huo_shan_token") String huo_shan_token);

    @FormUrlEncoded
    @POST("coin_video/with_draw_coin")
    Observable<BaseBean<WithdrawalBean>> withdrawCoin(@Field("rs") String rs,
            @Field("money_id") String money_id,
            @Field("huo_shan_token") String huo_shan_token);

    @FormUrlEncoded
    @POST("coin_video/report")
    Observable<BaseBean<JSONObject>> reportCoinVideo(@Field("sensors") String sensors,
            @Field("current_voltage") String current_voltage,
            @Field("reset_time") String reset_time);

    /**
     * Form fields are matched by name, so all twelve arguments must be given in this parameter
     * order.
     */
    @FormUrlEncoded
    @POST("coin_video/receive_coin")
    Observable<BaseBean<GoldReceive>> receiveCoin(@Field("trans_id") String trans_id,
            @Field("video_code") String video_code,
            @Field("btn_index") String btn_index,
            @Field("cpm") String cpm,
            @Field("ad_source") String ad_source,
            @Field("prime_rit") String prime_rit,
            @Field("preview_time") String preview_time,
            @Field("click_time") String click_time,
            @Field("suspension") String suspension,
            @Field("reward_click_note") String reward_click_note,
            @Field("click_adv") String click_adv,
            @Field("huo_shan_token") String huo_shan_token);


    @FormUrlEncoded
    @POST("coin_video/report_media_ad")
    Observable<BaseBean<JSONObject>> reportMediaAd(@Field("ad_data") String ad_data);

    @FormUrlEncoded
    @POST("money/with_draw_coupon")
    Observable<BaseBean<WithdrawalBean>> withdrawCoupon(@Field("apply_amount") String apply_amount,
            @Field("data_type") String data_type);

    @FormUrlEncoded
    @POST("user/report_risk_permissions")
    Observable<BaseBean<JSONObject>> reportRiskPermissions(@Field("game_version") String game_version,
            @Field("title") String title,
            @Field("describe") String describe);

    /**
     * Both answer endpoints carry game_version, so index and reward requests should send the same
     * value.
     */
    @FormUrlEncoded
    @POST("answer/index")
    Observable<BaseBean<AnswerData>> getAnswerIndex(@Field("game_version") String game_version);

    @FormUrlEncoded
    @POST("answer/reward")
    Observable<BaseBean<AnswerData>> submitAnswerReward(@Field("game_version") String game_version,
            @Field("checkpoint_id") String checkpoint_id,
            @Field("rs") String rs,
            @Field("answer_index") String answer_index);

    @FormUrlEncoded
    @POST("user/report_package")
    Observable<BaseBean<JSONObject>> reportPackage(@Field("game_version") String game_version,
            @Field("packages") String packages);

    @FormUrlEncoded
    @POST("statistics/report_visit")
    Observable<BaseBean<JSONObject>> reportVisit(@Field("position") String position);

}
