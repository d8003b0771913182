/*
 * A BaseDialog for coins just received. initView sets the width, puts the coin tip from
 * strings.json in the title, and makes the button dismiss the dialog. showReward writes the coins
 * and shows it.
 */
package app.answer.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.ui.BaseDialog;
import app.util.AppConfig;

import com.pandas.subdue.romance.R;

/**
 * Shows the coins just received; its button closes it.
 */
public class RewardCoinResultDialog extends BaseDialog {

    public RewardCoinResultDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_reward_coin;
    }

    @Override
    public void initView() {
        this.setDialogWidth();
        ((TextView) this.findViewById(R.id.dg_title)).setText(AppConfig.getStringJson().getCoin_tips());
        this.findViewById(R.id.dg_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * scene is not read. coin is shown as given with a plus sign, so "50" shows as "+50".
     */
    public void showReward(String coin, String scene) {
        ((TextView) this.findViewById(R.id.dg_coin)).setText("+" + coin);
        this.show();
    }
}
