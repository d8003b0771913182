package install.core;

/**
 * One install request, run by InstallTask until it is done.
 */
public abstract class InstallRequest {

    public long delayMs;
    public volatile boolean done;
    public final RetryConfig retryConfig = new RetryConfig(1000L);

    /**
     * Makes one attempt; true when it succeeded.
     */
    public abstract boolean send();

    public RetryConfig getRetryConfig() {
        return retryConfig;
    }

    /**
     * The wait before the next attempt.
     */
    public static class RetryConfig {

        public final long delayMs;

        public RetryConfig(long delayMs) {
            this.delayMs = delayMs;
        }
    }
}
