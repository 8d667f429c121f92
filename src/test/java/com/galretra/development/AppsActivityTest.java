/*
 * Tests AppsActivity's list of other apps. The entries come from MyApplication.appsList, and the
 * icons come from the content server inherited from ServedContent. open() places JSON entries in
 * the static config, clicks the home screen's "More apps" menu item and builds AppsActivity from
 * the intent that click started, so the real navigation path is covered. Rows are read back by
 * walking the recycler view by view id. ShadowPackageManager marks a package as installed or makes
 * a web URL resolvable, which changes a row's button and the link it opens.
 */
package com.galretra.development;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.oman27.wallpaperfreefire.R;


import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

/** The home screen's "More apps" list of the developer's other apps. */
@RunWith(RobolectricTestRunner.class)
public class AppsActivityTest extends ServedContent {
    @Test
    public void moreAppsListsTheOtherAppsWithIcons() throws Exception {
        TestSupport.resetState();
        // The middle entry carries this app's own package name, so the list must leave it out.
        AppsActivity apps = open(app("com.example.colorpuzzle", "Color Puzzle", "colorpuzzle.png", "10K+", "free"),
                app(RuntimeEnvironment.getApplication().getPackageName(), "Self", "wallpaperfreefire.png", "1M+", "free"),
                app("com.example.simplenotes", "Simple Notes", "simplenotes.png", "5K+", "premium"));

        // Only the own-package entry is dropped, and the remaining order is kept.
        assertEquals("[Color Puzzle, Simple Notes]", texts(apps, R.id.appName).toString());
        // A "free" entry gets Install and a "premium" entry gets Buy.
        assertEquals("[Install, Buy]", texts(apps, R.id.ctaApp).toString());
        List<View> icons = find(apps.recyclerView, R.id.iconApp, new ArrayList<>());
        // Icons load asynchronously from the server, so the test polls until every icon view has a
        // drawable.
        TestSupport.idleUntil(() -> icons.stream().allMatch(v -> ((ImageView) v).getDrawable() != null));
    }

    @Test
    public void rowRulesAndStoreButtons() throws Exception {
        TestSupport.resetState();
        // Registers com.example.c with a launcher activity, so the list treats it as installed.
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.c";
        pm.installPackage(info);
        ComponentName main = new ComponentName("com.example.c", "com.example.c.Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, filter);
        // This name is exactly 32 characters and is kept whole. The 41-character name below shows
        // only its first 29 characters plus "..".
        String shortName = "Exactly Thirty-Two Characters Ok";
        // "PreMium" still gets Buy, so the type is matched without regard to case.
        AppsActivity apps = open(app("com.example.a", "Example Application With A Very Long Name", "a.png", "0", "PreMium"),
                app("com.example.b", shortName, "b.png", "", "free"),
                app("com.example.c", "Installed", "c.png", "1K+", "premium"));

        assertEquals("[Example Application With A Ve.., " + shortName + ", Installed]",
                texts(apps, R.id.appName).toString());
        assertEquals("[Buy, Install, Open]", texts(apps, R.id.ctaApp).toString());
        List<View> downloads = find(apps.recyclerView, R.id.total_download, new ArrayList<>());
        // A download count of "0" or "" hides the field, while "1K+" is shown.
        assertEquals(View.GONE, downloads.get(0).getVisibility());
        assertEquals(View.GONE, downloads.get(1).getVisibility());
        assertEquals("1K+", ((TextView) downloads.get(2)).getText().toString());
        assertEquals(View.VISIBLE, downloads.get(2).getVisibility());
        // 4.5 is the rating that app() puts on every entry.
        assertEquals(4.5f, ((RatingBar) find(apps.recyclerView, R.id.rating_bar_App, new ArrayList<>()).get(0)).getRating(), 0.01f);

        List<View> buttons = find(apps.recyclerView, R.id.ctaApp, new ArrayList<>());
        // The installed app's Open button starts the launcher component registered above.
        buttons.get(2).performClick();
        assertEquals(main, shadowOf(apps).getNextStartedActivity().getComponent());
        // Activity checking is still off here, so the market intent is recorded even though
        // nothing resolves it.
        buttons.get(0).performClick();
        assertEquals("market://details?id=com.example.a", shadowOf(apps).getNextStartedActivity().getDataString());

        // Nothing handles market: the store's web page opens instead.
        handleWeb("http://play.google.com/store/apps/details?id=com.example.b");
        buttons.get(1).performClick();
        assertEquals("http://play.google.com/store/apps/details?id=com.example.b",
                shadowOf(apps).getNextStartedActivity().getDataString());
    }

    @Test
    public void toolbarOpensDeveloperPageAndUpAndBackClose() throws Exception {
        TestSupport.resetState();
        AppsActivity apps = open(app("com.example.a", "A", "a.png", "1", "free"));
        // developerId is set after the list is open, so the menu action reads it at click time.
        MyApplication.developerId = "Example+Developer";
        shadowOf(apps).clickMenuItem(R.id.more_apps_playstore);
        assertEquals("market:///developer?id=Example+Developer", shadowOf(apps).getNextStartedActivity().getDataString());

        // Once the web page resolves and activity checking is on, the developer link falls back
        // from the market URI to this https page.
        String web = "https://play.google.com/store/apps/developer?id=Example+Developer";
        handleWeb(web);
        shadowOf(apps).clickMenuItem(R.id.more_apps_playstore);
        assertEquals(web, shadowOf(apps).getNextStartedActivity().getDataString());

        shadowOf(apps).clickMenuItem(android.R.id.home);
        assertTrue(apps.isFinishing());
        // Built without an intent, only to check that back closes the screen on its own.
        AppsActivity again = Robolectric.buildActivity(AppsActivity.class).setup().get();
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }

    @Test
    public void entryWithoutAFieldLeavesTheListEmptyWithAnError() throws Exception {
        TestSupport.resetState();
        JSONObject broken = app("com.example.b", "B", "b.png", "1", "free");
        // Removing one field from one entry leaves the whole list empty, not just that row, and
        // shows an error toast.
        broken.remove("rating");
        AppsActivity apps = open(app("com.example.a", "A", "a.png", "1", "free"), broken);
        assertTrue(texts(apps, R.id.appName).isEmpty());
        assertEquals("Fetching content error !", ShadowToast.getTextOfLatestToast());
    }

    /** Sets the served apps, then opens the list the way the home screen's menu does. */
    private static AppsActivity open(JSONObject... entries) {
        MyApplication.adType = "none";
        // Icons are fetched from this directory by each entry's icon_name.
        MyApplication.appsBaseUrl = server.baseUrl() + "/apps/";
        // The entries are kept in argument order.
        MyApplication.appsList = new JSONArray(List.of(entries));
        // The home screen must exist to click its menu item; the intent that click starts opens
        // the list.
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(home).clickMenuItem(R.id.more_apps);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertNotNull(intent);
        return Robolectric.buildActivity(AppsActivity.class, intent).setup().get();
    }

    /**
     * Builds one entry with every field the list reads, always with a rating of 4.5.
     */
    private static JSONObject app(String id, String name, String icon, String downloads, String type) throws Exception {
        return new JSONObject().put("app_id", id).put("app_name", name).put("icon_name", icon)
                .put("rating", 4.5).put("total_download", downloads).put("type", type);
    }

    private static void handleWeb(String url) {
        // With activity checking on, starting an intent that nothing resolves throws instead of
        // being recorded. That is what sends the code to its web fallback.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = "com.example.browser";
        info.activityInfo.name = "Browser";
        // Only an ACTION_VIEW intent for exactly this URL resolves.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), info);
    }

    private static List<String> texts(AppsActivity apps, int id) {
        List<String> texts = new ArrayList<>();
        for (View view : find(apps.recyclerView, id, new ArrayList<>())) {
            texts.add(((TextView) view).getText().toString());
        }
        return texts;
    }

    /**
     * Depth-first in child order, including the root itself and any nested matches, so the results
     * follow row order.
     */
    private static List<View> find(View view, int id, List<View> found) {
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
        return found;
    }
}
