package ru.pelraro.logic.markdown;

import java.util.ArrayList;
import java.util.List;

/**
 * A parsed node: its kind (as numbered in MarkdownParser) and, for leaves, the token text.
 */
public class SimpleNode implements Node {

    public final int kind;
    public Object value;
    private Node parent;
    private final List<Node> children = new ArrayList<>();

    public SimpleNode(int kind) {
        this.kind = kind;
    }

    @Override
    public void open() {
    }

    @Override
    public void close() {
    }

    @Override
    public void setParent(Node parent) {
        this.parent = parent;
    }

    @Override
    public Node getParent() {
        return parent;
    }

    @Override
    public void addChild(Node child, int i) {
        while (children.size() <= i) {
            children.add(null);
        }
        children.set(i, child);
    }

    @Override
    public Node getChild(int i) {
        return children.get(i);
    }

    @Override
    public int getChildCount() {
        return children.size();
    }

    @Override
    public String toString() {
        return "SimpleNode{kind=" + kind + ", value=" + value + ", children=" + children.size() + '}';
    }
}
