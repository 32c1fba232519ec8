/*
 * Wraps the Bundle of parameters sent along with a tracked event.
 */
package com.dalviria.mobile.common.tracking.params;

import android.os.Bundle;

public class TrackerParam {
    public Bundle bundle;
}
