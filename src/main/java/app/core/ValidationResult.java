/*
 * Immutable code, DropReason and detail; EventProcessor keeps an event only when reason is
 * DO_NOT_DROP.
 */
package app.core;

/** What EventValidator.validate gives back. */
public final class ValidationResult {
    public final int code;
    public final DropReason reason;
    public final Object detail;

    public ValidationResult(int code, DropReason reason, Object detail) {
        this.code = code;
        this.reason = reason;
        this.detail = detail;
    }
}
