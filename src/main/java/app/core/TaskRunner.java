/*
 * Wraps a Handler bound to the given Looper. runNow runs the task synchronously on whatever thread
 * calls it.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

/** Runs TrackedFutureTasks on the thread of its looper. */
public class TaskRunner {
    /**
     * Shared no-op body; CoreTest shows a TrackedFutureTask over it reports isIdle.
     */
    public static final Runnable IDLE = () -> { };
    private final Handler handler;

    public TaskRunner(Looper looper) {
        this.handler = new Handler(looper);
    }

    /** Posts the task to the runner's thread, or answers false when already on it. */
    public boolean tryDispatch(TrackedFutureTask task) {
        if (Looper.myLooper() == handler.getLooper()) {
            return false;
        }
        handler.post(task);
        return true;
    }

    public void runNow(TrackedFutureTask task) {
        task.run();
    }
}
