/*
 * Shows a two-column grid of apps for one category, whose name arrives in the "category" intent
 * extra, and opens the store page of an app when it is tapped. The list lives in the shared
 * Globals.categoryAppListArrayList. OnCategoryReceived fills it from the server reply,
 * showPrefCategoryAppList fills it from cached JSON, and onclick reads it by grid position.
 * setNetworkdetail chooses between the two sources by connectivity; it is public, and no code in
 * this class calls it. onCreate must run first, because it creates the parser and the RecyclerView
 * that both sources use.
 */
package renvomex.dslrcameraeffect.splashexitnew.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import renvomex.dslrcameraeffect.R;
import renvomex.dslrcameraeffect.splashexitnew.adapter.CatwiseMoreAdapter;
import renvomex.dslrcameraeffect.splashexitnew.global.Globals;
import renvomex.dslrcameraeffect.splashexitnew.model.CategoryAppList;
import renvomex.dslrcameraeffect.splashexitnew.parser.CategoryJSONParser;
import renvomex.dslrcameraeffect.splashexitnew.receiver.NetworkChangeReceiver;

public class ActivityCatwiseMore extends AppCompatActivity implements CategoryJSONParser.CategoryListener, CatwiseMoreAdapter.CatwiseMoreClickListener {

    RecyclerView category_recycle_view;
    private Context mContext;
    private NetworkChangeReceiver mNetworkBroadcastReceiver;
    private CategoryJSONParser categoryJSONParser;
    TextView categorytxt;
    /**
     * Category name from the intent extra, used as the toolbar title, as the header text and as
     * the value sent to the server.
     */
    String cid;
    Toolbar toolbar;


    @Override
    public void OnCategoryReceived(ArrayList<CategoryAppList> serverCategoryGetArrayList) {
        // A null reply is replaced by an empty list, so the shared list never becomes null through
        // this path, and the grid is rebuilt from the shared list in both cases.
        if (serverCategoryGetArrayList != null) {
            Globals.categoryAppListArrayList = serverCategoryGetArrayList;

        } else {

            Globals.categoryAppListArrayList = new ArrayList<CategoryAppList>();

        }
        setRecyclerView(Globals.categoryAppListArrayList);
    }

    private void sendCategoryToServer(String category) {

        // This activity implements CategoryJSONParser.CategoryListener and is passed in here,
        // together with the request URL from Globals and the category name.
        categoryJSONParser.InsertCategory(this, Globals.strServerCategoryGetHalf, category);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_apps_catwise);
        // Instance of CategoryJSONParser

        categoryJSONParser = new CategoryJSONParser();

        // getExtras() is dereferenced directly, so the launching intent must carry extras; if the
        // "category" key is absent, cid is null and the toolbar and header show no title.
        cid = getIntent().getExtras().getString("category");


        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(cid);
        setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        categorytxt = findViewById(R.id.categorytxt);
        categorytxt.setText(cid);

        mContext = this;

        category_recycle_view = findViewById(R.id.category_recycle_view);
        // A fixed size lets the RecyclerView skip relayout when adapter content changes; freezing
        // the layout also blocks layout passes and scrolling until it is unfrozen.
        category_recycle_view.setHasFixedSize(true);
        category_recycle_view.setLayoutFrozen(true);
        // Two columns, laid out top to bottom.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        category_recycle_view.setLayoutManager(gridLayoutManager);

    }

    @Override
    protected void onPause() {
        super.onPause();

        // Pairs with the registration in onResume; a new receiver is created on every resume, so
        // each pause unregisters the one from the latest resume.
        unregisterReceiver(mNetworkBroadcastReceiver);

    }

    @Override
    protected void onResume() {
        super.onResume();
        mNetworkBroadcastReceiver = new NetworkChangeReceiver(this);
        registerReceiver(mNetworkBroadcastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }


    private void gotoAppStore(String arbitraryId, String packageName) {
        try {
            Intent appStoreIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            startActivity(appStoreIntent);
        } catch (ActivityNotFoundException anfe) {
            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName));
            startActivity(webIntent);
        }
    }


    @Override
    public void onclick(View caller, int pos, boolean isLong) {
        // pos is the adapter position and indexes the shared list, so the adapter must be built
        // from that same list; every setRecyclerView call in this class passes
        // Globals.categoryAppListArrayList.
        String packageName = Globals.categoryAppListArrayList.get(pos).getAppPackageName();
        gotoAppStore(Globals.categoryAppListArrayList.get(pos).getAppPackageName(), packageName);

    }

    private void showPrefCategoryAppList() {

        // Read the cached category JSON from the preferences

        String result = Globals.getPrefString(ActivityCatwiseMore.this,
                "server_category_get_json");

        // An empty or absent cache string skips everything, and the grid stays as it was.
        if (!TextUtils.isEmpty(result)) {

            // Data Available into the preference as this is not first and not
            // first run after clear data

            try {

                JSONObject object = new JSONObject(result);

                // getJSONArray throws when "data" is missing, which lands in the catch and leaves
                // the list unchanged; an empty array also leaves it unchanged.
                JSONArray data = object.getJSONArray("data");

                // WE HAVE TO UPDATE THE EXISTING APPLIST
                if (data.length() != 0) {

                    ArrayList<CategoryAppList> serverCategoryGetArrayList =
                            categoryJSONParser.SetCategoryAppListPropertiesFromJSONArray(data);

                    // Set Global CategoryArrayList
                    Globals.categoryAppListArrayList = serverCategoryGetArrayList;

                    setRecyclerView(Globals.categoryAppListArrayList);

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

    private void setRecyclerView(ArrayList<CategoryAppList> appLists) {

        // Each call creates a new adapter instead of updating the old one, so the grid shows
        // exactly the list it was given.
        CatwiseMoreAdapter categoryAdapter = new CatwiseMoreAdapter(this, appLists, ActivityCatwiseMore.this);
        category_recycle_view.setAdapter(categoryAdapter);


    }

    public void setNetworkdetail() {

        // When online, it shows whatever list is already held and then asks the server for a fresh
        // list for cid; when offline, it falls back to the JSON cached under
        // "server_category_get_json".
        if (Globals.CheckNet(this)) {

            // SET ADAPTER WITH THE CURRENT LIST
            if (Globals.categoryAppListArrayList.size() > 0)
                setRecyclerView(Globals.categoryAppListArrayList);


            sendCategoryToServer(cid);

        } else {

            showPrefCategoryAppList();
        }

    }


}
