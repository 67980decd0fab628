/*
 * Builds an event's JSON; CoreTest shows a thrown JSONException yields an empty string.
 */
package app.core;

import org.json.JSONException;
import org.json.JSONObject;

/** The content of an analytics event, supplied by the library's caller. */
public interface EventPayload {
    JSONObject toJson() throws JSONException;
}
