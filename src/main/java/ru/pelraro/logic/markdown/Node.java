package ru.pelraro.logic.markdown;

/**
 * A node of the parsed plate text tree.
 */
public interface Node {

    void open();

    void close();

    void setParent(Node parent);

    Node getParent();

    /** Puts child at index i, growing the child list as needed. */
    void addChild(Node child, int i);

    Node getChild(int i);

    int getChildCount();
}
