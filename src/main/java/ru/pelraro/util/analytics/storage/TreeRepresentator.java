/*
 * Flattens a Node tree into two ordered maps from '>'-joined paths, such as
 * "root>data>files_only", to size labels from a LogEvaluator. Nodes at the first two levels, and
 * any node whose path is in trackedPaths, go to the first map; all others go to the second. Each
 * node is visited before its children.
 */
package ru.pelraro.util.analytics.storage;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ru.pelraro.analytics.LogEvaluator;

public class TreeRepresentator {
    private static void fillRepresentation(@NonNull Pair<Map<String, String>, Map<String, String>> storageInfoPair,
                                           @NonNull String currentName,
                                           @NonNull LogEvaluator<Long> sizeEvaluator,
                                           Node currentNode,
                                           List<String> trackedPaths,
                                           int level) {
        if (currentNode == null || storageInfoPair.first == null || storageInfoPair.second == null) {
            return;
        }

        String fullName;
        if (currentName.isEmpty()) {
            fullName = currentNode.getName();
        } else {
            fullName = currentName + ">" + currentNode.getName();
        }

        // With the root at level 1, root and root>data always go to the first map, while
        // root>data>images goes there only if it is tracked.
        if (level < 3 || trackedPaths.contains(fullName)) {
            storageInfoPair.first.put(fullName, sizeEvaluator.evaluate(currentNode.getSize()));
        } else {
            storageInfoPair.second.put(fullName, sizeEvaluator.evaluate(currentNode.getSize()));
        }

        if (currentNode.getChildren() != null) {
            for (Node childNode : currentNode.getChildren()) {
                fillRepresentation(storageInfoPair, fullName, sizeEvaluator, childNode, trackedPaths, level + 1);
            }
        }
    }

    public static Pair<Map<String, String>, Map<String, String>> represent(Node tree, List<String> trackedPaths,
                                                                           @NonNull LogEvaluator<Long> sizeEvaluator) {
        // LinkedHashMap keeps keys in visiting order. Duplicate paths, such as two same-named
        // folders from different external cache directories, overwrite earlier values.
        Pair<Map<String, String>, Map<String, String>> representation = new Pair<>(new LinkedHashMap<>(), new LinkedHashMap<>());
        fillRepresentation(representation, "", sizeEvaluator, tree, trackedPaths, 1);
        return representation;
    }
}
