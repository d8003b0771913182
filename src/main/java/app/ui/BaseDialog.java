/*
 * Base dialog that sets the subclass layout and calls initView from its constructor. It offers
 * helpers that size the window, and a one-shot dismiss callback that receives dismissResult.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;

import app.util.DensityUtils;

public abstract class BaseDialog extends AppCompatDialog {
    public BaseDialog(Context context) {
        // getLayoutId and initView run inside this constructor, before the subclass's own field
        // initializers, so those fields are not yet set when they run.
        super(context);
        setContentView(getLayoutId());
        initView();
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public void setDialogWidth() {
        // Subtracts 72dp of margin from the display width.
        setWidth(DensityUtils.dp2px(72.0F));
    }

    /**
     * margin is the amount subtracted from the display width, in pixels.
     */
    public void setWidth(int margin) {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        params.width = windowManager.getDefaultDisplay().getWidth() - margin;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
    }

    public int setTransparentBackground(float alpha) {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        // Alpha is scaled to 0–255 and truncated. For example, 0.5 gives 127, producing a
        // semi-transparent black backdrop.
        window.setBackgroundDrawable(new ColorDrawable(Color.argb((int) (alpha * 255.0F), 0, 0, 0)));
        params.gravity = Gravity.CENTER;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        );
        // Always returns MATCH_PARENT, which is -1, not a pixel width.
        return params.width;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (dismissCallback != null) {
            // The field is cleared before the callback runs, so it fires at most once even if
            // dismiss is called again, including from inside the callback.
            DismissCallback callback = dismissCallback;
            dismissCallback = null;
            callback.onDismiss(dismissResult);
        }
    }

    /**
     * Set this before calling dismiss so the callback receives it.
     */
    public int dismissResult;
    public DismissCallback dismissCallback;

    public interface DismissCallback {
        void onDismiss(int result);
    }

}
