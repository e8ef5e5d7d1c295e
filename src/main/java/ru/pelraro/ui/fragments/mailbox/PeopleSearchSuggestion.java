/*
 * Mutable holder for one person shown as a search suggestion: name, email, avatar URL, and an
 * optional override for its searchable text.
 */
package ru.pelraro.ui.fragments.mailbox;

public class PeopleSearchSuggestion {

    private String name;
    private String email;
    private String avatarUrl;
    private String searchKey;

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    /**
     * The name and the address, the text the suggestions filter looks the query up in.
     */
    public String getSearchableText() {
        // A key set through setSearchKey replaces the name-and-address text entirely.
        if (searchKey != null) {
            return searchKey;
        }
        // Null parts become empty, so name Ann with no email gives "Ann " with a trailing space.
        return (name == null ? "" : name) + " " + (email == null ? "" : email);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    @Override
    public String toString() {
        // Returns the name alone, which is null when none was set.
        return name;
    }
}
