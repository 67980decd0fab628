/*
 * Base for analytics events: it records wall-clock and elapsed-realtime timestamps when
 * constructed, holds a non-null payload, and turns that payload into a JSON string. Subclasses
 * supply the EventType.
 */
package app.core;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import org.json.JSONException;

public abstract class AnalyticsEvent {
    public final long createdAtMillis = System.currentTimeMillis();
    /**
     * Elapsed realtime keeps counting through deep sleep and is unaffected by wall-clock changes,
     * so it suits measuring intervals between events.
     */
    public final long elapsedAtCreation = SystemClock.elapsedRealtime();
    @NonNull public final EventPayload payload;
    @NonNull public abstract EventType getType();

    public final boolean active;

    public AnalyticsEvent(@NonNull EventPayload payload) {
        this.payload = payload;
        active = true;
    }

    @NonNull
    public final String toJsonString() {
        try {
            return payload.toJson().toString();
        }
        catch (JSONException e) {
            e.printStackTrace();
            // The JSONException is printed and swallowed, so callers get an empty string instead
            // of an exception.
            return "";
        }
    }
}
