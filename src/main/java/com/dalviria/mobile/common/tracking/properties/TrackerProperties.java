/*
 * Holds one name and value pair for a tracker user property.
 */
package com.dalviria.mobile.common.tracking.properties;

public class TrackerProperties {
    public String name;
    public String value;
}
