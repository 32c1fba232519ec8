/*
 * Ticket kind and passenger rate used to price a route segment.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.data.model.fare;

public enum FareType {
    NORMAL_TOKEN,
    NORMAL_SMARTCARD,
    NORMAL_SMARTCARD_NONPEAK,
    CONCESSION_TOKEN,
    CONCESSION_SMARTCARD
}
