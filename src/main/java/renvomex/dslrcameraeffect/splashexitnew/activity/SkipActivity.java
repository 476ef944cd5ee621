/*
 * Hub screen opened by SplashScreen: it shows a grid of promoted apps, a native ad, a privacy
 * policy link and a skip button that leads to StartActivity. When online, setNetworkdetail shows
 * the native ad, starts token registration if it is needed, shows any app list already held in
 * Globals.splashAppLists and asks the server for a new one; the new list comes back through
 * OnAppListReceived. When offline, it shows the banner and rebuilds the grid from the cached
 * "splash_json". setNetworkdetail is public, and no code in this class calls it. An interstitial
 * is loaded in onCreate and shown when skip is pressed, and onActivityResult closes this screen
 * once StartActivity returns RESULT_OK.
 */
package renvomex.dslrcameraeffect.splashexitnew.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import renvomex.dslrcameraeffect.R;
import renvomex.dslrcameraeffect.splashexitnew.adapter.AppList_AdapterSplash;
import renvomex.dslrcameraeffect.splashexitnew.global.Globals;
import renvomex.dslrcameraeffect.splashexitnew.model.AppList;
import renvomex.dslrcameraeffect.splashexitnew.onesignal.RegistrationIntentService;
import renvomex.dslrcameraeffect.splashexitnew.parser.AppListJSONParser;
import renvomex.dslrcameraeffect.splashexitnew.receiver.NetworkChangeReceiver;

// Splash Screen Activity
public class SkipActivity extends AppCompatActivity implements AppListJSONParser.AppListListener {

    /* Splash More Apps Instances  */

    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    /**
     * Loaded in onCreate, reloaded after each dismissal, and shown by showFBInterstitial.
     */
    private InterstitialAd interstitialAdFB;
    ImageView skip;


    TextView developer;
    LinearLayout privacypolicy;
    private GridView rvApplist;
    private AppList_AdapterSplash objAppListAdapter;
    private AppListJSONParser objAppListJSONParser;
    private NetworkChangeReceiver mNetworkBroadcastReceiver;
    private ImageView ivBanner;
    private LinearLayout nativeAdContainer;

    /**
     * Back does nothing on this screen, so it closes through the finish() calls in
     * onActivityResult.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Did NoTitle and FullScreen
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        // Marks a device with the ads SDK as a test device, so that device receives test ads.
        AdSettings.addTestDevice("ddbbaac6-d170-4f53-be5e-db71e3b5d220");
        // Loading starts right away so an ad may be ready by the time skip is tapped.
        loadFBInterstitialAd();

        objAppListJSONParser = new AppListJSONParser();
        // bindView must run before setNetworkdetail or setGridView, because both use views it
        // looks up (ivBanner and rvApplist).
        bindView();

    }

    /*************************************
     * Bind View to initilise all views
     */

    private void bindView() {

        rvApplist = findViewById(R.id.rvApplist);
        // The grid and the developer label start hidden; setGridView and OnAppListReceived reveal
        // them.
        rvApplist.setVisibility(View.GONE);
        developer = findViewById(R.id.developer);
        developer.setVisibility(View.GONE);
        ivBanner = findViewById(R.id.ivBanner);
        privacypolicy = findViewById(R.id.privacypolicy);
        skip = findViewById(R.id.skip);


        privacypolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SkipActivity.this, WebActivity.class);
                startActivity(intent);
            }
        });
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1010 is matched in onActivityResult; the interstitial then shows on
                // top of the launch, but only if it has already loaded.
                startActivityForResult(new Intent(SkipActivity.this, StartActivity.class), 1010);
                showFBInterstitial();
            }
        });

    }

    /******************************
     * Receive Json From Server & Set Data
     *
     * @param objAppList
     * @param isError
     */

    @Override
    public void OnAppListReceived(ArrayList<AppList> objAppList, boolean isError) {

        // A non-empty reply replaces both lists, and splashAppListsRev is set to the same list
        // object, not a copy. A null or empty reply resets both to new empty lists and hides the
        // developer label; isError is not consulted.
        if (objAppList != null && objAppList.size() > 0) {
            Globals.splashAppLists = objAppList;
            Globals.splashAppListsRev = Globals.splashAppLists;
            developer.setVisibility(View.VISIBLE);
        } else {
            developer.setVisibility(View.GONE);
            Globals.splashAppLists = new ArrayList<AppList>();
            Globals.splashAppListsRev = new ArrayList<AppList>();
        }

        // The grid is rebuilt in both cases, so an empty reply leaves a visible grid with no
        // items.
        setGridView(Globals.splashAppLists);

    }

    /*********************************
     * Used to send Reuqest to Server
     ***********************************/

    private void requestAppList() {

        // This activity is passed as the AppListJSONParser.AppListListener, together with the
        // splash URL from Globals.
        objAppListJSONParser.SelectAllApps(this, Globals.strURLSplashHalf, false);
    }

    private void requestToken() {

        boolean hasToken = Globals.getPrefBoolean(this, "token");

        // RegistrationIntentService is started only when the "token" preference reads false.
        if (!hasToken) {
            Intent intent = new Intent(this, RegistrationIntentService.class);
            startService(intent);
        }

    }

    /*************************************
     * Set GridView
     */

    private void setGridView(final ArrayList<AppList> appLists) {

        rvApplist.setVisibility(View.VISIBLE);
        // Each call creates a new adapter and replaces the click listener, so the appLists
        // captured by the listener matches the list the adapter shows.
        objAppListAdapter = new AppList_AdapterSplash(this, appLists, false);
        rvApplist.setAdapter(objAppListAdapter);

        rvApplist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                // Connectivity is checked when the item is tapped; position indexes the captured
                // list, and the app URL at that position is opened with ACTION_VIEW. If no
                // activity can handle it, a toast is shown instead.
                if (Globals.CheckNet(SkipActivity.this)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appLists.get(position).getAppUrl()));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException activityNotFoundException) {
                        Toast.makeText(SkipActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                    }
                } else
                    Toast.makeText(SkipActivity.this, "No internet connection", Toast.LENGTH_SHORT).show();

            }
        });
    }

    public void setNetworkdetail() {

        // The container is looked up on every call; showNativeAd fills it once the ad loads.
        nativeAdContainer = findViewById(R.id.native_ad_container);

        if (Globals.CheckNet(this)) {

            ivBanner.setVisibility(View.GONE);

            showNativeAd(nativeAdContainer);

            requestToken();

            // Shows any list already held while the fresh request is in flight;
            // Globals.splashAppLists must be non-null here.
            if (Globals.splashAppLists.size() > 0)
                setGridView(Globals.splashAppLists);

            requestAppList();
        } else {

            // When offline, the static banner takes the place of the native ad and the grid is
            // built from the cache.
            ivBanner.setVisibility(View.VISIBLE);
            showMoreApps();
        }


    }

    private void showMoreApps() {

        String pref = Globals.getPrefString(this, "splash_json");

        if (!TextUtils.isEmpty(pref)) {

            try {

                JSONObject object = new JSONObject(pref);

                // optString gives an empty string for a missing key, so Globals.accountLink and
                // Globals.privacyPolicy change only when the cache holds non-empty values for
                // them.
                if (object.optString("ac_link") != null && !TextUtils.isEmpty(object.optString("ac_link"))) {

                    Globals.accountLink = object.optString("ac_link");
                }


                if (object.optString("privacy_link") != null && !TextUtils.isEmpty(object.optString("privacy_link"))) {

                    Globals.privacyPolicy = object.optString("privacy_link");
                }

                // A missing "data" array throws into the catch, and an empty one leaves the grid
                // as it was. Unlike the online path, this one does not store the cached list in
                // Globals.splashAppLists.
                JSONArray arrayLApps = object.getJSONArray("data");
                if (arrayLApps.length() != 0) {

                    ArrayList<AppList> appLists = objAppListJSONParser.SetAppListPropertiesFromJSONArray(arrayLApps);

                    setGridView(appLists);

                }

            } catch (JSONException e) {

                e.printStackTrace();
            }

        }

    }


    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with onResume, which creates and registers a new receiver each time.
        unregisterReceiver(mNetworkBroadcastReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mNetworkBroadcastReceiver = new NetworkChangeReceiver(this);
        registerReceiver(mNetworkBroadcastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For 1020, RESULT_OK simply closes this screen.
        if (resultCode == Activity.RESULT_OK && requestCode == 1020) {
            finish();
        }
        // For 1010, any RESULT_OK closes this screen, and an isExit extra of true also passes
        // RESULT_OK on to this activity's caller before it finishes.
        if (resultCode == Activity.RESULT_OK && requestCode == 1010) {
            if (data != null) {
                if (data.getBooleanExtra("isExit", false))
                    setResult(RESULT_OK);
            }
            finish();
        }
    }

    /**
     * Requests a native ad for the R.string.native_fb placement and fills adContainer only when
     * the ad loads; on error it just logs, and the container stays as it was.
     */
    public void showNativeAd(final LinearLayout adContainer) {

        NativeAd nativeAd = new NativeAd(this, getString(R.string.native_fb));
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.i("hr", "onError:n " + adError.getErrorCode() + " " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
                adContainer.setVisibility(View.VISIBLE);
                // Inflate Native Ad into Container
                LinearLayout adView = (LinearLayout) LayoutInflater.from(SkipActivity.this).inflate(R.layout.ad_unit, adContainer, false);

                if (adContainer != null) {
                    adContainer.removeAllViews();
                }
                adContainer.addView(adView);

                AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                TextView sponsoredLabel = adView.findViewById(R.id.sponsored_label);
                MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
                Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
                // Set the Text.
                nativeAdTitle.setText(nativeAd.getAdvertiserName());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                nativeAdBody.setText(nativeAd.getAdBodyText());
                // INVISIBLE keeps the button's space in the layout when the ad has no call to
                // action.
                nativeAdCallToAction.setVisibility(
                        nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

                LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                // The AdChoices control for this ad is added to its own container inside the
                // inflated layout.
                AdChoicesView adChoicesView = new AdChoicesView(SkipActivity.this, nativeAd, true);
                adChoicesContainer.addView(adChoicesView);

                // Create a list of clickable views
                List<View> clickableViews = new ArrayList<>();
                // Only the title and the call-to-action button are listed as clickable; the media
                // and icon views are passed separately so the ad can render into them.
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);

                // Register the Title and CTA button to listen for clicks.
                nativeAd.registerViewForInteraction(
                        adView,
                        nativeAdMedia,
                        nativeAdIcon,
                        clickableViews);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }

            @Override
            public void onMediaDownloaded(Ad ad) {

            }
        });

        // Request an ad
        nativeAd.loadAd();

    }

    private void loadFBInterstitialAd() {
        interstitialAdFB = new InterstitialAd(this, getResources().getString(R.string.fb_inter));
        interstitialAdFB.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // After each dismissal a new ad is requested, so the next skip tap can show one;
                // errors are ignored and isAdLoaded stays false.
                interstitialAdFB.loadAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        interstitialAdFB.loadAd();
    }

    private void showFBInterstitial() {
        // Skip never waits on the ad: StartActivity has already been launched, and the ad shows
        // only if it is ready.
        if (interstitialAdFB != null && interstitialAdFB.isAdLoaded()) {
            interstitialAdFB.show();
        }
    }


}
