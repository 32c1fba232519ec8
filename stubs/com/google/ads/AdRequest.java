// Stand-in for the legacy AdMob request (com.google.ads).
package com.google.ads;

public class AdRequest {
}
