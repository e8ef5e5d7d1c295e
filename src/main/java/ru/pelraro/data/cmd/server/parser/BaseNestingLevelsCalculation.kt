/*
 * Computes how deep each element sits in a parent-child tree whose elements come from a subclass's
 * parseElements. calculateNestingLevels builds the tree first with buildTree, then walks it with
 * buildLevels. An element with a null or -1 parent id is a root at level 0. Each element under a
 * root gets its distance from that root.
 */
package ru.pelraro.data.cmd.server.parser

import org.json.JSONException
import java.util.LinkedList

internal abstract class BaseNestingLevelsCalculation {

    protected data class Element(val id : Long, val parentId : Long?)

    @Throws(JSONException::class)
    protected abstract fun parseElements() : List<Element>

    @Throws(JSONException::class)
    fun calculateNestingLevels() : Map<Long, Int> {
        val parseElements = parseElements()
        val tree = buildTree(parseElements)
        return buildLevels(tree)
    }

    /**
     * For each root, a breadth-first walk counts levels by how many nodes were queued when the
     * level began. Example: root 1 has children 2 and 3, and 2 has child 4. That gives 1→0, 2→1,
     * 3→1, 4→2.
     */
    private fun buildLevels(params: Params) : Map<Long, Int> {
        val levels = mutableMapOf<Long, Int>()

        fun calculateNestedLevel(root : Long) {
            levels[root] = 0
            // A root with no children was never put in the map, so it keeps only its level 0
            // entry.
            val rootNode = params.map[root] ?: return
            val queue = LinkedList<Node>(rootNode.children)

            // Breadth-first walk: once all nodes of the current level are taken, the next level begins
            var assigned = 0
            var toAssign = 0
            var nestedLevel = 0
            while (!queue.isEmpty()) {
                // The first pass has 0 == 0, so it starts level 1 with the root's children as its
                // nodes.
                if (assigned == toAssign) {
                    nestedLevel++
                    toAssign = queue.size
                    assigned = 0
                }
                assigned++
                val child = queue.remove()
                levels[child.id] = nestedLevel
                queue.addAll(child.children)
            }
        }

        params.roots.forEach {
            calculateNestedLevel(it)
        }

        return levels
    }

    private fun buildTree(parsed : List<Element>) : Params {
        val roots = mutableListOf<Long>()
        val nodes = mutableMapOf<Long, Node>()

        parsed.forEach {
            val id = it.parentId
            if (id == null || id == -1L) {
                roots.add(it.id)
            } else {
                // Nodes already created are reused, so a child listed before its parent keeps its
                // own children when it is attached later.
                val parent: Node = nodes[id] ?: Node(id)
                val child: Node = nodes[it.id] ?: Node(it.id)
                parent.children.add(child)

                nodes[id] = parent
                nodes[it.id] = child
            }
        }
        return Params(roots, nodes)
    }

    private class Node(val id: Long, val children: MutableList<Node> = mutableListOf())

    private data class Params(val roots: List<Long>, val map: Map<Long, Node>)


}
