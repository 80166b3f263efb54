/*
 * Binds the home screen's category list to card views and turns a card tap into navigation to a
 * gallery screen for that category. Constructing the adapter creates one interstitial ad and
 * starts loading it, and the listener loads another after each dismissal. A tap packs the
 * category's name and id into the arguments of a new GalleryFragment and shows the interstitial
 * for certain positions when one is ready. It then replaces the activity's fragment container and
 * records the step on the back stack.
 */
package torsazo.math.formulasoffline;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
    List<Category> categories;
    Context context;
    private final String TAG = CategoryAdapter.class.getSimpleName();

    /**
     * One interstitial per adapter instance, shared by every card's click handler.
     */
    private com.facebook.ads.InterstitialAd interstitialAd;

    public CategoryAdapter(Context context, List<Category> categories) {
        this.context = context;
        this.categories = categories;
        initInterstitialAd();
    }

    private void initInterstitialAd() {
        // The placement id comes from a string resource; loading starts at the end of this method,
        // so early taps can arrive before an ad is ready.
        interstitialAd = new com.facebook.ads.InterstitialAd(context, context.getResources().getString(R.string.fb_interstitial));
        InterstitialAdListener listener = new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");

            }

            @Override
            public void onAdClicked(Ad ad) {

                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {

                Log.d(TAG, "Interstitial ad impression logged!");
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e(TAG, "Interstitial ad dismissed.");
                // Loads the next ad as soon as one closes, so a later qualifying tap has a loaded
                // ad to show.
                interstitialAd.loadAd();
            }
        };

        interstitialAd.setAdListener(listener);
        interstitialAd.loadAd();
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so RecyclerView never hands
        // one row's holder to another position; onCreateViewHolder ignores the type and inflates
        // the same layout each time.
        return position;
    }

    // Show Facebook Interstitial Ads
    public void showInterstitialAd() {
        // Does nothing when no ad has loaded yet or the loaded one is invalidated, and the tap
        // still navigates either way.
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            if (interstitialAd.isAdInvalidated()) {
                return;
            } else {
                interstitialAd.show();

            }

        }
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        CardView card;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.galleryName);
            card = itemView.findViewById(R.id.cardViewItem);
        }
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, final int position) {
        final Category category = categories.get(position);
        holder.title.setText(category.getName());
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("galleryName", category.getName());
                bundle.putInt("galleryId", category.getId());
                Fragment nextScreen = new GalleryFragment();
                nextScreen.setArguments(bundle);
                // Positions are zero-based; with HomeFragment's list, whose ids run 1 to 12 in
                // order, these are the categories with ids 2, 4, 6, 7, 8 and 12.
                if (position == 1 || position == 3 || position == 11 || position == 5 || position == 6 || position == 7) {
                    showInterstitialAd();
                }
                // The view's context must be an AppCompatActivity whose layout has
                // fragment_container; the back-stack entry lets Back return to the category grid.
                FragmentTransaction transaction = ((AppCompatActivity) v.getContext()).getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.fragment_container, nextScreen);
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });

    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.single_card_item, parent, false);
        return new CategoryViewHolder(v);
    }

}
