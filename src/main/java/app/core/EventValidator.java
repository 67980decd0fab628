/*
 * Declares a validator that rates each AnalyticsEvent with a non-null ValidationResult and can be
 * flushed. It also declares shared results: one that keeps the event, and others that each name a
 * drop reason.
 */
package app.core;

import androidx.annotation.NonNull;

public interface EventValidator {
    /**
     * May return one of the shared constants below as is, without allocating a new result for each
     * event.
     */
    @NonNull
    ValidationResult validate(@NonNull AnalyticsEvent evt);

    void flush();

    /**
     * Interface fields are implicitly public static final, so these results are shared single
     * instances. All twelve are built with 4 and null, and differ only in their DropReason.
     */
    @NonNull
    ValidationResult doNotDrop = new ValidationResult(4, DropReason.DO_NOT_DROP, null);

    @NonNull
    ValidationResult uniqueNameExceeded = new ValidationResult(4, DropReason.DROP_EVENTS_UNIQUE_NAME_EXCEEDED, null);

    @NonNull
    ValidationResult nameInvalid = new ValidationResult(4, DropReason.DROP_EVENTS_NAME_INVALID, null);

    @NonNull
    ValidationResult countExceeded = new ValidationResult(4, DropReason.DROP_EVENTS_COUNT_EXCEEDED, null);

    @NonNull
    ValidationResult standardCountExceeded = new ValidationResult(4, DropReason.DROP_STANDARD_EVENTS_COUNT_EXCEEDED, null);

    @NonNull
    ValidationResult timedStartNotFound = new ValidationResult(4, DropReason.DROP_TIMED_EVENTS_START_NOT_FOUND, null);

    @NonNull
    ValidationResult errorCountExceeded = new ValidationResult(4, DropReason.DROP_ERROR_COUNT_EXCEEDED, null);

    @NonNull
    ValidationResult originsCountExceeded = new ValidationResult(4, DropReason.DROP_ORIGINS_COUNT_EXCEEDED, null);

    @NonNull
    ValidationResult sessionPropertiesCountExceeded = new ValidationResult(4, DropReason.DROP_SESSION_PROPERTIES_COUNT_EXCEEDED, null);

    @NonNull
    ValidationResult userPropertiesKeyInvalid = new ValidationResult(4, DropReason.DROP_USER_PROPERTIES_KEY_INVALID, null);

    @NonNull
    ValidationResult userPropertiesCountExceeded = new ValidationResult(4, DropReason.DROP_USER_PROPERTIES_COUNT_EXCEEDED, null);

    @NonNull
    ValidationResult userPropertiesUniqueKeyExceeded = new ValidationResult(4, DropReason.DROP_USER_PROPERTIES_UNIQUE_KEY_EXCEEDED, null);
}
