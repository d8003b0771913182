/*
 * Dialog with two buttons that cannot be dismissed by back press or outside touch, so one of the
 * buttons must close it.
 */
package app.user.page;

import android.content.Context;
import android.view.View;

import com.pandas.subdue.romance.R;

import app.ui.BaseDialog;

public class QqDialog extends BaseDialog {

    public QqDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_qq;
    }

    @Override
    public void initView() {
        setDialogWidth();
        // With both cancel paths off, the close and action buttons are the only ways out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button reports 1001 and the action button 1002 before dismissing; a
                // null callback just dismisses.
                if (dismissCallback != null) {
                    dismissCallback.onDismiss(1001);
                }
                dismiss();
            }
        });
        findViewById(R.id.btn_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dismissCallback != null) {
                    dismissCallback.onDismiss(1002);
                }
                dismiss();
            }
        });
    }
}
