/*
 * Dialog that reports a finished withdrawal, showing a title, the coin amount and optional tips
 * from the string config.
 */
package app.user.page;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meta.source.user.bean.StringJson;
import com.pandas.subdue.romance.R;

import app.ui.BaseDialog;
import app.util.AppConfig;

public class WithdrawSuccessDialog extends BaseDialog implements View.OnClickListener {
    public WithdrawSuccessDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_withdraw_success;
    }

    @Override
    public void initView() {
        setDialogWidth();
        findViewById(R.id.dg_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    /**
     * Shows the dialog and then fills its views. A null or empty title falls back to the
     * configured success text. The tips text and the second button label are set only when tips5
     * is non-empty; otherwise the layout's own tips and button text stay.
     */
    public void showSuccess(String coin, String title) {
        show();
        TextView tv = findViewById(R.id.dg_title);
        if (TextUtils.isEmpty(title)) {
            title = AppConfig.getStringJson().getWithdraw_success();
        }
        tv.setText(title);
        tv = findViewById(R.id.dg_coin);
        tv.setText(coin);
        StringJson json = AppConfig.getStringJson();
        if (!TextUtils.isEmpty(json.getWithdraw_tips5())) {
            tv = findViewById(R.id.dg_tips);
            tv.setText(json.getWithdraw_tips5());
            tv = findViewById(R.id.dg_btn);
            // The button text is changed together with the tips, so both come from config or
            // neither does.
            tv.setText(json.getWithdraw_button2());
        }
    }
}
