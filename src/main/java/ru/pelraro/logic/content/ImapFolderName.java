/*
 * Pairs a folder name with a numeric key as an immutable value that is equal only when both the
 * key and the name match, with null names allowed.
 */
package ru.pelraro.logic.content;

public class ImapFolderName {
    private final String name;
    private final long key;

    public ImapFolderName(String name, long key) {
        this.name = name;
        this.key = key;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ImapFolderName that = (ImapFolderName) o;

        if (key != that.key) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = name != null ? name.hashCode() : 0;
        // Folds the 64-bit key into an int by XORing its high and low halves, then mixes it with
        // the name hash using the factor 31, as equals compares both.
        result = 31 * result + (int) (key ^ (key >>> 32));
        return result;
    }

    public long getKey() {
        return key;
    }

    public String getName() {
        return name;
    }
}
