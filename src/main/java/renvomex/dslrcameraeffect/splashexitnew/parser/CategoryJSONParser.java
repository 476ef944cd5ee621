/*
 * Same flow as AppListJSONParser, for one category. The worker posts category=<encoded name> to
 * strServerCategoryGetHalf plus the package name. onPostExecute parses data into CategoryAppList
 * objects, stores the raw body in preference server_category_get_json and calls back the context,
 * which must implement CategoryListener. A null list is the only failure signal.
 */
package renvomex.dslrcameraeffect.splashexitnew.parser;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import renvomex.dslrcameraeffect.splashexitnew.global.Globals;
import renvomex.dslrcameraeffect.splashexitnew.model.CategoryAppList;

// Reads the apps of one category from the server.
public class CategoryJSONParser {

    public interface CategoryListener {
        void OnCategoryReceived(ArrayList<CategoryAppList> serverCategoryGetArrayList);
    }

    // Hands the server's apps of the category to the context, the listener, on the main thread:
    // on success caching them, else null.
    public void InsertCategory(final Context context, final String strURLHalf, final String category) {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                // The category is URL-encoded so a space or & in its name survives the form body.
                return Globals.callServer(strURLHalf + context.getPackageName(),
                        "category=" + Uri.encode(category));
            }

            @Override
            protected void onPostExecute(String json) {
                // Null when the server is down, the body is null or the JSON is bad; a valid but
                // empty data array gives an empty list instead.
                ArrayList<CategoryAppList> appLists = null;
                try {
                    appLists = SetCategoryAppListPropertiesFromJSONArray(
                            new JSONObject(json == null ? "" : json).getJSONArray("data"));
                    // Cached only after a full parse, so a failed fetch keeps the last good body;
                    // the offline case in ActivityCatwiseMoreTest relies on this cache.
                    Globals.setPrefString(context, "server_category_get_json", json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ((CategoryListener) context).OnCategoryReceived(appLists);
            }
        }.execute();
    }

    public ArrayList<CategoryAppList> SetCategoryAppListPropertiesFromJSONArray(JSONArray data) throws JSONException {
        ArrayList<CategoryAppList> appLists = new ArrayList<CategoryAppList>();
        for (int i = 0; i < data.length(); i++) {
            JSONObject app = data.getJSONObject(i);
            // Reads package_name where the splash list reads app_link.
            appLists.add(new CategoryAppList(app.getString("app_name"), app.getString("package_name")));
        }
        return appLists;
    }
}
