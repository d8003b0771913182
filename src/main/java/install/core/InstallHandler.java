/*
 * Drives the install-info request. install checks whether the info provider is ready. If it is,
 * install builds a DefaultInstallRequest and runs it on the ThreadHelper executor as an
 * InstallTask. If it is not, install posts TRIGGER to try again one second later. An InstallTask
 * that fails to send posts RETRY back to this handler, and handleMessage reruns the request until
 * its done flag is set. All messages are handled on the ThreadHelper looper.
 */
package install.core;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import device.info.EventHub;
import device.info.EventReporter;
import device.info.InfoProvider;
import device.info.InstallEvent;
import device.info.NetworkClient;
import device.info.ProfileEvent;

/**
 *  InstallHandler.java —— 触发并串联整个安装信息获取过程
 */
public class InstallHandler implements Handler.Callback {
    static final int RETRY = 1235;
    private static final int TRIGGER = 1234;
    public final InstallSettings config;
    public final Handler handler;
    public final NetworkClient networkClient;
    public final InfoProvider infoProvider;

    public final ContextHolder contextHolder;
    public LaunchCallback launchCallback;

    public final AtomicBoolean started = new AtomicBoolean(false);



    public InstallHandler(InstallSettings config,
                   InfoProvider infoProvider,
                   NetworkClient networkClient,
                   LaunchCallback launchCallback) {
        this.config = config;
        this.infoProvider = infoProvider;
        this.networkClient = networkClient;
        // Uses the shared ThreadHelper looper with this object as callback, so TRIGGER and RETRY
        // are handled on that thread and not on the caller's thread.
        this.handler = new Handler(ThreadHelper.getLooper(), this);
        this.launchCallback = launchCallback;

        contextHolder = new ContextHolder(config.context);
    }

    /*
     * Re-sends the task so that it runs without delay.
     */
    @AnyThread
    public final void sendTask(InstallRequest task) {
        if (handler != null && task != null) {
            // removeMessages matches the task object itself, so a RETRY already queued for this
            // request is dropped and the request is not run twice.
            handler.removeMessages(RETRY, task);
            task.delayMs = 0L;
            handler.sendMessage(handler.obtainMessage(RETRY, task));
        }
    }



    public final void install(LaunchCallback launchCallback, boolean sendToServer) {
        InstallInfo info = infoProvider.getInstallInfo();
        // The report is made before the readiness check, so it fires again on every TRIGGER retry.
        EventReporter.getInstance().onEvent(info.appId, info.channel, info.deviceId);
        // ProfileEvent is posted only when both appId and channel are non-empty.
        if (!TextUtils.isEmpty(info.appId) && !TextUtils.isEmpty(info.channel)) {
            EventHub.post(new ProfileEvent(info));
        }
        if (infoProvider.isReady()) {
            InstallRequest request = new DefaultInstallRequest(config, infoProvider, launchCallback, networkClient);
            EventHub.post(new InstallEvent(infoProvider.getStatus()));
            // The delay is cleared when the send is forced or the provider reports a refresh, a
            // new version or an update. Otherwise delayMs keeps whatever value the request starts
            // with.
            if (sendToServer || infoProvider.needsRefresh() || infoProvider.isNewVersion() || infoProvider.isUpdated()) {
                request.delayMs = 0L;
            }
            ThreadHelper.execute(new InstallTask(this, request));
        } else {
            // Clearing old triggers leaves at most one pending. For example, install(cb, true)
            // followed by install(cb, false) before the provider is ready leaves only the false
            // trigger queued.
            handler.removeMessages(TRIGGER);
            handler.sendMessageDelayed(handler.obtainMessage(TRIGGER, sendToServer), 1000L);
        }

    }


    @Override
    public boolean handleMessage(@NonNull Message msg) {
        switch (msg.what) {
            case TRIGGER:
                boolean force = (boolean) msg.obj;
                // The retry uses the stored launchCallback field, which may differ from the
                // callback passed to the original install call.
                install(launchCallback, force);
                break;
            case RETRY: {
                InstallRequest task = (InstallRequest) msg.obj;
                Objects.requireNonNull(config);
                // A request that completed after this RETRY was posted is skipped.
                if (!task.done) {
                    ThreadHelper.execute(new InstallTask(this, task));
                }
                break;
            }
            default:
                break;
        }
        // Returning false makes Handler fall through to its own handleMessage, which does nothing
        // for a plain Handler.
        return false;
    }










    /**
     * Pairs the config's context with a synchronized set of weak references and a released flag
     * that starts as false.
     */
    public static class ContextHolder {

        public final Set<WeakReference<?>> refs;
        public final Context context;
        public final AtomicBoolean released;

        public ContextHolder(Context context) {
            refs = Collections.synchronizedSet(new HashSet<WeakReference<?>>());
            released = new AtomicBoolean(false);
            this.context = context;
        }

    }
}
