package com.dalviria.mobile.navigation.delhimetronavigator.route;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/*
 * Route finding using Dijkstra's algorithm over a graph held fully in memory.
 */
public class FindRoute {

	/**
	 * Builds a fresh graph on every call. src and dest are looked up by name in stopMap, so names
	 * absent from the map reach Dijkstra as null.
	 */
	public static List<Vertex> getPath(String src, String dest, List<Vertex> nodes,List<Edge> edges, HashMap<String, Vertex> stopMap) {

		Graph graph = new Graph(nodes, edges);

		DijkstraAlgorithm dijkstra = new DijkstraAlgorithm(graph);

		//Initialize source node
		Vertex srcNode= stopMap.get(src);
		
		dijkstra.execute(srcNode);
		Vertex destNode = stopMap.get(dest);
		
		LinkedList<Vertex> path = dijkstra.getPath(destNode);
		
		return path;

	}
}
