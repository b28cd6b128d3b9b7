package app.model;

/**
 * One row of the "more apps" list, as the "in_house_ads" JSON gives it.
 */
public class AppModule {
    public String iconUrl;
    public String title;
    public String description;
    public String packageName;
    public String link;
    public boolean enabled;

    public String getPackageName() {
        return packageName;
    }
}
