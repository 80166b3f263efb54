/*
 * Hosts the app's main screen: a toolbar, a navigation drawer, a banner ad and a container whose
 * fragment is swapped by drawer choices. onCreate starts the notification and ad SDKs, asks for
 * external storage write permission, attaches and loads the banner, wires the drawer toggle to the
 * toolbar, and shows the home fragment on first creation only. Drawer choices either swap the home
 * or about fragment into the container or leave the app through an intent for the privacy page,
 * sharing, rating or the developer's store listing. The drawer is closed after every choice, and
 * onDestroy releases the banner.
 */
package torsazo.math.formulasoffline;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.material.navigation.NavigationView;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.onesignal.OneSignal;

import java.util.List;

public class DasboardMainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    private DrawerLayout drawerLayout;
    /**
     * Created in onCreate and destroyed in onDestroy.
     */
    private AdView adView;

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // An id that matches no case skips the switch and only closes the drawer.
        switch (item.getItemId()) {
            case R.id.nav_home:
                FragmentTransaction fmNav = getSupportFragmentManager().beginTransaction();
                // This swap adds no back-stack entry, so Back does not undo it.
                fmNav.replace(R.id.fragment_container, new HomeFragment());
                fmNav.commit();
                break;
            case R.id.nav_privacy:
                // The privacy address is read from a string resource and opened by whichever app
                // handles ACTION_VIEW for it.
                Intent privacy = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_policy)));
                startActivity(privacy);
                break;
            case R.id.nav_about:
                FragmentTransaction fmAbout = getSupportFragmentManager().beginTransaction();
                fmAbout.replace(R.id.fragment_container, new AboutFragment());
                fmAbout.commit();
                break;
            case R.id.nav_share:
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                String description = getString(R.string.share_txt);
                // The subject is "Install App " plus the app name; the body is the share text, a
                // newline, then the web store link built from this package name, and the chooser
                // lets the user pick the target app each time.
                String shareSubject = "Install App " + getString(R.string.app_name);
                String storeLink = "https://play.google.com/store/apps/details?id=" + getPackageName();
                share.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
                share.putExtra(Intent.EXTRA_TEXT, description + "\n" + storeLink);
                startActivity(Intent.createChooser(share, "Share using"));
                break;
            case R.id.nav_rate:
                try {
                    // The market scheme is tried first so the store app opens; when no activity
                    // handles it, the catch opens the same listing over https instead.
                    Intent rate = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                    startActivity(rate);
                } catch (ActivityNotFoundException e) {
                    Intent rate1 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                    startActivity(rate1);
                }
                break;
            case R.id.nav_more:
                try {
                    // Same market-then-web fallback, searching the store for the publisher named
                    // by the developer_name resource.
                    Intent more = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + getString(R.string.developer_name)));
                    startActivity(more);
                } catch (ActivityNotFoundException e) {
                    Intent more1 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=pub:" + getString(R.string.developer_name)));
                    startActivity(more1);
                }
                break;
        }
        drawerLayout.closeDrawer(GravityCompat.START);
        // Returning true marks the tapped item as selected in the drawer.
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both SDKs are started before the layout is set and before the banner below is created
        // and loaded.
        // Notifications that arrive while the app is in the foreground are still shown in the
        // notification tray. The device is unsubscribed when the user turns notifications off.
        OneSignal.startInit(this).inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification).unsubscribeWhenNotificationsAreDisabled(true).init();
        AudienceNetworkAds.initialize(this);
        setContentView(R.layout.activity_dasboard_main);
        // Granting needs no action; denial shows a short toast listing the denied permissions.
        PermissionListener permissionlistener = new PermissionListener() {

            @Override
            public void onPermissionGranted() {

            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
                Toast.makeText(DasboardMainActivity.this, "Permission Denied\n" + deniedPermissions.toString(), Toast.LENGTH_SHORT).show();
            }
        };

        // Shows the rationale, requests WRITE_EXTERNAL_STORAGE and, if refused, shows the denied
        // message pointing to settings; the image save in ImagePagerAdapter writes under external
        // storage, which this permission covers.
        TedPermission.with(this).setPermissionListener(permissionlistener).setRationaleTitle("Notice!")
                .setRationaleMessage("We need permission to save the photo on phone memory").setDeniedMessage("If you reject permission,you can not save the photos\n\nPlease turn on permissions at [Setting] > [Permission]")
                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE).check();
        // Registers the device hash from resources as an Audience Network test device, so that
        // device receives test ads.
        AdSettings.addTestDevice(getResources().getString(R.string.hash_device_id));
        // The banner is built in code at 50dp height and appended to banner_container, which must
        // be a LinearLayout in activity_dasboard_main.
        adView = new AdView(this, getResources().getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextAppearance(getApplicationContext(), R.style.toolbartitlefont);
        setSupportActionBar(toolbar);
        drawerLayout = findViewById(R.id.drawerLayout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // The toggle links the drawer to the toolbar's navigation icon, tinted with colorMenu; as
        // a drawer listener it animates the icon, and syncState sets it to match whether the
        // drawer is open.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        toggle.getDrawerArrowDrawable().setColor(getResources().getColor(R.color.colorMenu));
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        // On recreation the fragment manager restores the previous fragment, so adding home only
        // when there is no saved state keeps the restored screen instead of replacing it.
        if (savedInstanceState == null) {
            FragmentTransaction fmNav = getSupportFragmentManager().beginTransaction();
            fmNav.replace(R.id.fragment_container, new HomeFragment());
            fmNav.commit();
            navigationView.setCheckedItem(R.id.nav_home);
        }

    }

    @Override
    protected void onDestroy() {
        // Releases the banner and its loader, which hold this activity.
        adView.destroy();
        super.onDestroy();
    }
}
