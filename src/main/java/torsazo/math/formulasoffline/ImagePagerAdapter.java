/*
 * Supplies the swipeable pages of a gallery, one per image, each showing a zoomable drawable and a
 * save button. Each page starts a background ping, and if the ping fails the save button is
 * swapped for a notice on the UI thread. Saving decodes the drawable at full size, draws three
 * lines of app credit onto a copy, writes it as a JPEG into the Download folder of external
 * storage and asks the media scanner to index it. isNetworkAvailable blocks, and here it is called
 * only from the worker thread.
 */
package torsazo.math.formulasoffline;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {
    private List<ImageItem> images;
    private Context context;

    public ImagePagerAdapter(Context context, List<ImageItem> images) {
        this.context = context;
        this.images = images;
    }

    /**
     * Null MIME types let the scanner infer the type from the .jpg extension; the callback only
     * logs.
     */
    private void scanMediaFile(String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String path, Uri uri) {
                Log.i("TAG", "Finished scanning " + path);
            }
        });
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        // The page key is the inflated root view, cast to RelativeLayout here and in
        // isViewFromObject, so single_image_swipe's root must be a RelativeLayout.
        container.removeView((RelativeLayout) object);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final ImageItem image = images.get(position);
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v;
        if (li != null) {
            v = li.inflate(R.layout.single_image_swipe, container, false);
        } else {
            v = null;
        }
        PhotoView imageView = v.findViewById(R.id.photo);
        final Button saveButton = v.findViewById(R.id.saveButton);
        final TextView saveButtonNotice = v.findViewById(R.id.saveButtonNotice);

        // The ping check runs off the UI thread. When it fails, the save button is hidden and the
        // notice is shown in its place.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!isNetworkAvailable()) {
                    // post hands the visibility change to the UI thread, because views must not be
                    // changed from this worker thread.
                    saveButton.post(new Runnable() {
                        @Override
                        public void run() {
                            saveButton.setVisibility(View.INVISIBLE);
                            saveButtonNotice.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
        }).start();
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Resources resources = context.getResources();
                float scale = resources.getDisplayMetrics().density;
                BitmapFactory.Options myOptions = new BitmapFactory.Options();
                // inScaled false keeps the image's own pixel size instead of scaling by screen
                // density; inMutable asks for an editable bitmap.
                myOptions.inScaled = false;
                myOptions.inMutable = true;
                Bitmap bitmap1 = BitmapFactory.decodeResource(resources, image.getImageId(), myOptions);

                Date date = Calendar.getInstance().getTime();
                String extr = Environment.getExternalStorageDirectory().toString();
                // The name is the item's name, Date's default string form and ".jpg", so saves
                // made in different seconds get different files.
                File f = new File(extr + "/Download", image.getName() + date + ".jpg");
                int width = bitmap1.getWidth();
                int height = bitmap1.getHeight();
                Log.d("sizeW", width + "x" + height);
                // Scaling to the same width and height gives a same-size copy; drawing bitmap1
                // onto it at 0,0 repeats the same pixels, and the text then goes onto the copy
                // only.
                Bitmap bitmapres = Bitmap.createScaledBitmap(bitmap1, width, height, true);
                Canvas canvas1 = new Canvas(bitmapres);
                canvas1.drawBitmap(bitmap1, 0, 0, null);
                Paint paintText = new Paint();
                paintText.setColor(Color.WHITE);
                paintText.setStrokeWidth(2);
                // Text size follows screen density, for example 8 × 2.0 = 16 px on a density-2
                // screen, while the bitmap itself is not density-scaled.
                paintText.setTextSize((int) (8 * scale));

                String saveFrom = context.getResources().getString(R.string.save_from);
                String appName = context.getResources().getString(R.string.app_name);
                String developerName = context.getResources().getString(R.string.developer_name);
                // Baselines sit at y = 50, 80 and 110 pixels, 10 pixels from the left edge, so the
                // three lines are 30 pixels apart.
                canvas1.drawText(saveFrom, 10, 50, paintText);
                canvas1.drawText(appName, 10, 80, paintText);
                canvas1.drawText(developerName, 10, 110, paintText);
                try {
                    FileOutputStream fos = new FileOutputStream(f);
                    // JPEG at quality 100. The stream is closed even when writing fails. The scan
                    // and the success toast only happen after it has closed without an exception.
                    try {
                        bitmapres.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        fos.flush();
                    } finally {
                        fos.close();
                    }
                    scanMediaFile(f.getAbsolutePath());
                    Toast.makeText(context, "Saved at " + f.getAbsolutePath(), Toast.LENGTH_LONG).show();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(context, e.toString(), Toast.LENGTH_LONG).show();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(context, e.toString(), Toast.LENGTH_LONG).show();
                }
            }
        });

        // Glide decodes the drawable off the main thread and sets it into the PhotoView, which
        // provides pinch zoom.
        Glide.with(context).asBitmap().load(image.getImageId()).into(imageView);
        // The added view is also returned as this page's key object.
        container.addView(v);
        return v;
    }

    @Override
    public boolean isViewFromObject(View v, Object obj) {
        return v == ((RelativeLayout) obj);
    }

    // Checks connectivity by running the "ping.command" setting once; by default it pings a public
    // DNS server
    public boolean isNetworkAvailable() {
        Runtime runtime = Runtime.getRuntime();
        try {
            Process ipProcess = runtime.exec(System.getProperty("ping.command", "/system/bin/ping -c 1 8.8.8.8"));
            // Blocks the calling (background) thread until the single ping exits. Only exit code 0
            // counts as connected.
            int exitValue = ipProcess.waitFor();
            return (exitValue == 0);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Reached when exec or waitFor throws, which is counted as offline.
        return false;
    }
}
