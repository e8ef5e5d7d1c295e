/*
 * Identifies a sticker by name and path and carries an optional grid position. The delegate only
 * inserts a sticker whose position is set, using it in the inserted tag.
 */
package github.ankushsachdeva.emojicon;

import android.graphics.Point;

import androidx.annotation.Nullable;

import java.util.Objects;

public class Sticker {
    private final String name;
    private final String path;
    /**
     * Mutable and excluded from equals and hashCode, so the same sticker at different positions
     * compares equal.
     */
    @Nullable
    private Point position;

    public Sticker(String id, String path) {
        this.name = id;
        this.path = path;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Sticker sticker = (Sticker) o;
        return Objects.equals(name, sticker.name) && Objects.equals(path, sticker.path);
    }

    @Nullable
    public Point getPosition() {
        return position;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    /**
     * Package-private, so only this package assigns positions.
     */
    void setPosition(Point position) {
        this.position = position;
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, path);
    }
}
