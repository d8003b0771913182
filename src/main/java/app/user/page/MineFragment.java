/*
 * Builds the "mine" tab: it fills labels from the string config, shows the user's name, id and
 * avatar from UserSession, and opens invite, settings, feedback and withdraw screens on taps. It
 * registers on the app-wide observable kept on App.instance and reacts to two event strings: one
 * refreshes the coin and red balances and one shows or hides the share entries. Balances are also
 * refreshed whenever the fragment becomes visible. The observer is removed in onDestroy, so
 * registration and removal are paired over the fragment's life.
 */
package app.user.page;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.meta.source.App;
import com.meta.source.share.ui.InviteActivity;
import com.meta.source.user.bean.StringJson;
import com.meta.source.user.view.FeedbackEditActivity;
import com.meta.source.user.view.SettingActivity;
import com.meta.source.user.view.WithdrawActivity;
import com.meta.source.widget.ItemSetting;
import com.pandas.subdue.romance.R;

import java.util.Observable;
import java.util.Observer;

import app.event.EventObservable;
import app.share.invite.InviteInputDialog;
import app.ui.BaseFragment;
import app.user.UserSession;
import app.util.AppConfig;
import app.util.DensityUtils;
import app.util.ToastUtils;
import common.net.NetworkRequests;

public class MineFragment extends BaseFragment implements View.OnClickListener, Observer {

    public static final int DEFAULT_CODE = 0;

    /**
     * Share-related views kept as fields because update() toggles their visibility after initView
     * has run.
     */
    public ItemSetting bindShareItem;
    public ItemSetting shareItem;
    public ImageView shareButton;

    @Override
    public void initView() {
        App app = App.instance;
        // The observable is created lazily here if no one has made it yet, so this fragment can
        // register even when it is the first observer.
        if (app.observable == null) {
            app.observable = new EventObservable();
        }
        app.observable.addObserver(this);
        View statusBar = findView(R.id.status_bar);
        // The spacer view is set to the status bar height so content starts below it.
        statusBar.getLayoutParams().height = DensityUtils.getStatusBarHeight(getContext());
        StringJson stringJson = AppConfig.getStringJson();
        ((TextView) findView(R.id.tv_title1)).setText(stringJson.getMine_title1());
        ((TextView) findView(R.id.tv_title2)).setText(stringJson.getMine_title2());
        ((TextView) findView(R.id.tv_btn1)).setText(stringJson.getMine_withdraw());
        ((TextView) findView(R.id.tv_btn2)).setText(stringJson.getMine_withdraw());
        shareButton = (ImageView) findView(R.id.btn_share);
        shareButton.setOnClickListener(this);
        bindShareItem = (ItemSetting) findView(R.id.item_bind_share);
        shareItem = (ItemSetting) findView(R.id.item_share);
        ItemSetting feedbackItem = (ItemSetting) findView(R.id.item_feedback);
        ItemSetting settingItem = (ItemSetting) findView(R.id.item_setting);
        bindShareItem.setTitle(stringJson.getMine_share_edit());
        shareItem.setTitle(stringJson.getMine_share());
        feedbackItem.setTitle(stringJson.getMine_feedback());
        settingItem.setTitle(stringJson.getMine_setting());
        bindShareItem.setOnClickListener(this);
        shareItem.setOnClickListener(this);
        feedbackItem.setOnClickListener(this);
        settingItem.setOnClickListener(this);
        findView(R.id.withdraw_coin).setOnClickListener(this);
        findView(R.id.withdraw_share).setOnClickListener(this);
        findView(R.id.user_copy).setOnClickListener(this);
        TextView name = (TextView) findView(R.id.user_name);
        TextView id = (TextView) findView(R.id.user_id);
        ImageView avatar = (ImageView) findView(R.id.user_avatar);
        // The user id is shown as the invite code, and the copy button copies the same id.
        id.setText(String.format("邀请码：%s", UserSession.getInstance().userId));
        name.setText(UserSession.getInstance().nickname);
        NetworkRequests.loadImage(avatar, UserSession.getInstance().avatar, R.mipmap.ic_neqln_default_wbyvfi_circle);
    }

    /**
     * Reads both balances straight from UserSession, so it shows whatever was stored last; it must
     * run on the UI thread as it sets view text.
     */
    public final void refreshMoney() {
        ((TextView) findView(R.id.coin_money)).setText(UserSession.getInstance().coinMoney);
        ((TextView) findView(R.id.red_money)).setText(UserSession.getInstance().redMoney);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void onClick(View v) {
        // Branches that open a screen set intent and break to the shared startActivity call; the
        // dialog and copy branches return early.
        Intent intent;
        switch (v.getId()) {
            // The share list item and the share button both open the invite screen.
            case R.id.item_share:
            case R.id.btn_share:
                intent = new Intent(getContext(), InviteActivity.class);
                break;
            case R.id.item_bind_share:
                new InviteInputDialog(getContext()).show();
                return;
            case R.id.item_setting:
                intent = new Intent(getContext(), SettingActivity.class);
                break;
            case R.id.item_feedback:
                intent = new Intent(getContext(), FeedbackEditActivity.class);
                break;
            case R.id.user_copy:
                // The toast is shown only when copying reports success.
                if (AppConfig.copyToClipboard(getContext(), UserSession.getInstance().userId)) {
                    ToastUtils.show(AppConfig.getStringJson().getWithdraw_copy(), Toast.LENGTH_SHORT);
                }
                return;
            case R.id.withdraw_coin:
                intent = new Intent(getContext(), WithdrawActivity.class);
                break;
            case R.id.withdraw_share:
                intent = new Intent(getContext(), WithdrawActivity.class);
                // Both withdraw buttons open the same screen; the share one adds scene=1, while
                // the coin one passes no extra.
                intent.putExtra("scene", 1);
                break;
            default:
                return;
        }
        startActivity(intent);
    }

    @Override
    public void onVisible() {
        refreshMoney();
    }

    @Override
    public void onDestroy() {
        // Unregistering here stops the shared observable from calling a destroyed fragment; a null
        // observable means nothing was registered.
        Observable observable = App.instance.observable;
        if (observable != null) {
            observable.deleteObserver(this);
        }
        super.onDestroy();
    }

    @Override
    public void update(Observable observable, Object arg) {
        // Only String events are handled; any other argument, or an unknown string, is ignored.
        if (arg != null && arg instanceof String) {
            String type = (String) arg;
            if ("money_changed".equals(type)) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        refreshMoney();
                    }
                };
                // The balance refresh is posted to the activity's UI thread, and is dropped if the
                // fragment has no activity.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(runnable);
                }
            } else if ("update_share".equals(type)) {
                // One flag drives all three share views; when sharing is off they become GONE and
                // take no space.
                int visibility = UserSession.getInstance().shareEnabled ? View.VISIBLE : View.GONE;
                shareButton.setVisibility(visibility);
                bindShareItem.setVisibility(visibility);
                shareItem.setVisibility(visibility);
            }
        }
    }
}
