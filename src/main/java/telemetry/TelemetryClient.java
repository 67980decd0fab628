/*
 * Builds one TelemetryService on the given binder and always returns that same instance.
 */
package telemetry;

import android.os.IBinder;

/** The client of the Play services telemetry service. */
public final class TelemetryClient {
    private final TelemetryService service;

    public TelemetryClient(IBinder binder) {
        this.service = new TelemetryService(binder);
    }

    public TelemetryService getService() {
        return service;
    }
}
