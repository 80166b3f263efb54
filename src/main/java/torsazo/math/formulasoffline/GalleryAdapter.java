/*
 * Feeds one category's ImageItem list to a grid. Each cell gets its drawable through Glide and a
 * click handler that builds a new ViewPager and Dialog on every tap. The pager shares the same
 * list, so a grid position is also the pager's page index.
 */
package torsazo.math.formulasoffline;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Grid of one category's images. Tapping an image opens ImagePagerAdapter over the same list in a
 * full-screen dialog at the tapped position; Back closes it.
 */
public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.GalleryViewHolder> {
    List<ImageItem> images;
    Context context;

    public GalleryAdapter(Context context, List<ImageItem> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public class GalleryViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public GalleryViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
        }
    }

    @Override
    public void onBindViewHolder(GalleryViewHolder holder, final int position) {
        // asBitmap makes Glide hand the view a bitmap drawable, which is what GalleryTest's pixel
        // checks read.
        Glide.with(context).asBitmap().load(images.get(position).getImageId()).into(holder.image);
        // Set again on every bind because holders are recycled; position is captured as it was
        // bound.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewPager pager = new ViewPager(context);
                pager.setAdapter(new ImagePagerAdapter(context, images));
                // Must follow setAdapter, because ViewPager ignores setCurrentItem while it has no
                // adapter.
                pager.setCurrentItem(position);
                Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                dialog.setContentView(pager);
                dialog.show();
            }
        });
    }

    @Override
    public GalleryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the cell itself; the parent only
        // supplies layout params.
        View v = LayoutInflater.from(context).inflate(R.layout.single_gallery_item, parent, false);
        return new GalleryViewHolder(v);
    }
}
