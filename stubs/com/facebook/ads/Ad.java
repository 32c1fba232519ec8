// Stand-in for the Facebook Audience Network type of the same name.
package com.facebook.ads;

public interface Ad {
    String getPlacementId();

    void destroy();
}
