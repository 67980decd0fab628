/*
 * Runnable that, when run, casts the tuple's second value to AudioListener and passes it the
 * stored exception. The tuple must therefore be built the way AudioRenderer builds it, with the
 * listener second.
 */
package audio;

/** Hands an exception to the event dispatcher's listener. */
public final class ErrorTask implements Runnable {
    private final util.Tuple eventDispatcher;
    private final Exception exception;
    private final int kind;

    public ErrorTask(util.Tuple eventDispatcher, Exception exception, int kind) {
        this.eventDispatcher = eventDispatcher;
        this.exception = exception;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((AudioListener) eventDispatcher.second).onAudioSinkError(exception);
    }
}
