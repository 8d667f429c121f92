/*
 * Plain data holder for one entry in the other-apps list. The constructor copies its six arguments
 * into public, mutable fields, and nothing here checks or normalises them.
 */
package ads;

/**
 * One of the developer's other apps, as listed by AppsActivity and shown by AppsListAdapter.
 */
public class MoreAppItem {
    public String packageName;
    public String name;
    /**
     * Icon file name, appended to the apps base URL.
     */
    public String icon;
    /**
     * Stored as given; no range is enforced here.
     */
    public double rating;
    /**
     * Download count as text; "0" or "" hides it in the list.
     */
    public String totalDownload;
    /**
     * "premium" (in any case) for a paid app, anything else for a free one.
     */
    public String type;

    public MoreAppItem(String packageName, String name, String icon, double rating, String totalDownload, String type) {
        this.packageName = packageName;
        this.name = name;
        this.icon = icon;
        this.rating = rating;
        this.totalDownload = totalDownload;
        this.type = type;
    }
}
