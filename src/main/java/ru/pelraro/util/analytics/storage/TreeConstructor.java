/*
 * Builds a size tree of the app's storage. Each directory is scanned recursively into Node objects
 * whose sizes add up their subdirectories and files, and the files lying directly inside a
 * directory are merged into one files_only child. The internal data tree and the external cache
 * trees are then regrouped under a root with data and caches branches, and the result is trimmed
 * to the requested depth.
 */
package ru.pelraro.util.analytics.storage;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TreeConstructor {
    static final String DATA = "data";
    static final String ROOT = "root";
    static final String FILES_ONLY = "files_only";
    static final String INTERNAL_CACHE = "internal_cache";
    static final String CACHES = "caches";

    public static Node build(@NonNull File rootDirectory, File[] externalCacheDirectories, int maxDepth) {
        // Scans always use a depth of 10; maxDepth only trims the grouped tree at the end.
        Node dataNode = buildTree(rootDirectory, 10);

        List<Node> cacheNodes = new ArrayList<>();
        if (externalCacheDirectories != null) {
            for (int i = 0; i < externalCacheDirectories.length; i++) {
                File externalCacheDirectory = externalCacheDirectories[i];
                // Null entries in the external cache array, which Android returns for unavailable
                // storage, are skipped.
                if (externalCacheDirectory != null) {
                    cacheNodes.add(buildTree(externalCacheDirectory, 10));
                }
            }
        }

        Node tree = groupByCategory(dataNode, cacheNodes.toArray(new Node[cacheNodes.size()]));
        return limitDepth(tree, maxDepth);
    }

    private static Node buildNode(File rootDirectory, int currentDepth, int maxDepth) {
        if (rootDirectory == null || currentDepth > maxDepth) {
            return null;
        }

        // At the depth limit the directory is not listed, and its own File.length() is used as its
        // size.
        if (currentDepth == maxDepth) {
            return new Node(rootDirectory.getName(), rootDirectory.length());
        }

        // A directory's size starts from its own File.length(), then adds each subdirectory's
        // total and the sum of its plain files; a folder holding 10 and 20 byte files and no
        // subfolders gets one files_only child of 30.
        long dirSize = rootDirectory.length();
        List<Node> childInfo = new ArrayList<>();
        // listFiles returns null when the directory can't be read, which leaves the node with only
        // its own length and no children.
        File[] children = rootDirectory.listFiles();

        if (children != null) {
            long dirFilesSize = 0;
            for (File child : children) {
                if (child.isFile()) {
                    dirFilesSize += child.length();
                } else {
                    // The early return at maxDepth keeps currentDepth + 1 within the limit here,
                    // so childNode is never null.
                    Node childNode = buildNode(child, currentDepth + 1, maxDepth);
                    childInfo.add(childNode);
                    dirSize += childNode.getSize();
                }
            }
            if (dirFilesSize > 0) {
                childInfo.add(new Node(FILES_ONLY, dirFilesSize));
                dirSize += dirFilesSize;
            }
        }

        return new Node(rootDirectory.getName(), dirSize,
                !childInfo.isEmpty() ? childInfo.toArray(new Node[0]) : null);

    }

    // the root is level 1; nodes deeper than maxDepth are dropped
    private static Node limitDepth(@NonNull Node fullTree, int maxDepth) {
        // Depth 1 keeps only the root. Depth 3, as the command uses, keeps the root, data and
        // caches, and their direct children.
        if (maxDepth < 1) {
            return null;
        }
        return maxDepth == 1 ? new Node(fullTree.getName(), fullTree.getSize())
                : copyToDepth(fullTree, 1, maxDepth);
    }

    private static Node copyToDepth(Node fullTree, int currentDepth, int maxDepth) {
        if (fullTree == null || currentDepth > maxDepth) {
            return null;
        }

        if (currentDepth == maxDepth) {
            return new Node(fullTree.getName(), fullTree.getSize());
        }

        Node[] newChildren = null;
        if (fullTree.getChildren() != null && fullTree.getChildren().length > 0) {
            newChildren = new Node[fullTree.getChildren().length];
            for (int i = 0; i < fullTree.getChildren().length; i++) {
                Node child = fullTree.getChildren()[i];
                newChildren[i] = copyToDepth(child, currentDepth + 1, maxDepth);
            }
        }

        return new Node(fullTree.getName(), fullTree.getSize(), newChildren);
    }

    /**
     * Children of the data directory stay under data, except one named cache in any letter case,
     * which is renamed internal_cache and moved under caches. The external cache roots themselves
     * are dropped, and only their children join caches. Branch sizes are recomputed from the kept
     * children, so the data directory's own length does not count.
     */
    private static Node groupByCategory(@NonNull Node dataNode, Node[] cachesNodes) {
        List<Node> dataChildren = new ArrayList<>();
        List<Node> cachesChildren = new ArrayList<>();

        if (dataNode.getChildren() != null) {
            for (Node child : dataNode.getChildren()) {
                if (!child.getName().equalsIgnoreCase("cache")) {
                    dataChildren.add(child);
                } else {
                    Node newCacheNode = new Node(INTERNAL_CACHE, child.getSize(), child.getChildren());
                    cachesChildren.add(newCacheNode);
                }
            }
        }

        if (cachesNodes != null) {
            for (Node externalCacheNode : cachesNodes) {
                if (externalCacheNode.getChildren() != null) {
                    cachesChildren.addAll(Arrays.asList(externalCacheNode.getChildren()));
                }
            }
        }

        long dataSize = 0;
        for (Node dataChild : dataChildren) {
            dataSize += dataChild.getSize();
        }

        long cachesSize = 0;
        for (Node cachesChild : cachesChildren) {
            cachesSize += cachesChild.getSize();
        }

        Node[] topLevelChildren = new Node[2];
        topLevelChildren[0] = new Node(DATA, dataSize, dataChildren.toArray(new Node[0]));
        topLevelChildren[1] = new Node(CACHES, cachesSize, cachesChildren.toArray(new Node[0]));

        return new Node(ROOT, dataSize + cachesSize, topLevelChildren);
    }


    @VisibleForTesting
    public static Node buildTree(File directory, int maxDepth) {
        return buildNode(directory, 1, maxDepth);
    }
}
