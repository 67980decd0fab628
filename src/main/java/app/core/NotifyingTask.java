/*
 * run always computes and stores result, even after cancel, then has a Dispatcher call
 * dispatchPending. CoreTest shows the listener hears only uncancelled tasks and a null listener is
 * skipped.
 */
package app.core;

import java.util.function.Supplier;

/** Computes its result when run, then reports it to its listener unless cancelled. */
public class NotifyingTask implements Runnable {
    public interface Listener {
        void onComplete(NotifyingTask task, Object result);
    }

    public Listener listener;
    public Object result;
    private final Supplier<Object> body;
    /**
     * Volatile so a cancel from another thread is visible to run's thread.
     */
    private volatile boolean cancelled;

    public NotifyingTask(Supplier<Object> body, Listener listener) {
        this.body = body;
        this.listener = listener;
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void run() {
        result = body.get();
        new Dispatcher(this, 14).dispatchPending();
    }
}
