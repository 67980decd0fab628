// Stand-in: the reCAPTCHA service's client; the service itself is handed in by the caller.
package com.google.android.recaptcha;

import com.google.android.gms.tasks.Task;

public interface RecaptchaTasksClient {
    /**
     * The library also has a timeout overload.
     */
    Task<String> executeTask(RecaptchaAction action);
}
