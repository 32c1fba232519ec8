package com.dalviria.mobile.navigation.delhimetronavigator.route;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/*
 * Shortest paths by summed edge weight from one source stop to every stop it reaches.
 */
public class DijkstraAlgorithm {
	/**
	 * A bidirectional edge is listed under both of its ends.
	 */
	private final Map<Vertex, List<Edge>> outgoing = new HashMap<Vertex, List<Edge>>();
	private final Map<Vertex, Integer> distance = new HashMap<Vertex, Integer>();
	private final Map<Vertex, Vertex> predecessors = new HashMap<Vertex, Vertex>();
	private Vertex source;

	/**
	 * Edges with a missing end are left out.
	 */
	public DijkstraAlgorithm(Graph graph) {
		for (Edge edge : graph.getEdges()) {
			if (edge.getSource() == null || edge.getDestination() == null) {
				continue;
			}
			addOutgoing(edge.getSource(), edge);
			if (edge.isBidirectional()) {
				// The same Edge object goes under the destination too; execute picks the far end
				// relative to the node it leaves from.
				addOutgoing(edge.getDestination(), edge);
			}
		}
	}

	private void addOutgoing(Vertex from, Edge edge) {
		List<Edge> list = outgoing.get(from);
		if (list == null) {
			list = new ArrayList<Edge>();
			outgoing.put(from, list);
		}
		list.add(edge);
	}

	/**
	 * Settles the nearest unsettled stop until none is left; a null source reaches nothing.
	 */
	public void execute(Vertex source) {
		this.source = source;
		// Results of an earlier run are dropped, so one instance can be run again from another
		// source.
		distance.clear();
		predecessors.clear();
		if (source == null) {
			return;
		}
		Set<Vertex> settled = new HashSet<Vertex>();
		Set<Vertex> unsettled = new HashSet<Vertex>();
		distance.put(source, 0);
		unsettled.add(source);
		while (!unsettled.isEmpty()) {
			// A linear scan over the unsettled stops, each of which already has a distance.
			Vertex node = getMinimum(unsettled);
			unsettled.remove(node);
			settled.add(node);
			List<Edge> edges = outgoing.containsKey(node) ? outgoing.get(node) : Collections.<Edge>emptyList();
			for (Edge edge : edges) {
				// Example: an edge A-B reached from B leads to A. A self-loop leads back to the
				// node, which is settled and so skipped.
				Vertex target = node.equals(edge.getSource()) ? edge.getDestination() : edge.getSource();
				// Weights must not be negative, since a settled stop is never revisited.
				if (settled.contains(target)) {
					continue;
				}
				// Example: node at 3 and an edge of weight 2 give 5, which replaces a target
				// distance of 7.
				int viaNode = distance.get(node) + edge.getWeight();
				// Strict less-than keeps the first predecessor found when two routes tie.
				if (!distance.containsKey(target) || viaNode < distance.get(target)) {
					distance.put(target, viaNode);
					predecessors.put(target, node);
					unsettled.add(target);
				}
			}
		}
	}

	private Vertex getMinimum(Set<Vertex> vertexes) {
		Vertex minimum = null;
		for (Vertex vertex : vertexes) {
			if (minimum == null || distance.get(vertex) < distance.get(minimum)) {
				minimum = vertex;
			}
		}
		return minimum;
	}

	/**
	 * The stops from the executed source to the target, both included; null when the target is
	 * not reached.
	 */
	public LinkedList<Vertex> getPath(Vertex target) {
		if (target == null || !distance.containsKey(target)) {
			return null;
		}
		LinkedList<Vertex> path = new LinkedList<Vertex>();
		Vertex step = target;
		path.add(step);
		// Only the source has no predecessor, so the walk stops there; a target equal to the
		// source gives just that stop.
		while (predecessors.get(step) != null) {
			step = predecessors.get(step);
			path.addFirst(step);
		}
		return path;
	}
}
