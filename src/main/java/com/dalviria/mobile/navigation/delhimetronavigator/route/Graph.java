package com.dalviria.mobile.navigation.delhimetronavigator.route;

import java.util.List;

/*
 * The stops and links that routes are searched over; a stop no link reaches is never on a route.
 */
public class Graph {
	private final List<Vertex> vertexes;
	private final List<Edge> edges;

	public Graph(List<Vertex> vertexes, List<Edge> edges) {
		// Both lists are held as given, so a caller's later changes show through.
		this.vertexes = vertexes;
		this.edges = edges;
	}

	public List<Edge> getEdges() {
		return edges;
	}
}
