/*
 * Immutable value for one promoted app, built by AdRepository.parseApps from each entry's title,
 * icon and link keys and read back through its getters.
 */
package model;

/**
 * One promoted app: its title, icon and store link.
 */
public class AppItem {
    private final String title;
    private final String iconUrl;
    private final String link;

    public AppItem(String title, String iconUrl, String link) {
        this.title = title;
        this.iconUrl = iconUrl;
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getLink() {
        return link;
    }
}
