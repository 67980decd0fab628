/*
 * Immutable provider id, FirebaseAuth and flags. Tests show Dispatcher.createCredential rejecting
 * empty or disallowed ids and null auth.
 */
package app.core;

import com.google.firebase.auth.FirebaseAuth;

/** A federated sign-in request for one provider. */
public final class ProviderRequest {
    public final String providerId;
    public final FirebaseAuth auth;
    public final int flags;

    public ProviderRequest(String providerId, FirebaseAuth auth, int flags) {
        this.providerId = providerId;
        this.auth = auth;
        this.flags = flags;
    }
}
