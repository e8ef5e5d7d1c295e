/*
 * One step of a file swap: a source and a destination path that can be renamed in either direction
 * or both deleted, with equality based on both paths.
 */
package ru.pelraro.logic.shrink;

import java.io.File;

class SwapAction {
    private final String firstPath;
    private final String secondPath;

    public SwapAction(String first, String second) {
        firstPath = first;
        secondPath = second;
    }

    private boolean deleteFile(File file) {
        return file.exists() && file.delete();
    }

    public boolean delete() {
        // Uses non-short-circuit & so the second file is still deleted when the first is missing
        // or fails; it returns true only if both existed and were deleted.
        return deleteFile(new File(firstPath)) & deleteFile(new File(secondPath));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SwapAction)) return false;

        SwapAction that = (SwapAction) o;

        return firstPath.equals(that.firstPath)
                && secondPath.equals(that.secondPath);
    }

    @Override
    public int hashCode() {
        return 31 * firstPath.hashCode() + secondPath.hashCode();
    }

    public boolean moveSecondToFirst() {
        return new File(secondPath).renameTo(new File(firstPath));
    }

    public boolean moveFirstToSecond() {
        return new File(firstPath).renameTo(new File(secondPath));
    }
}
