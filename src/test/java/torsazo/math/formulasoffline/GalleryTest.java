/*
 * Robolectric tests, with native graphics so drawables decode to real pixels. They cover every
 * category's gallery grid, the full-screen pager, saving a page as a stamped JPEG, and the save
 * button after a failing ping command. Galleries are reached through DashboardTest's helpers, and
 * shown images are compared by their top-left pixel with the drawable decoded directly. Background
 * work such as Glide loads is awaited through idleUntil.
 */
package torsazo.math.formulasoffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {
    /**
     * Expected image count per category position, 0 to 11. Position 2 has 56, which is the pager
     * size checked later.
     */
    private static final int[] COUNTS = {11, 12, 56, 27, 11, 12, 61, 36, 67, 10, 14, 10};
    /**
     * Captured once at class load. restorePing puts it back after every test, since one test
     * overrides it.
     */
    private static final String PING = System.getProperty("ping.command");

    @After
    public void restorePing() {
        System.setProperty("ping.command", PING);
    }

    private static RecyclerView openGallery(DasboardMainActivity activity, int position) {
        DashboardTest.tapCard(activity, position);
        return DashboardTest.shown(activity).getView().findViewById(R.id.recyclerview);
    }

    /** Work off the main thread posts its result back: idles every 10 ms, at most rounds times, until done. */
    private static void idleUntil(BooleanSupplier done, int rounds) {
        // Checked before each round, so finished work returns at once. The sleep lets the
        // background thread post its result. 300 rounds come to about 3 s of sleeping, and 1000
        // rounds to about 10 s.
        for (int round = 0; round < rounds && !done.getAsBoolean(); round++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Glide loads off the main thread: idles until the view has a bitmap. */
    static Bitmap loaded(ImageView view) {
        idleUntil(() -> view.getDrawable() instanceof BitmapDrawable, 300);
        // If the bitmap never arrives, this throws an exception instead of failing an assertion.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private static int colorOf(int drawableId) {
        // Decodes the drawable outside Glide; its top-left pixel is the reference that displayed
        // images are compared with.
        return BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), drawableId).getPixel(0, 0);
    }

    /** Opens the pager on the third image of the third category. */
    private static ViewPager openPager() {
        DasboardMainActivity activity = Robolectric.setupActivity(DasboardMainActivity.class);
        RecyclerView grid = openGallery(activity, 2);
        // Grid position 2 is drawable c3 and page 3 is c4, as the assertions below use.
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog's content frame holds what setContentView gave it, so its first child is the
        // pager.
        return (ViewPager) ((android.view.ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
    }

    private static View currentPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Neighbouring pages are children too, in no fixed order. The shown page's left edge
            // equals the scroll offset; for example, page 3 of width 480 sits at 1440.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page at the pager's scroll position");
    }

    @Test
    public void everyCategoryListsItsImagesInTwoColumnsAndEachDecodes() {
        DasboardMainActivity activity = Robolectric.setupActivity(DasboardMainActivity.class);
        for (int position = 0; position < COUNTS.length; position++) {
            RecyclerView grid = openGallery(activity, position);
            assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
            List<ImageItem> images = ((GalleryAdapter) grid.getAdapter()).images;
            assertEquals(COUNTS[position], images.size());
            for (ImageItem image : images) {
                // The id is the failure message, so a drawable that does not decode is named.
                assertNotNull(image.getImageId() + "", BitmapFactory.decodeResource(activity.getResources(), image.getImageId()));
            }
            if (position == 0) {
                ImageView first = grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image);
                assertEquals(colorOf(images.get(0).getImageId()), loaded(first).getPixel(0, 0));
            }
            activity.onBackPressed();
        }
    }

    @Test
    public void tappedImageOpensPagerThereSwipesAndBackClosesIt() {
        ViewPager pager = openPager();
        ImagePagerAdapter adapter = (ImagePagerAdapter) pager.getAdapter();
        assertEquals(56, adapter.getCount());
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(colorOf(R.drawable.c4), loaded(currentPage(pager).findViewById(R.id.photo)).getPixel(0, 0));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.onBackPressed();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void saveStampsAndWritesJpegToDownloadScansAndToasts() throws IOException {
        File download = new File(Environment.getExternalStorageDirectory(), "Download");
        // Robolectric's external storage lacks Download. mkdirs must create it here, so the only
        // file afterwards is the one the save adds.
        assertTrue(download.mkdirs());
        ViewPager pager = openPager();
        currentPage(pager).findViewById(R.id.saveButton).performClick();
        File[] saved = download.listFiles();
        assertEquals(1, saved.length);
        // The prefix comes from the ImageItem's name, and the suffix from the JPEG format.
        assertTrue(saved[0].getName().startsWith("Test ") && saved[0].getName().endsWith(".jpg"));
        byte[] bytes = Files.readAllBytes(saved[0].toPath());
        Bitmap jpeg = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        assertEquals(360, jpeg.getWidth());
        assertEquals(240, jpeg.getHeight());
        int background = colorOf(R.drawable.c3);
        boolean stamped = false;
        // Searches x from 10 to 99 and y from 40 to 110 for a pixel whose low (blue) byte is more
        // than 60 away from the source's. For example, white's 255 against a background blue of 48
        // differs by 207.
        for (int x = 10; x < 100 && !stamped; x++) {
            for (int y = 40; y <= 110 && !stamped; y++) {
                stamped = Math.abs((jpeg.getPixel(x, y) & 0xff) - (background & 0xff)) > 60;
            }
        }
        assertTrue("white text drawn on the image", stamped);
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved[0].getAbsolutePath()));
        assertEquals("Saved at " + saved[0].getAbsolutePath(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveWithoutDownloadFolderToastsTheError() {
        ViewPager pager = openPager();
        currentPage(pager).findViewById(R.id.saveButton).performClick();
        // With no Download folder the write fails, and the toast text is the exception's string,
        // which starts with its class name.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("java.io.FileNotFoundException"));
    }

    @Test
    public void slowFailedPingKeepsPagerResponsiveThenHidesSaveButtonAndShowsNotice() {
        // timeout ends sleep after 3 s with a non-zero status, a failure well before the 9 s sleep
        // would finish.
        System.setProperty("ping.command", "timeout 3 sleep 9");
        View page = currentPage(openPager());
        // Still visible right after opening, so the page was built while the ping was still
        // running.
        assertEquals(View.VISIBLE, page.findViewById(R.id.saveButton).getVisibility());
        idleUntil(() -> page.findViewById(R.id.saveButton).getVisibility() != View.VISIBLE, 1000);
        assertEquals(View.INVISIBLE, page.findViewById(R.id.saveButton).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.saveButtonNotice).getVisibility());
    }
}
