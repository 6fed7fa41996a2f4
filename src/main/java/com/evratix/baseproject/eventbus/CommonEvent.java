package com.evratix.baseproject.eventbus;

/**
 * An event posted on the event bus: its type, whether the step succeeded, and its data.
 */
public class CommonEvent {
    private int eventType;
    private boolean successful;
    private Object data;

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
