/*
 * Tests app.core.Dispatcher over media pieces: a StreamPeriod that joins the track sets of its
 * StreamWrappers, a composite over LoadableSource children, an AudioRenderer's error path, and
 * calls passed on to an events.EventSink taken from a supplier. The Child fake moves in steps of
 * 10 and uses its position as both earliest time and earliest position, with Long.MIN_VALUE
 * meaning no position. periodEvents records the period callbacks, so tests check whether they fire
 * and in what order.
 */
package media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import app.core.Dispatcher;
import audio.AudioRenderer;
import stream.StreamPeriod;
import stream.StreamWrapper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MediaTest {
    /** A child that moves 10 on when advanced while short of the target. */
    static final class Child implements LoadableSource {
        long position;
        boolean loading;

        Child(long position) {
            this.position = position;
        }

        public long getEarliestTime() {
            return position;
        }

        public long getEarliestPosition() {
            return position;
        }

        public boolean isLoading() {
            return loading;
        }

        /**
         * One step of 10 per call, even past the target: heading for 12 from 0 it goes to 10, then
         * 20, then returns false. A child already at or past the target never moves.
         */
        public boolean advanceTo(long target) {
            if (position >= target) {
                return false;
            }
            position += 10;
            return true;
        }

        public void seekTo(long to) {
            position = to;
        }
    }

    final List<Object> periodEvents = new ArrayList<>();
    final StreamPeriod.Callback callback = new StreamPeriod.Callback() {
        public void onPrepared(StreamPeriod period) {
            periodEvents.add("prepared");
        }

        public void attachChild(StreamPeriod period) {
            periodEvents.add(period);
        }
    };

    static TrackSetList sets(TrackSet... sets) {
        return new TrackSetList(sets);
    }

    /**
     * The first rebuild, while second still lacks track sets, must leave period.trackSets null and
     * fire nothing. Once second has three sets, the joined list holds 2 + 3 = 5 in wrapper order;
     * first's two take indexes 0 and 1, so third, second's first set, lands at index 2. onPrepared
     * fires once.
     */
    @Test
    public void lastPreparedWrapperCombinesTrackSetsInOrder() {
        StreamWrapper first = new StreamWrapper(new Child(0));
        StreamWrapper second = new StreamWrapper(new Child(0));
        TrackSet third = new TrackSet();
        first.trackSets = sets(new TrackSet(), new TrackSet());
        StreamPeriod period = new StreamPeriod(new StreamWrapper[]{first, second}, callback);
        Dispatcher dispatcher = new Dispatcher(period);

        dispatcher.rebuildTracks();
        assertNull(period.trackSets);
        assertTrue(periodEvents.isEmpty());

        second.trackSets = sets(third, new TrackSet(), new TrackSet());
        dispatcher.rebuildTracks();
        assertEquals(5, period.trackSets.length);
        assertSame(third, period.trackSets.get(2));
        assertEquals(List.of("prepared"), periodEvents);
    }

    /**
     * Unlike the test above, where a later wrapper without track sets made the rebuild return
     * quietly, a period whose only wrapper has none makes rebuildTracks throw
     * IllegalStateException, with no callback.
     */
    @Test
    public void unpreparedWrapperStopsTheRebuild() {
        StreamPeriod period = new StreamPeriod(new StreamWrapper[]{new StreamWrapper(new Child(0))}, callback);
        assertThrows(IllegalStateException.class, new Dispatcher(period)::rebuildTracks);
        assertTrue(periodEvents.isEmpty());
    }

    /**
     * Attaching a child through the Dispatcher must reach the callback's attachChild with the
     * period itself.
     */
    @Test
    public void childAsksThePeriodToContinueLoading() {
        StreamPeriod period = new StreamPeriod(new StreamWrapper[0], callback);
        new Dispatcher(period).attachChild(new StreamWrapper(new Child(0)));
        assertEquals(List.of(period), periodEvents);
    }

    /**
     * A child at Long.MIN_VALUE is left out of the earliest time but still counts for isLoading.
     * advanceTo(12) must return true and leave a at 20 (0, 10, 20) and b at 15 (one step from 5),
     * without moving none. The earliest position is then min(20, 15) = 15, again skipping none.
     * seekTo reaches every child, none included.
     */
    @Test
    public void compositeAdvancesChildrenRoundAfterRound() {
        Child a = new Child(0);
        Child b = new Child(5);
        Child none = new Child(Long.MIN_VALUE);
        Dispatcher composite = new Dispatcher(new LoadableSource[]{a, b, none}, 0);

        assertEquals(0, composite.getEarliestTime());
        assertFalse(composite.isLoading());
        none.loading = true;
        assertTrue(composite.isLoading());

        assertTrue(composite.advanceTo(12));
        assertEquals(20, a.position);
        assertEquals(15, b.position);
        assertEquals(Long.MIN_VALUE, none.position);
        assertEquals(15, composite.getEarliestPosition());

        composite.seekTo(7);
        assertEquals(List.of(7L, 7L, 7L), List.of(a.position, b.position, none.position));
    }

    /**
     * With only a Long.MIN_VALUE child, or with no children, both earliest values are
     * Long.MIN_VALUE and advanceTo gives false.
     */
    @Test
    public void compositeWithNoPositionsGivesNone() {
        for (LoadableSource[] children : new LoadableSource[][]{{new Child(Long.MIN_VALUE)}, {}}) {
            Dispatcher composite = new Dispatcher(children, 0);
            assertEquals(Long.MIN_VALUE, composite.getEarliestTime());
            assertEquals(Long.MIN_VALUE, composite.getEarliestPosition());
            assertFalse(composite.advanceTo(100));
        }
    }

    /**
     * With a null handler the error is logged under MediaCodecAudioRenderer but never handed to
     * the listener. With a main-looper handler it is logged again and reaches the listener once
     * the looper has run its queued work; that second log entry carries the same exception object.
     */
    @Test
    public void audioSinkErrorIsLoggedAndPostedToTheListener() {
        List<Exception> errors = new ArrayList<>();
        Exception error = new IllegalStateException("sink");

        new Dispatcher(new AudioRenderer(null, errors::add)).onError(error);
        assertEquals(1, ShadowLog.getLogsForTag("MediaCodecAudioRenderer").size());
        assertTrue(errors.isEmpty());

        new Dispatcher(new AudioRenderer(new Handler(Looper.getMainLooper()), errors::add)).onError(error);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(error), errors);
        assertSame(error, ShadowLog.getLogsForTag("MediaCodecAudioRenderer").get(1).throwable);
    }

    /**
     * Each Dispatcher method must call the sink's method of the same name with the same arguments,
     * in order, and getTrack must return the sink's own Track.
     */
    @Test
    public void playbackEventsReachTheHostsSink() {
        List<Object> calls = new ArrayList<>();
        tracks.Track track = new tracks.Track();
        messaging.EventMessage message = new messaging.EventMessage();
        // An empty body compiles only because EventListener has no abstract methods.
        common.EventListener listener = new common.EventListener() { };
        events.EventSink sink = new events.EventSink() {
            public void sendMessage(int event, messaging.EventMessage m) {
                calls.addAll(List.of("send", event, m));
            }

            public void notifyEvent(int event, messaging.EventMessage m) {
                calls.addAll(List.of("notify", event, m));
            }

            public tracks.Track getTrack(int i) {
                calls.addAll(List.of("track", i));
                return track;
            }

            public void onPlaybackEvent(int event) {
                calls.addAll(List.of("playback", event));
            }

            public void registerListener(common.EventListener l) {
                calls.addAll(List.of("register", l));
            }

            public void unregisterListener(common.EventListener l) {
                calls.addAll(List.of("unregister", l));
            }
        };
        Dispatcher dispatcher = new Dispatcher(() -> sink);

        dispatcher.sendMessage(1, message);
        dispatcher.notifyEvent(2, message);
        assertSame(track, dispatcher.getTrack(3));
        dispatcher.onPlaybackEvent(4);
        dispatcher.registerListener(listener);
        dispatcher.unregisterListener(listener);
        assertEquals(List.of("send", 1, message, "notify", 2, message, "track", 3, "playback", 4,
                "register", listener, "unregister", listener), calls);
    }
}
