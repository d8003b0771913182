/*
 * Shows a dialog whose title and body come from the shared string config, with links in the body
 * text clickable, and a close button that dismisses it.
 */
package app.user.page;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.pandas.subdue.romance.R;

import app.ui.BaseDialog;
import app.util.AppConfig;
import app.util.DensityUtils;

public class AgeDialog extends BaseDialog implements View.OnClickListener {
    public AgeDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_age;
    }

    @Override
    public void initView() {
        // Width is passed as 60 dp converted to pixels for the current screen density.
        setWidth(DensityUtils.dp2px(60.0F));
        findViewById(R.id.dialog_close).setOnClickListener(this);
        TextView tv = findViewById(R.id.dialog_content);
        tv.setText(AppConfig.getStringJson().getLogin_tips2());
        // Without LinkMovementMethod, links in the tips text would show but not respond to taps.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv = findViewById(R.id.dg_title);
        tv.setText(AppConfig.getStringJson().getLogin_tips3());
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
