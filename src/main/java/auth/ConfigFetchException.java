/*
 * Checked exception; tests show this failure yields an empty reCAPTCHA token.
 */
package auth;

/** Fetching the reCAPTCHA config failed. */
public class ConfigFetchException extends Exception {
    public ConfigFetchException(String message) {
        super(message);
    }
}
