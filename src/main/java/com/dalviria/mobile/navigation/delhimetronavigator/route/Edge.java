package com.dalviria.mobile.navigation.delhimetronavigator.route;

/*
 * A link of the route graph from source to destination; a bidirectional edge also runs back.
 */
public class Edge {
	private final String id;
	private final Vertex source;
	private final Vertex destination;
	private final int weight;
	private final boolean bidirectional;

	/**
	 * Weights are summed along a route. The id is used only by toString.
	 */
	public Edge(String id, Vertex source, Vertex destination, int weight, boolean bidirectional) {
		this.id = id;
		this.source = source;
		this.destination = destination;
		this.weight = weight;
		this.bidirectional = bidirectional;
	}

	public Vertex getSource() {
		return source;
	}

	public Vertex getDestination() {
		return destination;
	}

	public int getWeight() {
		return weight;
	}

	public boolean isBidirectional() {
		return bidirectional;
	}

	@Override
	public String toString() {
		return id;
	}
}
