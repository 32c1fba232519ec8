package com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.raw;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Directed graph of station ids. Ids are map keys, not array indexes, so they may be larger than
 * the station count the graph is created with.
 */
public class Graph {
    private final Map<Integer, Set<Integer>> mAdjacency;

    public Graph(int stationCount) {
        // The count only sizes the map at the start; it limits neither the number nor the range of
        // ids.
        mAdjacency = new HashMap<>(stationCount);
    }

    /**
     * Adds the edge u to v only; a repeated edge is kept once.
     */
    public void addEdge(int u, int v) {
        Set<Integer> next = mAdjacency.get(u);
        if (next == null) {
            // Insertion order is kept, so paths come out in the order edges were added.
            next = new LinkedHashSet<>();
            mAdjacency.put(u, next);
        }
        next.add(v);
    }

    /**
     * Every simple path from src to dst along the edges, each starting with src and ending with
     * dst; [[src]] when both are the same. Each call keeps its search state to itself, so
     * threads may share one graph.
     */
    public List<List<Integer>> getAllPaths(int src, int dst) {
        List<List<Integer>> paths = new ArrayList<>();
        List<Integer> path = new ArrayList<>();
        Set<Integer> visited = new HashSet<>();
        path.add(src);
        visited.add(src);
        collectPaths(src, dst, visited, path, paths);
        return paths;
    }

    private void collectPaths(int u, int dst, Set<Integer> visited, List<Integer> path, List<List<Integer>> paths) {
        if (u == dst) {
            // Copied because path keeps changing as the search backs out.
            paths.add(new ArrayList<>(path));
            return;
        }
        Set<Integer> next = mAdjacency.get(u);
        // A node with no outgoing edges is a dead end unless it is dst, which was handled above.
        if (next == null) {
            return;
        }
        for (int v : next) {
            // A node already on the path is skipped, which keeps every path free of cycles.
            if (visited.add(v)) {
                path.add(v);
                collectPaths(v, dst, visited, path, paths);
                // Undone in reverse order so sibling branches can pass through v again.
                path.remove(path.size() - 1);
                visited.remove(v);
            }
        }
    }
}
