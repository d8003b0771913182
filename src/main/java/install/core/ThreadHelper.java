/*
 * Supplies the threading shared by install code: one background Looper, a Handler bound to it, and
 * two thread pools created on first use. InstallHandler processes its messages on that looper, and
 * install requests run on the executor behind execute. Each lazy field is created once through
 * double-checked locking on the class. The fields are volatile, so other threads see the finished
 * object.
 */
package install.core;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import device.info.SingletonHolder;

public class ThreadHelper {

    /**
     * Because the Handler is bound to getLooper, anything posted through it runs on the same
     * thread as InstallHandler's messages.
     */
    public static final SingletonHolder<Handler> sHandler = new SingletonHolder<Handler>() {
        @Override
        public Handler create(Object... params) {
            return new Handler(getLooper());
        }
    };

    public static volatile ExecutorService sThreadPool = null;

    public static volatile Looper sLooper = null;

    public static volatile Executor sExecutor = null;

    public static Looper getLooper() {
        // The first check skips the lock once the looper exists. The second check stops two racing
        // threads from each starting a HandlerThread.
        if (sLooper == null) {
            synchronized (ThreadHelper.class) {
                if (sLooper == null) {
                    try {
                        HandlerThread thread = new HandlerThread("bd_install");
                        thread.start();
                        sLooper = thread.getLooper();
                    } catch (Exception e) {
                        // If the HandlerThread cannot be started, use the main thread
                        sLooper = Looper.getMainLooper();
                    }
                }
            }
        }
        return sLooper;
    }

    /**
     * Cached thread pool whose idle threads are kept for 5 seconds.
     */
    @SuppressLint("CI_NotAllowInvokeExecutorsMethods")
    public static ExecutorService getThreadPool() {
        if (sThreadPool == null) {
            synchronized (ThreadHelper.class) {
                if (sThreadPool == null) {
                    // With zero core threads and a SynchronousQueue, each submit is handed to an
                    // idle thread or starts a new one. The pool therefore never queues work and
                    // has no thread limit.
                    sThreadPool = new ThreadPoolExecutor(0, Integer.MAX_VALUE,
                            5L, TimeUnit.SECONDS,
                            new SynchronousQueue<Runnable>());
                }
            }
        }
        return sThreadPool;
    }

    /**
     * executor.execute
     */
    public static void execute(Runnable runnable) {
        if (sExecutor == null) {
            synchronized (ThreadHelper.class) {
                if (sExecutor == null) {
                    // This executor is separate from getThreadPool, with the same hand-off design
                    // but a 10-second idle timeout. Every call to execute uses it.
                    sExecutor = new ThreadPoolExecutor(0, Integer.MAX_VALUE,
                            10L, TimeUnit.SECONDS,
                            new SynchronousQueue<Runnable>());
                }
            }
        }
        sExecutor.execute(runnable);
    }

    /**
     * Runs directly when already on the install looper, otherwise handler.post
     */
    public static void runOnLooper(final Runnable runnable) {
        // Calling getLooper here also creates the install looper if it does not exist yet.
        if (Looper.myLooper() == ThreadHelper.getLooper()) {
            runnable.run();
        } else {
            // When the caller is on another thread, the runnable is queued and runs later, not
            // before this method returns.
            sHandler.get().post(runnable);
        }
    }
}
