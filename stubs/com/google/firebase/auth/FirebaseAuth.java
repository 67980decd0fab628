// Stand-in: a plain sign-in service entry point, with only the field the app's code reads.
package com.google.firebase.auth;

/**
 * The real class exposes getApp(), not a field.
 */
public class FirebaseAuth {
    /** The app that the sign-in service belongs to. */
    public Object app;
}
