/*
 * Carries one mutable EventProcessor reference that CoreTest hands to Dispatcher.
 */
package app.core;

/** Holds the processor that Dispatcher drains. */
public class ProcessorHolder {
    public EventProcessor processor;

    public ProcessorHolder(EventProcessor processor) {
        this.processor = processor;
    }
}
