/*
 * Compares sizes only, so lists of equal length count as equal and a stable sort keeps their
 * order.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.utils.collections;

import java.util.Comparator;
import java.util.List;

/**
 * Orders lists by size, shortest first.
 */
public class ArraySizeSorter implements Comparator<List<Integer>> {
    @Override
    public int compare(List<Integer> first, List<Integer> second) {
        return first.size() - second.size();
    }
}
