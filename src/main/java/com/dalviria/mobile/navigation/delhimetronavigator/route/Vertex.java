package com.dalviria.mobile.navigation.delhimetronavigator.route;

/*
 * A stop of the route graph.
 */
public class Vertex {
	private final String id;
	private final String name;

	public Vertex(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	@Override
	public int hashCode() {
		// Hashes only the id, to agree with equals; two vertexes with one id and different names
		// are one map key.
		return id == null ? 0 : id.hashCode();
	}

	/**
	 * Two vertexes are the same stop when their ids match.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof Vertex)) {
			return false;
		}
		Vertex other = (Vertex) obj;
		return id == null ? other.id == null : id.equals(other.id);
	}

	@Override
	public String toString() {
		// The name, not the id, is what prints.
		return name;
	}
}
