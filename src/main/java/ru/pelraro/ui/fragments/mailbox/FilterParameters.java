/*
 * Holds the settings of a mail filter: sender addresses, target folder, mark-as-read and the
 * folders it applies to. Instances are built only through the Builder and cannot be changed after
 * construction. Equality and hashing cover all four fields, so two filters with the same settings
 * compare equal. The class is Serializable, with a fixed version id.
 */
package ru.pelraro.ui.fragments.mailbox;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FilterParameters implements Serializable {

    /**
     * Fixed so that serialized instances stay readable while the class layout is unchanged.
     */
    private static final long serialVersionUID = -841374685028865602L;

    private final List<String> froms;
    private final long moveFolderId;
    private final boolean markAsRead;
    private final List<Long> applytToFolders;

    /**
     * The class must match exactly, so a subclass instance is never equal to a FilterParameters.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FilterParameters that = (FilterParameters) o;

        if (markAsRead != that.markAsRead) return false;
        if (moveFolderId != that.moveFolderId) return false;
        // List equality depends on order, so the same folders in a different order make two
        // filters unequal.
        if (applytToFolders != null ? !applytToFolders.equals(that.applytToFolders) : that.applytToFolders != null)
            return false;
        //noinspection RedundantIfStatement
        if (froms != null ? !froms.equals(that.froms) : that.froms != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = froms != null ? froms.hashCode() : 0;
        // The two halves of the long are combined with XOR. Example: moveFolderId 0x100000001
        // gives 0x100000000, which casts to 0.
        result = 31 * result + (int) (moveFolderId ^ (moveFolderId >>> 32));
        result = 31 * result + (markAsRead ? 1 : 0);
        result = 31 * result + (applytToFolders != null ? applytToFolders.hashCode() : 0);
        return result;
    }

    /**
     * List references are taken from the builder as they are, so a list passed to froms() and
     * later changed by the caller changes this filter too.
     */
    private FilterParameters(Builder builder) {
        froms = builder.froms;
        moveFolderId = builder.moveFolderId;
        markAsRead = builder.markAsRead;
        applytToFolders = builder.applyToFolders;
    }

    public List<Long> getApplyToFolders() {
        return applytToFolders;
    }

    public List<String> getFroms() {
        return froms;
    }

    public long getMoveFolderId() {
        return moveFolderId;
    }

    public boolean isMarkAsRead() {
        return markAsRead;
    }

    public static class Builder {
        private List<String> froms;
        private long moveFolderId;
        private boolean markAsRead;
        private List<Long> applyToFolders;

        /**
         * applyToFolders starts empty rather than null. froms stays null until froms() is called,
         * and moveFolderId defaults to 0.
         */
        public Builder() {
            applyToFolders = new ArrayList<>();
        }

        /**
         * Each call replaces the previous folder list instead of adding to it. Calling it with no
         * arguments leaves an empty list.
         */
        public Builder applyToFolders(Long... folders) {
            applyToFolders = new ArrayList<>();
            applyToFolders.addAll(Arrays.asList(folders));
            return this;
        }

        public FilterParameters build() {
            return new FilterParameters(this);
        }

        public Builder froms(List<String> froms) {
            this.froms = froms;
            return this;
        }

        public Builder markAsRead(boolean markAsRead) {
            this.markAsRead = markAsRead;
            return this;
        }

        public Builder moveFolderId(long moveFolderId) {
            this.moveFolderId = moveFolderId;
            return this;
        }
    }
}
