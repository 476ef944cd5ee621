/*
 * Fetches the promoted-app list on an AsyncTask worker and handles the answer on the main thread.
 * The URL is strURLSplashHalf plus the package name. onPostExecute turns the body's data array
 * into AppList objects, stores the raw body in preference splash_json, copies any non-empty links
 * into Globals and calls back the context. The context must implement AppListListener, or the
 * final cast throws ClassCastException.
 */
package renvomex.dslrcameraeffect.splashexitnew.parser;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import renvomex.dslrcameraeffect.splashexitnew.global.Globals;
import renvomex.dslrcameraeffect.splashexitnew.model.AppList;

// Reads the promoted apps from the server.
public class AppListJSONParser {

    public interface AppListListener {
        void OnAppListReceived(ArrayList<AppList> objAppList, boolean isError);
    }

    // Hands the server's list to the context, the listener, on the main thread: on success caching
    // it and setting its links, else null with isError true. The flag is not used.
    public void SelectAllApps(final Context context, final String strURLHalf, boolean flag) {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                return Globals.callServer(strURLHalf + context.getPackageName(), null);
            }

            @Override
            protected void onPostExecute(String json) {
                // Stays null unless the data array parses; the listener gets isError = (appLists
                // == null), so a valid but empty data array counts as success with an empty list.
                ArrayList<AppList> appLists = null;
                try {
                    // A null body is parsed as an empty string, which JSONObject rejects with
                    // JSONException, so a failed request ends like malformed JSON.
                    JSONObject object = new JSONObject(json == null ? "" : json);
                    // Parsing comes before caching, so splash_json is only overwritten by a body
                    // whose data array parses in full.
                    appLists = SetAppListPropertiesFromJSONArray(object.getJSONArray("data"));
                    Globals.setPrefString(context, "splash_json", json);
                    // optString gives an empty string for a missing key, so an answer without a
                    // link keeps the value already in Globals.
                    if (!TextUtils.isEmpty(object.optString("ac_link"))) {
                        Globals.accountLink = object.optString("ac_link");
                    }
                    if (!TextUtils.isEmpty(object.optString("privacy_link"))) {
                        Globals.privacyPolicy = object.optString("privacy_link");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ((AppListListener) context).OnAppListReceived(appLists, appLists == null);
            }
        }.execute();
    }

    /**
     * One entry lacking app_name or app_link throws JSONException and loses the whole list, not
     * just that entry; the list keeps the array's order.
     */
    public ArrayList<AppList> SetAppListPropertiesFromJSONArray(JSONArray data) throws JSONException {
        ArrayList<AppList> appLists = new ArrayList<AppList>();
        for (int i = 0; i < data.length(); i++) {
            JSONObject app = data.getJSONObject(i);
            appLists.add(new AppList(app.getString("app_name"), app.getString("app_link")));
        }
        return appLists;
    }
}
