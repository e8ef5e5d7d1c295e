/*
 * Stores a directed graph of N values whose edges carry E labels, and returns the fewest-edge
 * route between two values as its list of labels. addEdge builds adjacency lists on the shared
 * Node objects held in the nodes map. findPath grows every route from the start one edge per round
 * until all routes dead-end, keeps copies of those that reach the target, then picks the shortest.
 * A cycle reachable from the start aborts with CycleFoundException, and a missing route raises
 * PathNotFoundException.
 */
package ru.pelraro.data.migration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class DirectedAcyclicGraph<N, E> {
	/**
	 * Maps each value to its single Node. Hashtable rejects null keys, so null values cannot be
	 * nodes.
	 */
	private final Map<N, Node> nodes = new Hashtable<>();

	private void checkPathExists(Node from, Node to, List<Path> availablePaths) {
		if (availablePaths.isEmpty()) {
			throw new PathNotFoundException(String.format("Cannot find path between %s and %s. Nodes are probably disconnected or connected in reverse order.", from, to));
		}
	}

	/**
	 * Copies are needed because the originals in availablePaths keep being extended in place by
	 * later branch calls.
	 */
	private List<Path> copyPathsEndingAt(Node node, List<Path> availablePaths) {
		List<Path> tails = new LinkedList<>();
		for (Path path : availablePaths) {
			if (path.endsAt(node)) {
				tails.add(new Path(path));
			}
		}
		return tails;
	}

	/**
	 * Equal start and end return an empty list before any check. Otherwise the paths are sorted by
	 * edge count and the first, shortest one wins.
	 */
	private List<E> getShortestPathEdges(Node from, Node to, List<Path> availablePaths) {
		if (from == to) {
			return Collections.emptyList();
		}

		checkPathExists(from, to, availablePaths);
		Collections.sort(availablePaths);
		return availablePaths.get(0).getEdges();
	}

	private Node getOrCreateNode(N value) {
		Node knownNode = nodes.get(value);
		if (knownNode == null) {
			knownNode = new Node(value);
			nodes.put(value, knownNode);
		}
		return knownNode;
	}

	/**
	 * A path whose last node has no outgoing edges contributes nothing, so it drops out of the
	 * next round.
	 */
	private List<Path> expandPaths(List<Path> tails) {
		List<Path> biggerPaths = new ArrayList<>();
		for (Path path : tails) {
			biggerPaths.addAll(path.branch());
		}
		return biggerPaths;
	}

	/**
	 * Parallel edges are kept, and each one produces its own path.
	 */
	public void addEdge(N source, N target, E value) {
		Node sourceNode = getOrCreateNode(source);
		Node targetNode = getOrCreateNode(target);

		Edge edge = new Edge(value, targetNode);
		sourceNode.outgoingEdges.add(edge);
	}

	/**
	 * Unknown values are registered as nodes and stay in the graph. With no edges they end in
	 * PathNotFoundException, unless from equals to.
	 */
	public List<E> findPath(N from, N to) {
		Node startNode = getOrCreateNode(from);
		Node endNode = getOrCreateNode(to);

		// Extend all paths step by step, collecting copies of those that reach the end node
		List<Path> currentPaths = Arrays.asList(new Path(startNode));
		List<Path> finishedPaths = new ArrayList<>();
		while (!currentPaths.isEmpty()) {
			currentPaths = expandPaths(currentPaths);
			// Paths that reach the end are not stopped and keep expanding, so the loop ends only
			// once every path has hit a dead end.
			finishedPaths.addAll(copyPathsEndingAt(endNode, currentPaths));
		}

		return getShortestPathEdges(startNode, endNode, finishedPaths);
	}

	private class Node {
		private final N value;
		private final List<Edge> outgoingEdges = new ArrayList<>();

		private Node(N value) {
			this.value = value;
		}

		@Override
		public String toString() {
			return value.toString();
		}
	}

	private class Edge {
		private final E value;
		private final Node target;

		private Edge(E value, Node target) {
			this.value = value;
			this.target = target;
		}

		@Override
		public String toString() {
			return value + " to " + target;
		}
	}

	private class Path implements Comparable<Path> {
		private final LinkedList<E> edges;
		private final LinkedHashSet<Node> visitedNodes;
		private Node lastNode;

		public Path(Node first) {
			edges = new LinkedList<>();
			visitedNodes = new LinkedHashSet<>(Arrays.asList(first));
			lastNode = first;
		}

		/**
		 * Example: with A, B and C visited, a next node of B reports the cycle [B, C].
		 */
		private void ensureNoCycle(Node nextNode) {
			if (visitedNodes.contains(nextNode)) {
				ArrayList<Node> nodeList = new ArrayList<>(visitedNodes);
				List<Node> cycle = nodeList.subList(nodeList.indexOf(nextNode), nodeList.size());
				throw new CycleFoundException("There is a cycle between nodes " + cycle);
			}
		}

		private void appendEdge(Edge edge) {
			ensureNoCycle(edge.target);
			edges.add(edge.value);
			visitedNodes.add(edge.target);
			lastNode = edge.target;
		}

		/**
		 * Equality and hash use only the edge labels, not the nodes visited.
		 */
		@Override
		public boolean equals(Object o) {
			if (this == o)
				return true;
			if (o == null || getClass() != o.getClass())
				return false;

			Path path = (Path) o;

			return edges != null ? edges.equals(path.edges) : path.edges == null;
		}

		/**
		 * This path takes the first outgoing edge, and copies made before any edge is appended
		 * take the rest, so the returned order follows outgoingEdges.
		 */
		public List<Path> branch() {
			if (lastNode.outgoingEdges.isEmpty()) {
				return Collections.emptyList();
			}

			List<Path> newPathEndings = new ArrayList<>(lastNode.outgoingEdges.size());
			newPathEndings.add(this);
			for (int i = 1; i < lastNode.outgoingEdges.size(); i++) {
				newPathEndings.add(new Path(this));
			}

			Iterator<Path> endingsIt = newPathEndings.iterator();
			for (Edge outgoingEdge : lastNode.outgoingEdges) {
				Path path = endingsIt.next();
				path.appendEdge(outgoingEdge);
			}

			return newPathEndings;
		}

		public Path(Path path) {
			edges = new LinkedList<>(path.edges);
			visitedNodes = new LinkedHashSet<>(path.visitedNodes);
			lastNode = path.lastNode;
		}

		@Override
		public int compareTo(@NotNull Path another) {
			return edges.size() - another.edges.size();
		}

		public List<E> getEdges() {
			return Collections.unmodifiableList(edges);
		}

		public boolean endsAt(Node node) {
			return lastNode == node;
		}

		@Override
		public int hashCode() {
			return edges != null ? edges.hashCode() : 0;
		}
	}

	public static class CycleFoundException extends RuntimeException {
		public CycleFoundException(String message) {
			super(message);
		}
	}

	public static class PathNotFoundException extends RuntimeException {
		public PathNotFoundException(String message) {
			super(message);
		}
	}
}
