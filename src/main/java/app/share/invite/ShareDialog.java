/*
 * Presents a share dialog with four modes picked by a radio group: a poster for two app targets, a
 * QR code, and a link. The checked radio sets shareTarget (0 or 1 for the apps, 2 for QR, 3 for
 * link), and the main button reads that value on click. The QR mode renders its layout into a
 * bitmap for ShareListener.shareImage. The link mode copies shareUrl, and the app modes call
 * shareListener.shareLink. The rendered bitmap is cached in qrBitmap and recycled when the dialog
 * is dismissed.
 */
package app.share.invite;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.BaseDialog;
import app.user.UserSession;
import app.util.AppConfig;
import app.util.DensityUtils;
import app.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.pandas.subdue.romance.R;

public class ShareDialog extends BaseDialog implements View.OnClickListener {

    /**
     * This bitmap is created on the first QR save and reused after that; onDismiss recycles it and
     * sets it back to null.
     */
    public Bitmap qrBitmap;
    /**
     * Nothing in this class assigns this field, so both copy buttons copy null unless a caller
     * sets it first.
     */
    public String shareUrl;
    public ShareListener listener;
    /**
     * The field starts at 0, so before any radio change the main button uses app target 0.
     */
    public int shareTarget;

    public ShareDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_share;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // The window animation is set in onCreate, before the dialog first appears.
            window.setWindowAnimations(R.style.BottomAnimation);
        }
    }

    @Override
    public void initView() {
        // Back presses close the dialog, but taps outside it do not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        setTransparentBackground(0.75f);
        TextView cancelBtn = this.findViewById(R.id.cancel_action);
        cancelBtn.setText(AppConfig.getStringJson().getShare_cancel());
        cancelBtn.setOnClickListener(this);
        TextView copyBtn = this.findViewById(R.id.share_link_copy);
        copyBtn.setText(AppConfig.getStringJson().getCopy_url());
        copyBtn.setOnClickListener(this);
        final TextView shareBtn = this.findViewById(R.id.share_action);
        shareBtn.setText(AppConfig.getStringJson().getShare_tv());
        shareBtn.setOnClickListener(this);
        final ImageView posterAvatar = this.findViewById(R.id.poster_avatar);
        Context context = getContext();
        String imageUrl = UserSession.getInstance().avatar;
        // The avatar request is made only when both the view and the session avatar URL exist;
        // otherwise the layout's own image stays.
        if (posterAvatar != null && imageUrl != null) {
            try {
                // When the dialog has no context, the avatar view's context is used instead.
                RequestManager requestManager = Glide.with(context == null ? posterAvatar.getContext() : context);
                RequestBuilder<?> request;
                // Only an exact .gif or .GIF suffix selects a GIF request, so a URL ending in .Gif
                // takes the Drawable branch with animation off. Both branches skip the disk cache
                // and use the same default cover as placeholder and error image.
                if (imageUrl.endsWith(".gif") || imageUrl.endsWith(".GIF")) {
                    RequestBuilder<?> builder = requestManager.asGif();
                    builder.load(imageUrl);
                    request = builder.error(R.mipmap.ic_givuuu_default_aiipqn_cover)
                            .placeholder(R.mipmap.ic_givuuu_default_aiipqn_cover).diskCacheStrategy(DiskCacheStrategy.NONE);
                } else {
                    RequestBuilder<?> builder = requestManager.as(Drawable.class);
                    builder.load(imageUrl);
                    request = builder.placeholder(R.mipmap.ic_givuuu_default_aiipqn_cover)
                            .error(R.mipmap.ic_givuuu_default_aiipqn_cover).diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate();
                }
                request.into(posterAvatar);
            } catch (RuntimeException r) {
                r.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        TextView codeView = this.findViewById(R.id.poster_code);
        // The my_invite text is used as a format pattern with the user id as argument; for
        // example, "Code: %s" with id 123 would read "Code: 123".
        String inviteCode = String.format(
                AppConfig.getStringJson().getMy_invite(), UserSession.getInstance().userId);
        codeView.setText(inviteCode);
        TextView qrDesc = this.findViewById(R.id.qrcode_desc);
        qrDesc.setText(AppConfig.getStringJson().getQrcode_desc());
        TextView qrDesc1 = this.findViewById(R.id.qrcode_desc1);
        qrDesc1.setText(AppConfig.getStringJson().getQrcode_desc1());
        TextView qrDesc2 = this.findViewById(R.id.qrcode_desc2);
        qrDesc2.setText(AppConfig.getStringJson().getQrcode_desc2());
        TextView linkTitle = this.findViewById(R.id.link_title);
        linkTitle.setText(AppConfig.getStringJson().getLink_title());
        // Recycling frees the cached bitmap's pixels. Clearing the field makes a later save render
        // a fresh image if the dialog is shown again.
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (qrBitmap != null) {
                    qrBitmap.recycle();
                    qrBitmap = null;
                }
            }
        });
        RadioGroup shareGroup = findViewById(R.id.share_group);
        final RelativeLayout posterView = findViewById(R.id.poster_view);
        final LinearLayout qrShareLayout = findViewById(R.id.qrshare_ly);
        final LinearLayout linkShareLayout = findViewById(R.id.link_share_ly);
        // Each mode makes exactly one of the poster, QR and link layouts visible, relabels the
        // main button and sets shareTarget.
        shareGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.share_qrcode) {
                    posterView.setVisibility(View.GONE);
                    qrShareLayout.setVisibility(View.VISIBLE);
                    linkShareLayout.setVisibility(View.GONE);
                    shareBtn.setText(AppConfig.getStringJson().getSave_qrcode());
                    shareTarget = 2;
                } else if (checkedId == R.id.share_link) {
                    posterView.setVisibility(View.GONE);
                    qrShareLayout.setVisibility(View.GONE);
                    linkShareLayout.setVisibility(View.VISIBLE);
                    shareBtn.setText(AppConfig.getStringJson().getCopy_url());
                    shareTarget = 3;
                } else {
                    posterView.setVisibility(View.VISIBLE);
                    qrShareLayout.setVisibility(View.GONE);
                    linkShareLayout.setVisibility(View.GONE);
                    shareBtn.setText(AppConfig.getStringJson().getShare_tv());
                    // Any other checked id falls to this poster branch with target 0. That
                    // includes -1, which RadioGroup reports when the check is cleared.
                    shareTarget = checkedId == R.id.share_qq ? 1 : 0;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // One handler serves the cancel, main and copy buttons, told apart by view id.
        int id = v.getId();
        if (id == R.id.cancel_action) {
            this.dismiss();
        } else if (id == R.id.share_action) {
            if (shareTarget == 2) { // 保存二维码到相册
                if (listener != null) {
                    // The QR layout is drawn only once while qrBitmap is set; later saves pass the
                    // same bitmap again.
                    if (qrBitmap == null) {
                        View qrCodeLy = findViewById(R.id.qrcode_ly2);
                        int defaultWidth = DensityUtils.dp2px(180f);
                        int defaultHeight = DensityUtils.dp2px(202f);
                        int qrCodeWidth = qrCodeLy.getWidth();
                        int qrCodeHeight = qrCodeLy.getHeight();
                        // A width of 0 means the layout has not been laid out yet, so both sizes
                        // fall back to the 180 by 202 dp defaults. Only the width is checked.
                        if (qrCodeWidth == 0) {
                            qrCodeWidth = defaultWidth;
                            qrCodeHeight = defaultHeight;
                        }
                        // ARGB_4444 uses 2 bytes per pixel, so a 500 by 600 pixel layout takes
                        // 600,000 bytes.
                        Bitmap bitmap = Bitmap.createBitmap(
                                qrCodeWidth, qrCodeHeight, Bitmap.Config.ARGB_4444);
                        // Drawing the view onto a canvas backed by the bitmap captures what the QR
                        // layout shows at that moment.
                        qrCodeLy.draw(new Canvas(bitmap));
                        qrBitmap = bitmap;
                    }
                    listener.shareImage(qrBitmap);
                }
            } else if (shareTarget == 3) { // 复制链接
                // The link mode copies the link and shows a toast without needing a listener.
                AppConfig.copyToClipboard(getContext(), shareUrl);
                ToastUtils.show(AppConfig.getStringJson().getUrl_copy());
            } else if (listener != null) { // 分享到微信或QQ
                // Targets 0 and 1 reach this branch; with no listener set, the tap does nothing.
                listener.shareLink(shareTarget);
            }
        } else if (id == R.id.share_link_copy) { // 复制链接按钮
            // This copy button works in every mode, whatever shareTarget is.
            AppConfig.copyToClipboard(getContext(), shareUrl);
            ToastUtils.show(AppConfig.getStringJson().getUrl_copy());
        }
    }

    /**
     * Receives the share actions the dialog does not finish itself: the rendered QR bitmap and the
     * app target number.
     */
    public interface ShareListener {

        /**
         * The bitmap passed here is recycled when the dialog is dismissed, so anyone holding it
         * after that holds a recycled bitmap.
         */
        void shareImage(Bitmap bitmap);

        // target: 0 微信, 1 QQ
        void shareLink(int target);
    }
}
