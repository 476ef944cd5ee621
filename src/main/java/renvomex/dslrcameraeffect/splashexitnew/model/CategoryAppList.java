/*
 * Immutable pair built from the category JSON's app_name and package_name; CatwiseMoreAdapter
 * shows the name, and in ActivityCatwiseMoreTest a tap opens a market link for the package.
 */
package renvomex.dslrcameraeffect.splashexitnew.model;

// One app of a category: its name and package name.
public class CategoryAppList {

    private final String appName;
    private final String appPackageName;

    public CategoryAppList(String appName, String appPackageName) {
        this.appName = appName;
        this.appPackageName = appPackageName;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppPackageName() {
        return appPackageName;
    }
}
