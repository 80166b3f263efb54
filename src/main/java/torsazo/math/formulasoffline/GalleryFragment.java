/*
 * Fills a two-column grid with the drawable images of one category. The category id comes from the
 * "galleryId" argument that CategoryAdapter sets; each id picks a one-letter prefix and a count.
 * Images are looked up by name at runtime as prefix plus index, so id 3 yields drawables c1
 * through c56. The list is rebuilt every time the view is created and handed to a new
 * GalleryAdapter.
 */
package torsazo.math.formulasoffline;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class GalleryFragment extends Fragment {

    private RecyclerView recyclerView;
    private GalleryAdapter adapter;
    /**
     * Belongs to the fragment instance and outlives its view, for example when the fragment
     * returns from the back stack.
     */
    private List<ImageItem> items = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gallery, container, false);
        // getArguments() must be non-null here, and CategoryAdapter always sets them; a missing
        // key reads as 0.
        int itemId = getArguments().getInt("galleryId");
        // Without this clear, coming back to this fragment from the back stack would append a
        // second copy of every image.
        if (items != null && items.size() > 0) {
            items.clear();
        }

        // Ids outside 1 to 12, including 0 from a missing argument, match no case and leave the
        // grid empty.
        switch (itemId) {
            case 1:
                for (int i = 1; i <= 11; i++) {
                    // getIdentifier finds a drawable by name in this package and returns 0 when no
                    // such name exists, so each loop bound has to match the drawables shipped for
                    // that prefix.
                    items.add(new ImageItem("Test ", getActivity().getResources().getIdentifier("a" + String.valueOf(i), "drawable", getActivity().getPackageName())));
                }
                break;
            case 2:
                for (int i = 1; i <= 12; i++) {
                    items.add(new ImageItem("Test ", getActivity().getResources().getIdentifier("b" + String.valueOf(i), "drawable", getActivity().getPackageName())));
                }
                break;
            case 3:
                for (int i = 1; i <= 56; i++) {
                    items.add(new ImageItem("Test ", getActivity().getResources().getIdentifier("c" + String.valueOf(i), "drawable", getActivity().getPackageName())));
                }
                break;
            case 4:
                for (int i = 1; i <= 27; i++) {
                    items.add(new ImageItem("Test ", getActivity().getResources().getIdentifier("d" + String.valueOf(i), "drawable", getActivity().getPackageName())));
                }
                break;
            case 5:
                for (int i = 1; i <= 11; i++) {
                    items.add(new ImageItem("Test ", getActivity().getResources().getIdentifier("e" + String.valueOf(i), "drawable", getActivity().getPackageName())));
                }
                break;
            case 6:
                for (int i = 1; i <= 12; i++) {
                    items.add(new ImageItem("Test ", getActivity().getResources().getIdentifier("f" + String.valueOf(i), "drawable", getActivity().getPackageName())));
                }
                break;
            case 7:
                for (int i = 1; i <= 61; i++) {
                    items.add(new ImageItem("Test ", getActivity().getResources().getIdentifier("g" + String.valueOf(i), "drawable", getActivity().getPackageName())));
                }
                break;
            case 8:
                for (int i = 1; i <= 36; i++) {
                    items.add(new ImageItem("Test ", getActivity().getResources().getIdentifier("h" + String.valueOf(i), "drawable", getActivity().getPackageName())));
                }
                break;
            case 9:
                for (int i = 1; i <= 67; i++) {
                    items.add(new ImageItem("Test ", getActivity().getResources().getIdentifier("i" + String.valueOf(i), "drawable", getActivity().getPackageName())));
                }
                break;
            case 10:
                for (int i = 1; i <= 10; i++) {
                    items.add(new ImageItem("Test ", getActivity().getResources().getIdentifier("j" + String.valueOf(i), "drawable", getActivity().getPackageName())));
                }
                break;
            case 11:
                for (int i = 1; i <= 14; i++) {
                    items.add(new ImageItem("Test ", getActivity().getResources().getIdentifier("k" + String.valueOf(i), "drawable", getActivity().getPackageName())));
                }
                break;
            case 12:
                for (int i = 1; i <= 10; i++) {
                    items.add(new ImageItem("Test ", getActivity().getResources().getIdentifier("l" + String.valueOf(i), "drawable", getActivity().getPackageName())));
                }
                break;
        }

        recyclerView = view.findViewById(R.id.recyclerview);
        adapter = new GalleryAdapter(getActivity(), items);
        // Two columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        return view;
    }
}
