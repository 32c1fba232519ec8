package com.dalviria.mobile.navigation.delhimetronavigator.data.model.fare;

public class SmartCardFareUtil {
    public static final String LOG_TAG = SmartCardFareUtil.class.getSimpleName();

    /**
     * Returns the unrounded value at 10% off, or 20% off non-peak, so 25 gives 22.5.
     */
    public static double convertToSmartCardFare(int tokenFare, boolean hasNonPeakDiscount) {
        double reducedFare;
        if(hasNonPeakDiscount) reducedFare = tokenFare - (tokenFare * 0.2);
        else reducedFare = tokenFare - (tokenFare * 0.1);
        return reducedFare;
    }

    /**
     * Takes 10% off, truncates to a whole number and never goes below 10, so 15 gives 13 and 10
     * stays 10.
     */
    public static double convertToSmartCardFareAqua(int tokenFare) {
        int roundDownTo1rs = (int) (tokenFare - (tokenFare * 0.1));
        return roundDownTo1rs > 10? roundDownTo1rs: 10;
    }
}
