// Stand-in for the Adjust SDK's AdjustEvent (Adjust can't be had here): an event by its token.
package com.adjust.sdk;

public class AdjustEvent {
    final String eventToken;

    public AdjustEvent(String eventToken) {
        this.eventToken = eventToken;
    }
}
