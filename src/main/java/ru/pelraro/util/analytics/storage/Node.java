/*
 * Tree node holding a name, a byte size and optional children; the children array is copied on the
 * way in and on the way out, so callers cannot replace the entries a node holds.
 */
package ru.pelraro.util.analytics.storage;

import java.util.Arrays;

public final class Node {
    private String name;
    private long size;
    private Node[] children;

    public Node(String name, long size) {
        this(name, size, null);
    }

    public Node(String name, long size, Node[] children) {
        this.name = name;
        this.size = size;
        this.children = children != null ? Arrays.copyOf(children, children.length) : null;
    }

    public Node[] getChildren() {
        return children != null ? Arrays.copyOf(children, children.length) : null;
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }
}
