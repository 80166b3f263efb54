/*
 * Robolectric tests that drive the splash screen and the dashboard as a user would: the category
 * grid and banner, the storage permission result, card taps with or without an interstitial,
 * drawer navigation across recreation, and the drawer's outside links. GalleryTest reuses the
 * package-visible helpers shown and tapCard. Every UI read first idles the main looper, because
 * fragment changes and layout run as posted work. The ad and permission classes used here make an
 * interstitial show at once and take permissions from what the app already holds.
 */
package torsazo.math.formulasoffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.LinearLayout;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdView;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    private static final String PACKAGE = "torsazo.math.formulasoffline";

    /**
     * Idles first so pending fragment transactions are applied, then returns whatever fragment
     * sits in fragment_container.
     */
    static Fragment shown(DasboardMainActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * Scrolls and idles before the lookup because findViewHolderForAdapterPosition returns null
     * for a position not yet laid out. The click goes to the cardViewItem view inside the cell,
     * not to the cell root.
     */
    static void tapCard(DasboardMainActivity activity, int position) {
        RecyclerView grid = shown(activity).getView().findViewById(R.id.recyclerview);
        grid.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.cardViewItem).performClick();
    }

    /**
     * Reads Robolectric's captured log for tag CategoryAdapter. Nothing here clears it, so once
     * the message is logged this stays true for the rest of the test.
     */
    private static boolean adDisplayed() {
        return ShadowLog.getLogsForTag("CategoryAdapter").stream().anyMatch(l -> l.msg.equals("Interstitial ad displayed."));
    }

    /**
     * Runs the menu item as a tap would, with no flags, so the drawer need not be open.
     */
    private static void select(DasboardMainActivity activity, int id) {
        NavigationView nav = activity.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(id, 0);
    }

    @Test
    public void splashOpensDashboardAfterThreeSecondsAndFinishes() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // Idling 2900 ms and then 100 ms more pins the splash delay: nothing has started at 2900
        // ms, and the dashboard has started by 3000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(DasboardMainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void dashboardShowsTwelveCategoriesInTwoColumnsWithHomeChecked() {
        DasboardMainActivity activity = Robolectric.setupActivity(DasboardMainActivity.class);
        RecyclerView grid = shown(activity).getView().findViewById(R.id.recyclerview);
        CategoryAdapter adapter = (CategoryAdapter) grid.getAdapter();
        // Twelve categories in a fixed order: NUMBER SETS at index 0, PROBABILITY at index 11.
        assertEquals(12, adapter.getItemCount());
        assertEquals("NUMBER SETS", adapter.categories.get(0).getName());
        assertEquals("PROBABILITY", adapter.categories.get(11).getName());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        NavigationView nav = activity.findViewById(R.id.nav_view);
        assertTrue(nav.getMenu().findItem(R.id.nav_home).isChecked());
        LinearLayout banner = activity.findViewById(R.id.banner_container);
        // The banner container's first child is an AdView, so the banner was built and attached.
        assertTrue(banner.getChildAt(0) instanceof AdView);
    }

    @Test
    public void storagePermissionDenialToastsAndGrantStaysQuiet() {
        // Robolectric grants no permissions by default, so the check reports a denial. The
        // bracketed part is the denied list, here one entry long.
        Robolectric.setupActivity(DasboardMainActivity.class);
        assertEquals("Permission Denied\n[" + Manifest.permission.WRITE_EXTERNAL_STORAGE + "]", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        Application app = RuntimeEnvironment.getApplication();
        // With the permission granted beforehand, a fresh activity takes the granted path, which
        // shows no toast.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.setupActivity(DasboardMainActivity.class);
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void cardOpensItsGalleryAfterAdOnQualifyingPositionsAndBackReturns() {
        DasboardMainActivity activity = Robolectric.setupActivity(DasboardMainActivity.class);
        // Position 0 opens gallery 1 without an ad, and position 1 opens gallery 2 after one, so
        // galleryId is the position plus one for these two.
        tapCard(activity, 0);
        assertFalse(adDisplayed());
        Fragment gallery = shown(activity);
        assertTrue(gallery instanceof GalleryFragment);
        assertEquals(1, gallery.getArguments().getInt("galleryId"));
        activity.onBackPressed();
        assertTrue(shown(activity) instanceof HomeFragment);

        tapCard(activity, 1);
        assertTrue(adDisplayed());
        assertEquals(2, shown(activity).getArguments().getInt("galleryId"));
    }

    @Test
    public void drawerAboutAndHomeSwapFragmentCloseDrawerAndSurviveRecreation() {
        // Built through a controller rather than setupActivity so the activity can be recreated
        // below.
        ActivityController<DasboardMainActivity> controller = Robolectric.buildActivity(DasboardMainActivity.class).setup();
        DrawerLayout drawer = controller.get().findViewById(R.id.drawerLayout);
        drawer.openDrawer(GravityCompat.START, false);
        select(controller.get(), R.id.nav_about);
        assertTrue(shown(controller.get()) instanceof AboutFragment);
        // Robolectric draws no frames: the host's part is to run the drawer's slide to its end.
        for (int frame = 0; frame < 100; frame++) {
            // 100 frames of 16 ms give the slide 1600 ms of simulated time.
            drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // Recreation must keep AboutFragment shown rather than replacing it with Home.
        controller.recreate();
        assertTrue(shown(controller.get()) instanceof AboutFragment);
        select(controller.get(), R.id.nav_home);
        assertTrue(shown(controller.get()) instanceof HomeFragment);
    }

    @Test
    public void drawerLinksStartTheirIntentsAndFallBackToTheWeb() {
        DasboardMainActivity activity = Robolectric.setupActivity(DasboardMainActivity.class);
        // Privacy opens the privacy_policy string as a plain view intent.
        select(activity, R.id.nav_privacy);
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(activity.getString(R.string.privacy_policy), privacy.getDataString());

        // Share goes through a chooser titled Share using. It wraps a text/plain intent whose text
        // is share_txt, a newline and the store page for the package.
        select(activity, R.id.nav_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share using", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals("Install App " + activity.getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(activity.getString(R.string.share_txt) + "\nhttps://play.google.com/store/apps/details?id=" + PACKAGE,
                share.getStringExtra(Intent.EXTRA_TEXT));

        String developer = activity.getString(R.string.developer_name);
        // Robolectric records started intents without resolving them, so the market: URIs go out
        // exactly as built.
        select(activity, R.id.nav_rate);
        assertEquals("market://details?id=" + PACKAGE, shadowOf(activity).getNextStartedActivity().getDataString());
        select(activity, R.id.nav_more);
        assertEquals("market://search?q=pub:" + developer, shadowOf(activity).getNextStartedActivity().getDataString());

        // No store app: only the web addresses resolve.
        shadowOf(activity.getApplication()).checkActivities(true);
        // Each web URI must equal the app's fallback character for character, or startActivity
        // would find no resolver again.
        String rateWeb = "https://play.google.com/store/apps/details?id=" + PACKAGE;
        String moreWeb = "http://play.google.com/store/search?q=pub:" + developer;
        for (String web : new String[]{rateWeb, moreWeb}) {
            ResolveInfo browser = new ResolveInfo();
            browser.activityInfo = new android.content.pm.ActivityInfo();
            browser.activityInfo.packageName = "browser";
            browser.activityInfo.name = "Browser";
            shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        }
        // The market: attempt now fails to resolve, so the app starts the web URI instead.
        select(activity, R.id.nav_rate);
        assertEquals(rateWeb, shadowOf(activity).getNextStartedActivity().getDataString());
        select(activity, R.id.nav_more);
        assertEquals(moreWeb, shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
