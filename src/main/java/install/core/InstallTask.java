package install.core;

import android.os.Handler;

import java.util.Objects;

/**
 * Runs on the ThreadHelper executor: sends the request, and while it is not done, posts RETRY back
 * to the owner's looper.
 */
public class InstallTask implements Runnable {


    public final InstallHandler owner;
    public final InstallRequest request;

    public InstallTask(InstallHandler owner, InstallRequest request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void run() {
        // Throws NullPointerException when owner has no config, before scheduling anything.
        Objects.requireNonNull(owner.config);
        if (!request.done) {
            request.done = request.send();
        }
        InstallRequest.RetryConfig retryConfig = request.getRetryConfig();
        if (!request.done) {
            Handler handler = owner.handler;
            // The wait comes from the retry config, not request.delayMs.
            handler.sendMessageDelayed(
                    handler.obtainMessage(InstallHandler.RETRY, request),
                    retryConfig.delayMs);
        }
    }
}
