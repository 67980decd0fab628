/*
 * process appends an event to accepted, in call order, only when the validator's result carries
 * DO_NOT_DROP. prepare flushes the validator. CoreTest shows Dispatcher draining queue, including
 * events added while validation runs, with state changing between the flush and the validations.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/** Validates queued events and keeps the ones that the validator does not drop. */
public class EventProcessor {
    public int state;
    public final Queue<AnalyticsEvent> queue = new ConcurrentLinkedQueue<>();
    public final List<AnalyticsEvent> accepted = new ArrayList<>();
    private final EventValidator validator;

    public EventProcessor(EventValidator validator) {
        this.validator = validator;
    }

    public void prepare() {
        validator.flush();
    }

    public void process(AnalyticsEvent event) {
        if (validator.validate(event).reason == DropReason.DO_NOT_DROP) {
            accepted.add(event);
        }
    }
}
