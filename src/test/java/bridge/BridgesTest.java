/*
 * Drives app.core.Dispatcher in three bridge roles: a media controller over the fake Session, a
 * client of a content provider the test registers, and a relay from WebView messages to a
 * web.MessageListener. Each fake writes what it receives into a list (Session.calls,
 * sessionEvents, posted), and the tests check both content and order. JUnit builds a new instance
 * per test, so those lists start empty each time. Session's dead flag makes every binder call
 * throw RemoteException, which is how a lost session is exercised.
 */
package bridge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.PendingIntent;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.v4.media.session.IMediaSession;
import android.view.KeyEvent;
import android.webkit.WebView;

import app.core.Dispatcher;
import session.ControllerCallback;

import java.lang.reflect.InvocationHandler;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BridgesTest {
    /** Stands in for a remote media session. */
    static final class Session implements IMediaSession {
        final Binder binder = new Binder();
        final List<Object> calls = new ArrayList<>();
        PendingIntent activity;
        boolean dead;

        /**
         * All Session methods go through here, so calls lists them in order: the KeyEvent itself
         * for a media button, a string marker for the others. The dead check comes first, so a
         * dead session throws and records nothing.
         */
        void call(Object what) throws RemoteException {
            if (dead) {
                throw new RemoteException("dead");
            }
            calls.add(what);
        }

        public boolean sendMediaButton(KeyEvent keyEvent) throws RemoteException {
            call(keyEvent);
            return true;
        }

        public PendingIntent getLaunchPendingIntent() throws RemoteException {
            call("activity");
            return activity;
        }

        public void registerCallbackListener(IBinder stub) throws RemoteException {
            call("register");
        }

        public void unregisterCallbackListener(IBinder stub) throws RemoteException {
            call("unregister");
        }

        public IBinder asBinder() {
            return binder;
        }
    }

    final List<String> sessionEvents = new ArrayList<>();
    /**
     * A live session should report ready when a callback is registered; a dead one should report
     * destroyed.
     */
    final ControllerCallback callback = new ControllerCallback() {
        @Override
        public void onSessionReady() {
            sessionEvents.add("ready");
        }

        @Override
        public void onSessionDestroyed() {
            sessionEvents.add("destroyed");
        }
    };

    @Test
    public void controllerTalksToTheSession() {
        Context context = RuntimeEnvironment.getApplication();
        Session session = new Session();
        // Since API 31 a PendingIntent needs FLAG_IMMUTABLE or FLAG_MUTABLE.
        session.activity = PendingIntent.getActivity(context, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
        Dispatcher controller = new Dispatcher(session, 0);
        KeyEvent key = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY);

        // The session recorded the key and returned true, but the controller must still report
        // false.
        assertFalse(controller.dispatchMediaButtonEvent(key));
        assertSame(session.activity, controller.getSessionActivity());
        controller.registerCallback(callback, null);
        controller.unregisterCallback(callback);
        // One session call per controller call, in the same order.
        assertEquals(List.of(key, "activity", "register", "unregister"), session.calls);
        assertEquals(List.of("ready"), sessionEvents);
    }

    /**
     * With a dead session, null arguments still give IllegalArgumentException, and no
     * RemoteException escapes: a media button gives false, the session activity is null, and
     * registering a callback reports destroyed instead of ready.
     */
    @Test
    public void controllerRejectsNullsAndSurvivesADeadSession() {
        Session session = new Session();
        session.dead = true;
        Dispatcher controller = new Dispatcher(session, 0);
        assertThrows(IllegalArgumentException.class, () -> controller.dispatchMediaButtonEvent(null));
        assertThrows(IllegalArgumentException.class, () -> controller.registerCallback(null, null));

        assertFalse(controller.dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY)));
        assertNull(controller.getSessionActivity());
        controller.registerCallback(callback, null);
        assertEquals(List.of("destroyed"), sessionEvents);
    }

    /** Stands in for a fonts provider: answers with the selection and its argument. */
    public static final class FontsProvider extends ContentProvider {
        /**
         * Answers every query with one row holding the selection and the first argument it
         * received, so a test sees exactly what the client sent; the write methods do nothing.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"selection", "arg"});
            // args[0] throws on null or empty args, so callers must pass at least one argument.
            cursor.addRow(new Object[]{selection, args[0]});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * queryProvider gets null and {"Serif"}, yet the provider receives the selection "query = ?",
     * so the client supplies that selection itself and passes "Serif" as its argument.
     */
    @Test
    public void queriesTheFontsProvider() {
        Robolectric.setupContentProvider(FontsProvider.class, "fonts.test");
        Uri uri = Uri.parse("content://fonts.test/list");
        Dispatcher client = new Dispatcher(RuntimeEnvironment.getApplication(), uri);
        try (Cursor cursor = client.queryProvider(uri, null, new String[]{"Serif"})) {
            assertTrue(cursor.moveToFirst());
            assertEquals("query = ?", cursor.getString(0));
            assertEquals("Serif", cursor.getString(1));
        }
        client.close();
    }

    /**
     * No provider has the authority nobody.test, so queryProvider must give null rather than
     * throw.
     */
    @Test
    public void noProviderGivesNoCursor() {
        Uri uri = Uri.parse("content://nobody.test/list");
        Dispatcher client = new Dispatcher(RuntimeEnvironment.getApplication(), uri);
        assertNull(client.queryProvider(uri, null, new String[]{"Serif"}));
        client.close();
    }

    final List<Object> posted = new ArrayList<>();
    /**
     * One call adds five entries to posted, with the message's data in place of the message.
     */
    final web.MessageListener listener = (view, message, origin, isMainFrame, replyProxy) ->
            posted.addAll(List.of(view, message.data, origin, isMainFrame, replyProxy));
    /** Stands in for the WebView's reply proxy: makes its peer once. */
    final InvocationHandler replyHandler = (proxy, method, args) -> ((Callable<?>) args[0]).call();

    /**
     * getData answers with data and every other method with null; null data gives a message with
     * no payload.
     */
    static InvocationHandler message(String data) {
        return (proxy, method, args) -> method.getName().equals("getData") ? data : null;
    }

    /**
     * replyHandler casts the first argument of any call to Callable and returns its result. A
     * message with data reaches the listener with the same view, origin and isMainFrame value,
     * plus a ReplyProxy; a message whose data is null is dropped. The feature list must match
     * exactly, order included.
     */
    @Test
    public void relaysWebViewMessagesToTheListener() {
        WebView view = new WebView(RuntimeEnvironment.getApplication());
        Uri origin = Uri.parse("https://example.test");
        Dispatcher relay = new Dispatcher(listener, 0);
        assertArrayEquals(new String[]{"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"}, relay.getSupportedFeatures());

        relay.onPostMessage(view, message("hello"), origin, true, replyHandler);
        assertEquals(List.of(view, "hello", origin, true), posted.subList(0, 4));
        assertTrue(posted.get(4) instanceof ReplyProxy);

        posted.clear();
        relay.onPostMessage(view, message(null), origin, true, replyHandler);
        assertTrue(posted.isEmpty());
    }
}
