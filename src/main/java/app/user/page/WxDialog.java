/*
 * Confirmation dialog whose title and submit text can come from the string config. It stores 1 in
 * dismissResult when submit is pressed and 0 when close is pressed, then dismisses.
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

public class WxDialog extends BaseDialog implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // A click on any other view leaves dismissResult unchanged before dismissing.
        switch (v.getId()) {
            case R.id.dg_submit:
                dismissResult = 1;
                break;
            case R.id.dg_close:
                dismissResult = 0;
                break;
        }
        dismiss();
    }

    public WxDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_wx;
    }

    @Override
    public void initView() {
        setDialogWidth();
        StringJson json = AppConfig.getStringJson();
        // Title and button text are replaced only when wx_title is non-empty; the button text
        // follows that check even if wx_btn is empty.
        if (!TextUtils.isEmpty(json.getWx_title())) {
            TextView tv = findViewById(R.id.dg_title);
            tv.setText(json.getWx_title());
            tv = findViewById(R.id.dg_submit);
            tv.setText(json.getWx_btn());
        }
        // Click listeners are attached whether or not the texts were replaced.
        findViewById(R.id.dg_submit).setOnClickListener(this);
        findViewById(R.id.dg_close).setOnClickListener(this);
    }
}
