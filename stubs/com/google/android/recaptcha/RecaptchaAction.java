// Stand-in: a plain reCAPTCHA action, named by the caller.
package com.google.android.recaptcha;

public final class RecaptchaAction {
    public final String action;

    public RecaptchaAction(String action) {
        this.action = action;
    }
}
