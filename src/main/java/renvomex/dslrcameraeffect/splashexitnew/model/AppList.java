/*
 * Immutable pair built from one entry of the splash JSON's data array; AppList_AdapterSplash shows
 * the name.
 */
package renvomex.dslrcameraeffect.splashexitnew.model;

// One promoted app: its name and the URL that opens it.
public class AppList {

    private final String appName;
    private final String appUrl;

    public AppList(String appName, String appUrl) {
        this.appName = appName;
        this.appUrl = appUrl;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppUrl() {
        return appUrl;
    }
}
