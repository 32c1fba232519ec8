package com.dalviria.mobile.navigation.delhimetronavigator.utils.collections;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CollectionUtils {
    /**
     * Duplicates are judged by equals and hashCode. An empty iterable returns false, and the loop
     * stops at the first repeat.
     */
    public static <T> boolean hasDuplicate(Iterable<T> all) {
        Set<T> set = new HashSet<>();
        // Set#add returns false if the set does not change, which
        // indicates that a duplicate element has been added.
        for (T each : all)
            if (!set.add(each)) return true;
        return false;
    }

    public static <T> List<T> getTopElements(List<T> list, int count) {
        // When count is smaller than the size, a subList view backed by the list comes back;
        // otherwise the same list is returned. A negative count throws.
        return count < list.size() ? list.subList(0, count) : list;
    }
}
