/*
 * Ad networks a manager can report itself as through getAdProvider.
 */
package com.dalviria.mobile.common.ads;

public enum AdProvider {
    FACEBOOK_AUDIENCE,
    ADMOB,
    ADCOLONY
}
