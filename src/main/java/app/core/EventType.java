/*
 * Event kinds; CoreTest's custom event reports CUSTOM from getType.
 */
package app.core;

/** The kinds of analytics event. */
public enum EventType {
    CUSTOM,
    STANDARD,
    TIMED,
    ERROR,
    ORIGIN,
    SESSION_PROPERTIES,
    USER_PROPERTIES
}
