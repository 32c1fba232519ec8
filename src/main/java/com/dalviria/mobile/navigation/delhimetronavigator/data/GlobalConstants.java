package com.dalviria.mobile.navigation.delhimetronavigator.data;

import java.util.HashMap;

public interface GlobalConstants {

    /**
     * Intent extra keys whose value equals the constant's own name.
     */
    String KEY_INTENT_1="KEY_INTENT_1";
    String KEY_INTENT_2="KEY_INTENT_2";

    /**
     * Shared mutable map held in an interface, so it is static and global. It is a plain HashMap
     * with no synchronization, and it holds each entry until the entry is removed.
     */
    public static final HashMap<String,Object> DATA = new HashMap<>();

}
