/*
 * Carries the name under which a tracker logs an event.
 */
package com.dalviria.mobile.common.tracking.events;

public class TrackerEvent {
    public String name;
}
