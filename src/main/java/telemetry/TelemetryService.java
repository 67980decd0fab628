/*
 * Hands zaa its binder with this class's name as descriptor, which the tests' Binder enforces.
 */
package telemetry;

import android.os.IBinder;

import com.google.android.gms.internal.base.zaa;

/** The Play services telemetry service over its binder. */
public final class TelemetryService extends zaa {
    public TelemetryService(IBinder binder) {
        super(binder, TelemetryService.class.getName());
    }
}
