package ru.pelraro.ui.fragments.mailbox;

/**
 * Plain holder for one people-search suggestion; its text form is just the name, which may be
 * null.
 */
public class PeopleSearchSuggestion {

    private String name;
    private String email;
    private String avatarUrl;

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

    @Override
    public String toString() {
        return name;
    }
}
