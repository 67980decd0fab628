/*
 * A FutureTask either runs its runnable directly or hands itself to its owner TaskRunner. A task
 * wrapping TaskRunner.IDLE runs normally. Any other task goes to the owner, which first tries
 * tryDispatch and falls back to runNow.
 */
package app.core;

import java.util.concurrent.FutureTask;

public class TrackedFutureTask extends FutureTask<Object> {
    public int state; // 0 for the idle runnable, 1 otherwise, 2 while handing off to the owner
    public final TaskRunner owner;

    public TrackedFutureTask(TaskRunner owner, Runnable runnable) {
        super(runnable, null);

        this.owner = owner;
        if (runnable == TaskRunner.IDLE) {
            state = 0;
        } else {
            state = 1;
        }
    }

    public final boolean isIdle() {
        synchronized (this) {
            return state == 0;
        }
    }

    @Override
    public final synchronized void run() {
        if (this.state == 1) {
            this.state = 2;
            if (!this.owner.tryDispatch(this)) {
                this.owner.runNow(this);
            }
            this.state = 1;
        } else {
            super.run();
        }
    }

    @Override
    public final synchronized boolean cancel(boolean mayInterruptIfRunning) {
        return super.cancel(mayInterruptIfRunning);
    }
}
