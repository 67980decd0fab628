/*
 * Many unrelated callbacks share one class here. Each instance wraps a single delegate object, and
 * each method casts that delegate to the one type it needs, then forwards to it or computes from
 * it. Constructors pair a type code with a delegate, and dispatchPending is the only method that
 * branches on the code. The wire-format writers share an output that points back to this instance,
 * so nested messages and groups re-enter these methods. Media methods fan out over an array of
 * child sources and treat Long.MIN_VALUE as "no value". Session, menu, WebView, content-provider
 * and task callbacks pass through to library objects.
 */
package app.core;

import android.app.PendingIntent;
import android.content.ContentProviderClient;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.v4.media.session.IMediaSession;
import android.util.JsonWriter;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.Window;
import android.webkit.WebView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.internal.base.zaa;
import com.google.android.gms.internal.base.zac;
import com.google.android.gms.internal.firebase_auth_api.zzafb;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.android.recaptcha.RecaptchaTasksClient;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.WireFormat;
import com.google.crypto.tink.shaded.protobuf.b_2;
import com.google.crypto.tink.shaded.protobuf.h1_2;
import com.google.crypto.tink.shaded.protobuf.o_2;
import com.google.firebase.auth.FirebaseAuth;

import java.io.BufferedWriter;
import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;

public final class Dispatcher implements android.support.v4.media.session.MediaControllerCompat.MediaControllerImpl, actionbar.BarCallback, menu.MenuCallback,
provider.QueryClient, WebMessageListenerBoundaryInterface, HolderFactory, media.LoadableSource, media.LoadCallback,
netlog.ParamsWriter, com.google.android.gms.common.api.internal.RemoteCall, Continuation, events.EventSink {
    public static Dispatcher instance;
    // selects which of the merged roles this instance serves
    public int type;

    /**
     * This is the object every method works on. Each method casts it to its own expected type, so
     * calling a method on an instance built with a different kind of delegate throws
     * ClassCastException.
     */
    public Object delegate;

    /**
     * Case 14 passes the NotifyingTask's result to its listener, but only when a listener is set
     * and the task is not cancelled. Every other type code treats the delegate as a
     * ProcessorHolder and drains that holder's processor.
     */
    public final void dispatchPending() {
        switch (type) {
            case 14: {
                NotifyingTask task = (NotifyingTask) delegate;
                if (task.listener != null && !task.isCancelled()) {
                    task.listener.onComplete(task, task.result);
                    return;
                }
                return;
            }
            default: {
                EventProcessor processor = ((ProcessorHolder) delegate).processor;
                // The state moves to 3 before prepare() and to 4 only after prepare() returns. If
                // prepare() throws, the state stays at 3 and the queue is not drained.
                processor.state = 3;
                processor.prepare();

                processor.state = 4;

                // The queue is re-checked on every pass, so items that process() adds to the same
                // queue during the loop are handled in this same call.
                while (processor.queue.peek() != null) {
                    AnalyticsEvent item = processor.queue.poll();
                    item.toJsonString();
                    processor.process(item);
                }
                return;
            }
        }
    }

    /**
     * Builds a new map on each call from each key to its unwrapped ConfigValue. The map covers
     * either one scope or all scopes merged together.
     */
    public final HashMap<String, Object> snapshotEntries(Scope scope) {
        ConfigStore configStore = (ConfigStore) delegate;
        // The cache is built lazily. On the first call, ensureLoaded() runs before the tuple
        // captures store and table. Later calls skip both steps and reuse the cached tuple.
        if (configStore.cache == null) {
            configStore.ensureLoaded();
            configStore.cache = new util.Tuple(4, configStore.store, configStore.table);
        }
        EntryTable entryTable = (EntryTable) configStore.cache.second;

        HashMap<String, Object> map = new HashMap<>();
        // With a scope, only that scope's entries are copied, and a scope with no entries yields
        // an empty map. With a null scope, every scope is merged.
        if (scope != null) {
            Map<String, ConfigValue> scoped = entryTable.entries.get(scope);
            if (scoped != null) {
                for (Map.Entry<String, ConfigValue> entry : scoped.entrySet()) {
                    map.put(entry.getKey(), entry.getValue().getValue());
                }
            }
        } else {
            // If the same key appears in two scopes, the scope visited later wins, and the
            // visiting order is whatever entries.values() iterates in.
            for (Map<String, ConfigValue> inner : entryTable.entries.values()) {
                for (Map.Entry<String, ConfigValue> entry : inner.entrySet()) {
                    map.put(entry.getKey(), entry.getValue().getValue());
                }
            }
        }
        return map;
    }

    /**
     * Serialises report as JSON into bufferedWriter. It uses the object encoders, value encoders,
     * fallback encoder and null-skipping flag from the EncoderConfig delegate, and builds a fresh
     * context on every call.
     */
    public final void writeTo(model.Report report, BufferedWriter bufferedWriter) throws IOException {
        encoding.EncoderConfig encoderConfig = (encoding.EncoderConfig) delegate;
        encoding.JsonEncoderContext context = new encoding.JsonEncoderContext(bufferedWriter, encoderConfig.objectEncoders,
                encoderConfig.valueEncoders, encoderConfig.fallbackEncoder, encoderConfig.ignoreNullValues);
        context.add(report);
        context.close();
        // Flushing the context's JsonWriter is the last step, so written text is pushed out before
        // the method returns.
        context.jsonWriter.flush();
    }

    /**
     * Logs the audio sink error, then posts an ErrorTask to the Handler in the first slot of the
     * renderer's event dispatcher, so the report runs on that handler's thread. With no handler,
     * the error is only logged.
     */
    public final void onError(Exception e) {
        audio.AudioRenderer renderer = (audio.AudioRenderer) delegate;
        logging.Logger.error("MediaCodecAudioRenderer", "Audio sink error", e);
        util.Tuple eventDispatcher = renderer.eventDispatcher;
        Handler handler = (Handler) eventDispatcher.first;
        if (handler != null) {
            handler.post(new audio.ErrorTask(eventDispatcher, e, 0));
        }
    }

    /**
     * Each call decrements pendingPrepareCount. Only the call that brings it to zero or below
     * builds the combined track list and reports the period as prepared; earlier calls return
     * straight away.
     */
    public final void rebuildTracks() {
        stream.StreamPeriod period = (stream.StreamPeriod) delegate;
        int remaining = period.pendingPrepareCount - 1;
        period.pendingPrepareCount = remaining;
        if (remaining > 0) {
            return;
        }
        stream.StreamWrapper[] wrappers = period.wrappers;
        // The first pass sizes the array. For example, wrappers holding 2 and 3 track sets give a
        // total of 5.
        int total = 0;
        for (stream.StreamWrapper wrapper : wrappers) {
            wrapper.assertPrepared();
            total += wrapper.trackSets.length;
        }
        media.TrackSet[] trackSets = new media.TrackSet[total];
        int index = 0;
        // The second pass copies in wrapper order. In that example, the first wrapper's sets fill
        // indexes 0 to 1 and the second wrapper's sets fill 2 to 4.
        for (stream.StreamWrapper wrapper : period.wrappers) {
            wrapper.assertPrepared();
            int count = wrapper.trackSets.length;
            int i = 0;
            while (i < count) {
                wrapper.assertPrepared();
                trackSets[index] = wrapper.trackSets.get(i);
                i++;
                index++;
            }
        }
        // The new list is stored before onPrepared is called, so the callback can already read
        // period.trackSets.
        period.trackSets = new media.TrackSetList(trackSets);
        period.callback.onPrepared(period);
    }

    public final long readUnsignedInt() {
        // Reads four bytes as a signed int and masks them to their unsigned value. For example,
        // bytes FF FF FF FE read as -2 become 4294967294. The ByteBuffer constructor fixes
        // big-endian order, and the position advances by 4.
        return ((ByteBuffer) delegate).getInt() & 4294967295L;
    }

    public final void skipBytes(int n) {
        ByteBuffer byteBuffer = (ByteBuffer) delegate;
        // Skips n bytes without reading them. A negative n moves backwards, and a target past the
        // limit or below zero makes position() throw IllegalArgumentException.
        byteBuffer.position(byteBuffer.position() + n);
    }

    public final void writeBool(int fieldNumber, boolean value) {
        o_2 output = (o_2) delegate;
        // A bool is written as a varint-type tag followed by one byte: 1 for true, 0 for false.
        output.writeTag(fieldNumber, WireFormat.WIRETYPE_VARINT);
        output.write((byte) (value ? 1 : 0));
    }

    public final void writeBytes(int fieldNumber, ByteString value) {
        o_2 output = (o_2) delegate;
        output.writeTag(fieldNumber, WireFormat.WIRETYPE_LENGTH_DELIMITED);
        output.writeBytesNoTag(value);
    }

    public final void writeDouble(int fieldNumber, double value) {
        o_2 output = (o_2) delegate;
        // The raw 64-bit pattern is used, so NaN payload bits are kept exactly as given.
        output.writeFixed64(fieldNumber, Double.doubleToRawLongBits(value));
    }

    public final void writeUInt32(int fieldNumber, int value) {
        o_2 output = (o_2) delegate;
        output.writeTag(fieldNumber, WireFormat.WIRETYPE_VARINT);
        output.writeInt32NoTag(value);
    }

    public final void writeFixed32(int fieldNumber, int value) {
        ((o_2) delegate).writeFixed32(fieldNumber, value);
    }

    public final void writeFixed64(int fieldNumber, long value) {
        ((o_2) delegate).writeFixed64(fieldNumber, value);
    }

    /**
     * Unlike the other writers, this one takes the value before the field number. The float's raw
     * 32 bits go out through writeFixed32.
     */
    public final void writeFloat(float value, int fieldNumber) {
        o_2 output = (o_2) delegate;
        output.writeFixed32(fieldNumber, Float.floatToRawIntBits(value));
    }

    /**
     * A group is wrapped in start-group and end-group tags that carry the same field number. The
     * body is written between them with no length prefix.
     */
    public final void writeGroup(int fieldNumber, h1_2 schema, Object value) {
        o_2 output = (o_2) delegate;
        b_2 messageLite = (b_2) value;
        output.writeTag(fieldNumber, WireFormat.WIRETYPE_START_GROUP);
        // output.wrapper points back to this instance because the Dispatcher constructor links it,
        // so nested fields come back through these methods.
        schema.writeTo(messageLite, output.wrapper);
        output.writeTag(fieldNumber, WireFormat.WIRETYPE_END_GROUP);
    }

    public final void writeInt32(int fieldNumber, int value) {
        o_2 output = (o_2) delegate;
        output.writeTag(fieldNumber, WireFormat.WIRETYPE_VARINT);
        output.writeInt32NoTag(value);
    }

    public final void writeUInt64(int fieldNumber, long value) {
        ((o_2) delegate).writeUInt64(fieldNumber, value);
    }

    /**
     * Length-delimited: the size from getSerializedSize(schema) is written before the schema writes
     * the body.
     */
    public final void writeMessage(int fieldNumber, h1_2 schema, Object value) {
        o_2 output = (o_2) delegate;
        b_2 messageLite = (b_2) value;
        output.writeTag(fieldNumber, WireFormat.WIRETYPE_LENGTH_DELIMITED);
        // The size written here must equal what schema.writeTo then emits; otherwise a reader that
        // splits on this length misparses the fields that follow.
        output.writeUInt32NoTag(messageLite.getSerializedSize(schema));
        schema.writeTo(messageLite, output.wrapper);
    }

    public final void writeSFixed32(int fieldNumber, int value) {
        ((o_2) delegate).writeFixed32(fieldNumber, value);
    }

    public final void writeSFixed64(int fieldNumber, long value) {
        ((o_2) delegate).writeFixed64(fieldNumber, value);
    }

    /**
     * ZigZag encoding maps signed values to unsigned ones so that small negatives stay short: 0
     * becomes 0, -1 becomes 1, 1 becomes 2, and -2 becomes 3. The arithmetic shift value >> 31
     * yields all ones for a negative value and zero otherwise.
     */
    public final void writeSInt32(int fieldNumber, int value) {
        o_2 output = (o_2) delegate;
        output.writeTag(fieldNumber, WireFormat.WIRETYPE_VARINT);
        output.writeUInt32NoTag((value >> 31) ^ (value << 1));
    }

    /**
     * The same ZigZag scheme at 64 bits, with value >> 63 as the sign mask. For example, -3
     * becomes 5.
     */
    public final void writeSInt64(int fieldNumber, long value) {
        ((o_2) delegate).writeUInt64(fieldNumber, (value << 1) ^ (value >> 63));
    }

    public final void writeEnum(int fieldNumber, int value) {
        o_2 output = (o_2) delegate;
        output.writeTag(fieldNumber, WireFormat.WIRETYPE_VARINT);
        output.writeUInt32NoTag(value);
    }

    public final void writeUInt64Field(int fieldNumber, long value) {
        ((o_2) delegate).writeUInt64(fieldNumber, value);
    }

    @Override
    public final void accept(Object client, Object completion) {
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) completion;
        zaa service = ((telemetry.TelemetryClient) client).getService();
        TelemetryData telemetryData = (TelemetryData) delegate;
        Parcel parcel = service.zaa();
        zac.zad(parcel, telemetryData);
        service.zad(1, parcel);
        // The completion source gets its null result only after the service calls return, so an
        // exception from those calls leaves the task incomplete here.
        taskCompletionSource.setResult(null);
    }

    @Override
    public final void sendMessage(int event, messaging.EventMessage message) {
        playback.PlaybackHost host = (playback.PlaybackHost) delegate;
        // Playback methods like this one call host.getSink() anew on every call, so a change in
        // what the host returns takes effect on the next call.
        host.getSink().sendMessage(event, message);
    }

    @Override
    public final void attachChild(media.LoadableSource source) {
        stream.StreamPeriod period = (stream.StreamPeriod) delegate;
        // The whole period, not the given source, is passed on to the period's callback.
        period.callback.attachChild(period);
    }

    @Override
    public final void close() {
        ContentProviderClient contentProviderClient = (ContentProviderClient) delegate;
        // The client can be null, because the Context/Uri constructor stores whatever
        // acquireUnstableContentProviderClient returns, and that is null when no provider matches
        // the uri.
        if (contentProviderClient != null) {
            contentProviderClient.release();
        }
    }

    @Override
    public final boolean dispatchMediaButtonEvent(KeyEvent keyEvent) {
        // A null event is rejected before any remote call is made. A RemoteException from a dead
        // session is logged and swallowed, and the method returns false either way.
        if (keyEvent == null) {
            throw new IllegalArgumentException("event may not be null.");
        }
        try {
            ((IMediaSession) delegate).sendMediaButton(keyEvent);
        } catch (RemoteException e) {
            Log.e("MediaControllerCompat", "Dead object in dispatchMediaButtonEvent.", e);
        }
        return false;
    }

    @Override
    public final long getEarliestTime() {
        media.LoadableSource[] children = (media.LoadableSource[]) delegate;
        // A child reporting Long.MIN_VALUE has no time and is skipped. For example, children
        // reporting 500, MIN_VALUE and 300 give 300. If every child reports MIN_VALUE, or there
        // are no children, the result is MIN_VALUE.
        long earliest = Long.MAX_VALUE;
        for (media.LoadableSource source : children) {
            long time = source.getEarliestTime();
            if (time != Long.MIN_VALUE) {
                earliest = Math.min(earliest, time);
            }
        }
        return earliest == Long.MAX_VALUE ? Long.MIN_VALUE : earliest;
    }

    @Override
    public final String[] getSupportedFeatures() {
        // These are the two WebView message features this listener declares to the boundary.
        return new String[]{"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"};
    }

    @Override
    public final boolean onMenuItemSelected(menu.MenuModel menuModel, MenuItem menuItem) {
        // Selection walks a chain. Without an ActionMenuView click listener nothing is handled.
        // Otherwise the Toolbar's MenuHostHelper gets the first chance. Only if it declines does
        // the Toolbar's own listener forward the item to the window callback as an options-panel
        // selection.
        ActionMenuView.OnMenuItemClickListener itemClickListener = ((ActionMenuView) delegate).mOnMenuItemClickListener;
        if (itemClickListener != null) {
            ui.Callbacks callbacks = (ui.Callbacks) itemClickListener;
            if (!((Toolbar) callbacks.target).mMenuHostHelper.onMenuItemSelected(menuItem)) {
                Toolbar.OnMenuItemClickListener toolbarListener = ((Toolbar) callbacks.target).mOnMenuItemClickListener;
                return (toolbarListener != null && ((actionbar.ToolbarBar) ((actionbar.MenuBridge) toolbarListener).bar)
                        .windowCallback.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menuItem));
            }
            // True here means the menu host helper consumed the item.
            return true;
        }
        return false;
    }

    @Override
    public final void notifyEvent(int event, messaging.EventMessage message) {
        playback.PlaybackHost host = (playback.PlaybackHost) delegate;
        host.getSink().notifyEvent(event, message);
    }

    @Override
    public final boolean isLoading() {
        // Returns true as soon as any child is loading; an empty array gives false.
        for (media.LoadableSource source : (media.LoadableSource[]) delegate) {
            if (source.isLoading()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Holder createHolder(int i) {
        // Every index gets a new ui.Callbacks built with the same arguments, Options(3) and 10.
        return new ui.Callbacks(new Options(3), 10);
    }

    @Override
    public final boolean advanceTo(long target) {
        // Runs rounds until one makes no progress. Each round advances the children at the overall
        // earliest position, plus any child at a known position at or before target. For example,
        // with children at 100 and 400 and a target of 250, only the child at 100 is asked in the
        // first round. Progress can change which child is earliest, so another round follows. The
        // result is true if any round advanced anything.
        boolean advanced = false;
        while (true) {
            long earliest = getEarliestPosition();
            // When no child has a known position, the loop ends at once and returns whatever was
            // gathered so far.
            if (earliest != Long.MIN_VALUE) {
                boolean advancedThisRound = false;
                for (media.LoadableSource source : (media.LoadableSource[]) delegate) {
                    long position = source.getEarliestPosition();
                    if (position == earliest || (position != Long.MIN_VALUE && position <= target)) {
                        advancedThisRound |= source.advanceTo(target);
                    }
                }
                advanced |= advancedThisRound;
                if (advancedThisRound) {
                    continue;
                }
            }
            return advanced;
        }
    }

    @Override
    public final PendingIntent getSessionActivity() {
        try {
            return ((IMediaSession) delegate).getLaunchPendingIntent();
        } catch (RemoteException e) {
            Log.e("MediaControllerCompat", "Dead object in getSessionActivity.", e);
            return null;
        }
    }

    @Override
    public final void onPostMessage(WebView view, InvocationHandler messageHandler, Uri sourceOrigin, boolean isMainFrame, InvocationHandler replyProxyHandler) {
        WebMessageBoundaryInterface webMessageBoundaryInterface = (WebMessageBoundaryInterface) boundary.BoundaryUtil.cast(WebMessageBoundaryInterface.class, messageHandler);
        web.PostedMessage message = bridge.MessageAdapter.fromBoundary(webMessageBoundaryInterface);
        // Messages the adapter cannot convert come back null. They are dropped without creating a
        // reply proxy or calling the listener.
        if (message != null) {
            JsReplyProxyBoundaryInterface jsReplyProxyBoundaryInterface = (JsReplyProxyBoundaryInterface) boundary.BoundaryUtil.cast(JsReplyProxyBoundaryInterface.class, replyProxyHandler);
            bridge.ReplyProxy replyProxy = (bridge.ReplyProxy) jsReplyProxyBoundaryInterface.getOrCreatePeer(new bridge.PeerFactory(jsReplyProxyBoundaryInterface, 0));
            web.MessageListener listener = (web.MessageListener) delegate;
            listener.onPostMessage(view, message, sourceOrigin, isMainFrame, replyProxy);
        }
    }

    @Override
    public final Cursor queryProvider(Uri uri, String[] projection, String[] selectionArgs) {
        ContentProviderClient contentProviderClient = (ContentProviderClient) delegate;
        if (contentProviderClient != null) {
            try {
                // Uses the fixed selection "query = ?", with selectionArgs supplying the value for
                // the placeholder. No sort order and no cancellation signal are passed. A remote
                // failure is logged and the method falls through to return null.
                return contentProviderClient.query(uri, projection, "query = ?", selectionArgs, null, null);
            } catch (RemoteException e) {
                Log.w("FontsProvider", "Unable to query the content provider", e);
            }
        }
        return null;
    }

    @Override
    public final void writeJson(JsonWriter jsonWriter) throws IOException {
        // Writes a params object. A body under 10000 bytes appears in full under body. A larger
        // body is replaced by its MD5 digest under bodydigest, or left out if the digest comes
        // back null. bodylength is written in every case, so a 20-byte body gives body plus
        // bodylength 20.
        jsonWriter.name("params").beginObject();
        byte[] body = (byte[]) delegate;
        int length = body.length;
        String bodyText = codec.Bytes.asString(body);
        if (length < 10000) {
            jsonWriter.name("body").value(bodyText);
        } else {
            String digest = netlog.Hashing.digest(bodyText, "MD5");
            if (digest != null) {
                jsonWriter.name("bodydigest").value(digest);
            }
        }
        jsonWriter.name("bodylength").value(length);
        jsonWriter.endObject();
    }

    @Override
    public final tracks.Track getTrack(int index) {
        return ((playback.PlaybackHost) delegate).getSink().getTrack(index);
    }

    @Override
    public final Object then(Task task) {
        // On success, runs the RecaptchaAction delegate on the client that the previous task
        // produced and returns that follow-up task. A failed task must carry an exception, and
        // checkNotNull enforces this.
        if (task.isSuccessful()) {
            return ((RecaptchaTasksClient) task.getResult()).executeTask((RecaptchaAction) delegate);
        }
        Exception exception = task.getException();
        common.Checks.checkNotNull(exception);
        // Only ConfigFetchException is forgiven. It is logged when INFO is loggable and becomes a
        // successful task. Any other exception is passed on as a failed task.
        if (!(exception instanceof auth.ConfigFetchException)) {
            return Tasks.forException(exception);
        }
        if (Log.isLoggable("RecaptchaHandler", Log.INFO)) {
            Log.i("RecaptchaHandler", "Ignoring error related to fetching recaptcha config - " + exception.getMessage());
        }
        return Tasks.forResult("");
    }

    @Override
    public final void onPlaybackEvent(int event) {
        playback.PlaybackHost host = (playback.PlaybackHost) delegate;
        host.getSink().onPlaybackEvent(event);
    }

    @Override
    public final void onMenuChanged(menu.MenuModel menuModel) {
        // Forwards to the ActionMenuView's menu builder callback only when one is set.
        menu.MenuCallback callback = ((ActionMenuView) delegate).mMenuBuilderCallback;
        if (callback != null) {
            callback.onMenuChanged(menuModel);
        }
    }

    @Override
    public final void unregisterCallback(session.ControllerCallback callback) {
        // Unregisters the listener stub before removing the death link, the reverse of the order
        // in registerCallback. A dead session is logged and ignored.
        try {
            ((IMediaSession) delegate).unregisterCallbackListener(callback.stub);
            ((IMediaSession) delegate).asBinder().unlinkToDeath(callback, 0);
        } catch (RemoteException e) {
            Log.e("MediaControllerCompat", "Dead object in unregisterCallback.", e);
        }
    }

    @Override
    public final long getEarliestPosition() {
        // Uses the same rule as getEarliestTime, applied to the children's positions.
        media.LoadableSource[] children = (media.LoadableSource[]) delegate;
        long earliest = Long.MAX_VALUE;
        for (media.LoadableSource source : children) {
            long position = source.getEarliestPosition();
            if (position != Long.MIN_VALUE) {
                earliest = Math.min(earliest, position);
            }
        }
        return earliest == Long.MAX_VALUE ? Long.MIN_VALUE : earliest;
    }

    @Override
    public final void registerCallback(session.ControllerCallback callback, Handler handler) {
        // A null callback is rejected first. The death link is made before the stub is registered.
        // The callback is posted 13 when both succeed and 8 when either throws RemoteException.
        if (callback == null) {
            throw new IllegalArgumentException("callback may not be null.");
        }
        try {
            ((IMediaSession) delegate).asBinder().linkToDeath(callback, 0);
            ((IMediaSession) delegate).registerCallbackListener(callback.stub);
            callback.post(13, null, null);
        } catch (RemoteException e) {
            Log.e("MediaControllerCompat", "Dead object in registerCallback.", e);
            callback.post(8, null, null);
        }
    }

    @Override
    public final void unregisterListener(common.EventListener listener) {
        playback.PlaybackHost host = (playback.PlaybackHost) delegate;
        host.getSink().unregisterListener(listener);
    }

    public static ProviderRequest createCredential(String providerId, FirebaseAuth firebaseAuth) {
        // Both arguments are checked before firebaseAuth.app is read. The returned request carries
        // the provider id, the auth instance and 0.
        common.Checks.checkNotEmpty(providerId);
        common.Checks.checkNotNull(firebaseAuth);
        // facebook.com is rejected unless the zzafb check on firebaseAuth.app passes.
        if ("facebook.com".equals(providerId) && !zzafb.zza(firebaseAuth.app)) {
            throw new IllegalArgumentException("Sign in with Facebook is not supported via this method; the Facebook TOS dictate that you must use the Facebook Android SDK for Facebook login.");
        }
        return new ProviderRequest(providerId, firebaseAuth, 0);
    }

    @Override
    public final void seekTo(long position) {
        // Seeks every child to the same position, in array order.
        for (media.LoadableSource source : (media.LoadableSource[]) delegate) {
            source.seekTo(position);
        }
    }

    @Override
    public final void registerListener(common.EventListener listener) {
        playback.PlaybackHost host = (playback.PlaybackHost) delegate;
        host.getSink().registerListener(listener);
    }

    public Dispatcher() {
        // With no arguments, the type is 29 and the delegate is config.Presets.DEFAULT.
        this(29);
    }

    public Dispatcher(int type) {
        this.type = type;
        // Only 16 and 29 get their own delegates. Every other code falls back to
        // ConfigStore.getInstance(), which is the delegate snapshotEntries casts to.
        switch (type) {
            case 16:
                this.delegate = new store.Registry();
                break;
            case 29:
                this.delegate = config.Presets.DEFAULT;
                break;
            default:
                this.delegate = ConfigStore.getInstance();
                break;
        }
    }

    public Dispatcher(playback.PlaybackHost host) {
        this(host, 28);
    }

    public Dispatcher(o_2 output) {
        this.type = 24;
        // Null is checked before output is touched, so the failure is a NullPointerException
        // naming output rather than an error during linking.
        if (output == null) {
            throw new NullPointerException("output");
        }
        this.delegate = output;
        output.wrapper = this;
    }

    /**
     * The general form takes any delegate with any code; nothing checks that the two match.
     */
    public Dispatcher(Object delegate, int type) {
        this.type = type;
        this.delegate = delegate;
    }

    public Dispatcher(audio.AudioRenderer renderer) {
        this(renderer, 17);
    }

    public Dispatcher(stream.StreamPeriod period) {
        this(period, 19);
    }

    public Dispatcher(ClassLoader classLoader) {
        this.type = 12;
        this.delegate = classLoader;
    }

    public Dispatcher(Context context, Uri uri) {
        this.type = 6;
        // Acquires an unstable client, which may be null. close() releases it, and both close()
        // and queryProvider() handle null.
        this.delegate = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    public Dispatcher(boolean initialValue) {
        this.type = 8;
        this.delegate = new AtomicBoolean(initialValue);
    }

    public Dispatcher(ByteBuffer byteBuffer) {
        this.type = 9;
        this.delegate = byteBuffer;
        // order() changes the caller's buffer itself, so the buffer stays big-endian for any other
        // reader too. readUnsignedInt depends on this order.
        byteBuffer.order(ByteOrder.BIG_ENDIAN);
    }

    public Dispatcher(RecaptchaAction action) {
        this.type = 26;
        this.delegate = action;
    }
}
