/*
 * Holds shared integer IDs that tell loaders apart in a loader manager.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.data.loader;

public abstract class LoaderConstants {
    public static int FACEBOOK_FRIEND_LIST_LOADER_ID = 1;
}
