/*
 * Shows a dialog where the user types an invite code and submits it for binding, with every
 * visible text taken from AppConfig's string config. Submit trims the input and shows the hint as
 * a toast when the code is empty. Otherwise it calls NetworkRequests.bindShare. The dialog closes
 * only on success, so after a failure the user can correct the code and retry.
 */
package app.share.invite;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.net.callback.ApiCallback;
import app.ui.BaseDialog;
import app.util.AppConfig;
import app.util.ToastUtils;

import com.pandas.subdue.romance.R;
import common.net.NetworkRequests;

public class InviteInputDialog extends BaseDialog {

    public InviteInputDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_invite_input;
    }

    @Override
    public void initView() {
        setDialogWidth();
        findViewById(R.id.dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView dialogTitle = findViewById(R.id.title_tv);
        dialogTitle.setText(AppConfig.getStringJson().getBind_title());
        TextView codeDesc = findViewById(R.id.code_desc);
        codeDesc.setText(AppConfig.getStringJson().getInvite_code_desc());
        final EditText codeInput = findViewById(R.id.invite_code_input);
        codeInput.setHint(AppConfig.getStringJson().getBind_tips2());
        final TextView submitBtn = findViewById(R.id.invite_code_submit);
        submitBtn.setText(AppConfig.getStringJson().getSubmit_btn1());
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes input of only spaces count as empty, so it is never sent.
                String code = codeInput.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    // The input hint doubles as the empty-input warning, so both always show the
                    // same text.
                    ToastUtils.show(AppConfig.getStringJson().getBind_tips2());
                } else {
                    NetworkRequests.bindShare(code, getContext(), new ApiCallback() {
                        // Inside this callback the int parameter code shadows the outer invite
                        // code string.
                        @Override
                        public void onFailure(int code, String message) {
                            // On failure the dialog stays open with the typed code intact, and the
                            // server message is shown as is.
                            ToastUtils.show(message);
                        }

                        @Override
                        public void onSuccess(Object data) {
                            // The success toast comes before dismiss, so the confirmation is
                            // visible while the dialog closes.
                            ToastUtils.show(AppConfig.getStringJson().getBind_tips());
                            dismiss();
                        }
                    });
                }
            }
        });
    }
}
