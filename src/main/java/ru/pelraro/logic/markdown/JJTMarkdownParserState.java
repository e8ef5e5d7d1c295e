/*
 * Keeps the stack of tree nodes built during a parse and a second stack of saved scope starts.
 * openScope marks where a node's children begin, pushNode adds finished nodes, and closeNode
 * gathers everything pushed since the mark as that node's children. When parsing finishes, the
 * bottom entry of the node stack is the root.
 */
package ru.pelraro.logic.markdown;

import java.util.ArrayList;
import java.util.List;

public class JJTMarkdownParserState {
    private List<Node> nodes;
    private List<Integer> marks;

    private int nodeCount; // Number of nodes on stack.
    private int scopeStart; // Node count at which the current scope starts.

    private boolean closed; // Node is closed.

    public JJTMarkdownParserState() {
        nodes = new ArrayList<Node>();
        marks = new ArrayList<Integer>();
        nodeCount = 0;
        scopeStart = 0;
    }

    /**
     * Discards every node pushed since the current mark, then restores the enclosing scope start.
     */
    public void closeScope(Node numChildren) {
        while (nodeCount > scopeStart) {
            popNode();
        }

        scopeStart = marks.remove(marks.size() - 1);
    }

    /**
     * With condition true, pops nodeArity nodes into node, filling child slots from the last index
     * down so source order is kept, then pushes node itself. For example, scopeStart 2 and
     * nodeCount 5 give three children at indexes 2, 1 and 0.
     */
    public void closeNode(Node node, boolean condition) {
        if (condition) {
            int a = nodeArity();
            scopeStart = marks.remove(marks.size() - 1);

            while (a-- > 0) {
                Node c = popNode();
                c.setParent(node);
                node.addChild(c, a);
            }
            node.close();
            pushNode(node);
            closed = true;
        } else {
            scopeStart = marks.remove(marks.size() - 1);
            closed = false;
        }
    }

    public void openScope(Node node) {
        marks.add(scopeStart);
        scopeStart = nodeCount;
        node.open();
    }

    public Node popNode() {
        // Popping below the current scope start means that scope is exhausted, so the enclosing
        // start is restored.
        if (--nodeCount < scopeStart) {
            scopeStart = marks.remove(marks.size() - 1);
        }

        return nodes.remove(nodes.size() - 1);
    }

    public void pushNode(Node n) {
        nodes.add(n);
        ++nodeCount;
    }

    public void reset() {
        nodes.clear();
        marks.clear();
        nodeCount = 0;
        scopeStart = 0;
    }

    public int nodeArity() {
        return nodeCount - scopeStart;
    }

    public Node getRootNode() {
        return nodes.get(0);
    }
}
