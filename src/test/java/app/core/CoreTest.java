/*
 * Robolectric tests of Dispatcher's event draining, config snapshots and holder creation, plus
 * AnalyticsEvent JSON, NotifyingTask reports and TrackedFutureTask threading. Each event's payload
 * writes its name, so logs and assertions identify events by their JSON text.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.HandlerThread;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CoreTest {
    static final class Event extends AnalyticsEvent {
        Event(EventPayload payload) {
            super(payload);
        }

        @Override
        public EventType getType() {
            return EventType.CUSTOM;
        }
    }

    static Event named(String name) {
        // The lambda is the payload, so first's JSON is {"n":"first"}.
        return new Event(() -> new JSONObject().put("n", name));
    }

    @Test
    public void drainsEveryQueuedEventInOrderAndKeepsOnlyUndropped() {
        List<String> seen = new ArrayList<>();
        // A one-element array lets the anonymous validator reach the processor created after it.
        EventProcessor[] processor = new EventProcessor[1];
        Event first = named("first");
        Event dropped = named("dropped");
        Event late = named("late");
        processor[0] = new EventProcessor(new EventValidator() {
            @Override
            public ValidationResult validate(AnalyticsEvent event) {
                seen.add(processor[0].state + " " + event.toJsonString());
                if (event == first) {
                    // Queueing during validation checks that the drain also picks up events added
                    // mid-run.
                    processor[0].queue.add(late);
                }
                // Per the accepted assertion, nameInvalid carries a reason other than DO_NOT_DROP.
                return event == dropped ? nameInvalid : doNotDrop;
            }

            @Override
            public void flush() {
                seen.add("flush " + processor[0].state);
            }
        });
        processor[0].queue.add(first);
        processor[0].queue.add(dropped);

        new Dispatcher(new ProcessorHolder(processor[0]), 0).dispatchPending();

        // Flush runs once, at state 3, before any event; every validation then sees state 4, with
        // late last.
        assertEquals(List.of("flush 3", "4 {\"n\":\"first\"}", "4 {\"n\":\"dropped\"}", "4 {\"n\":\"late\"}"), seen);
        // dropped is validated but not kept; late, queued mid-drain, is kept.
        assertEquals(List.of(first, late), processor[0].accepted);
    }

    @Test
    public void eventJsonIsEmptyWhenThePayloadThrows() {
        assertEquals("{\"n\":\"a\"}", named("a").toJsonString());
        // A payload throwing JSONException makes toJsonString return an empty string rather than
        // throw.
        assertEquals("", new Event(() -> {
            throw new JSONException("broken");
        }).toJsonString());
    }

    @Test
    public void finishedTaskReportsOnlyWhenNotCancelled() {
        List<Object> reports = new ArrayList<>();
        NotifyingTask task = new NotifyingTask(() -> "done", (t, result) -> reports.add(result));
        task.run();
        NotifyingTask cancelled = new NotifyingTask(() -> "late", (t, result) -> reports.add(result));
        // Cancelling before run still computes the result but sends no report.
        cancelled.cancel();
        cancelled.run();
        // A null listener is tolerated: run completes and nothing is reported.
        new NotifyingTask(() -> "unheard", null).run();
        assertEquals(List.of("done"), reports);
    }

    @Test
    public void trackedTaskRunsOnceOnItsRunnersThread() throws Exception {
        HandlerThread thread = new HandlerThread("runner");
        thread.start();
        TaskRunner runner = new TaskRunner(thread.getLooper());
        AtomicInteger runs = new AtomicInteger();
        AtomicReference<Thread> ranOn = new AtomicReference<>();
        TrackedFutureTask task = new TrackedFutureTask(runner, () -> {
            runs.incrementAndGet();
            ranOn.set(Thread.currentThread());
        });

        // run is called on the test thread, yet ranOn shows the body ran on the HandlerThread.
        task.run();
        task.get(5, TimeUnit.SECONDS);
        assertEquals(1, runs.get());
        assertSame(thread, ranOn.get());
        assertFalse(task.isIdle());
        // As with any completed Future, cancel now fails and returns false.
        assertFalse(task.cancel(true));

        TrackedFutureTask idle = new TrackedFutureTask(runner, TaskRunner.IDLE);
        // A task over the shared IDLE runnable reports idle before it runs.
        assertTrue(idle.isIdle());
        idle.run();
        assertTrue(idle.isDone());
        // Stops the looper thread so it does not outlive the test.
        thread.quit();
    }

    @Test
    public void snapshotsConfigEntriesFromTheStoreLoadedOnce() {
        Scope a = new Scope("a");
        Scope b = new Scope("b");
        ConfigStore.getInstance().store.put(a, "x", 1);
        ConfigStore.getInstance().store.put(b, "y", "two");
        Dispatcher dispatcher = new Dispatcher(0);

        // Only scope a's key appears, though the store also holds b.
        assertEquals(Map.of("x", 1), dispatcher.snapshotEntries(a));
        // Put after the one-time load, so no snapshot below includes it.
        ConfigStore.getInstance().store.put(a, "later", 3);
        // A null scope merges every scope's entries into one map.
        assertEquals(Map.of("x", 1, "y", "two"), dispatcher.snapshotEntries(null));
        // A new Scope matches no stored key, since keys compare by identity, so its snapshot is
        // empty.
        assertEquals(Map.of(), dispatcher.snapshotEntries(new Scope("empty")));
    }

    @Test
    public void createsCallbacksAroundOptionsOfType10() {
        ui.Callbacks holder = (ui.Callbacks) new Dispatcher(0).createHolder(1);
        assertEquals(3, ((Options) holder.target).value);
        assertEquals(10, holder.type);
    }
}
