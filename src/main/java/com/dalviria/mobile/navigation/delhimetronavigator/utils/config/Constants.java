/*
 * Groups fixed app values by screen; only the profile navigation header size is defined.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.utils.config;

public class Constants {

    public static class Profile {
        public static final int PROFILE_NAVIGATION_HEADER_SIZE = 200;
    }
}
