/*
 * Robolectric tests for ActivityCatwiseMore against the stub server from ServerTestBase. Online,
 * the screen shows the category's apps in order, caches their JSON and opens a market link on a
 * tap. Offline, it falls back to the cached JSON, and with the server stopped the grid stays
 * empty. open() passes the category as an intent extra and waits only until the grid has an
 * adapter.
 */
package renvomex.dslrcameraeffect.splashexitnew;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import renvomex.dslrcameraeffect.R;
import renvomex.dslrcameraeffect.splashexitnew.activity.ActivityCatwiseMore;
import renvomex.dslrcameraeffect.splashexitnew.global.Globals;

public class ActivityCatwiseMoreTest extends ServerTestBase {

    private ActivityCatwiseMore open(String category) throws InterruptedException {
        Intent intent = new Intent(app, ActivityCatwiseMore.class).putExtra("category", category);
        ActivityCatwiseMore activity = Robolectric.buildActivity(ActivityCatwiseMore.class, intent).setup().get();
        RecyclerView grid = activity.findViewById(R.id.category_recycle_view);
        // Waiting for an adapter rather than for cells lets the server-down case return with an
        // empty grid.
        broadcastAndAwait(() -> grid.getAdapter() != null);
        return activity;
    }

    @Test
    public void onlineShowsTheCategoryAppsAndATapOpensTheStore() throws Exception {
        ActivityCatwiseMore activity = open("Photo");
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals("Photo", toolbar.getTitle().toString());
        assertEquals("Photo", ((TextView) activity.findViewById(R.id.categorytxt)).getText().toString());
        assertEquals(Arrays.asList("Photo Collage", "Blur Background"), names(activity.findViewById(R.id.category_recycle_view)));
        assertTrue(Globals.getPrefString(app, "server_category_get_json").contains("Blur Background"));

        ((RecyclerView) activity.findViewById(R.id.category_recycle_view)).getChildAt(1).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.blur", store.getDataString());

        // The toolbar's first child is clicked, and the screen must then be finishing.
        toolbar.getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void offlineShowsTheCachedApps() throws Exception {
        open("Video");
        // The in-memory list is cleared after the first visit, so the second visit can only find
        // Video Editor in the cached preference.
        Globals.categoryAppListArrayList = new ArrayList<>();
        goOffline();
        assertEquals(Arrays.asList("Video Editor"), names(open("Video").findViewById(R.id.category_recycle_view)));
    }

    @Test
    public void serverDownLeavesAnEmptyGrid() throws Exception {
        // With the server stopped callServer returns null, the parser hands back null and no cells
        // are bound.
        server.stop(0);
        assertEquals(0, names(open("Photo").findViewById(R.id.category_recycle_view)).size());
    }
}
