/*
 * Builds the fixed list of math categories and shows it as a card grid through CategoryAdapter.
 * Each category's id equals its 1-based place in the list. The gallery screen picks its images by
 * that id, and the adapter picks its ad positions by list index.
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

public class HomeFragment extends Fragment {
    private RecyclerView recyclerView;
    private CategoryAdapter adapter;
    /**
     * Belongs to the fragment instance, so it is cleared before each rebuild to avoid duplicate
     * cards.
     */
    private List<Category> items = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        if (items != null && items.size() > 0) {
            items.clear();
        }

        // The loop runs to 14 but only cases 1 to 12 add an entry, so the list holds 12
        // categories, with id i at index i - 1.
        for (int i = 1; i <= 14; i++) {

            switch (i) {
                case 1:
                    items.add(new Category(i, "NUMBER SETS"));
                    break;
                case 2:
                    items.add(new Category(i, "ALGEBRA"));
                    break;
                case 3:
                    items.add(new Category(i, "GEOMETRY"));
                    break;

                case 4:
                    items.add(new Category(i, "TRIGNOMETRY"));
                    break;

                case 5:
                    items.add(new Category(i, "MATRICES"));
                    break;

                case 6:
                    items.add(new Category(i, "VECTORS"));
                    break;

                case 7:
                    items.add(new Category(i, "ANALYTIC GEOMETRY"));
                    break;

                case 8:
                    items.add(new Category(i, "DIFFERINTIAL CALCULUS"));
                    break;
                case 9:
                    items.add(new Category(i, "INTEGRAL CALCULUS"));
                    break;
                case 10:
                    items.add(new Category(i, "EQUATIONS"));
                    break;
                case 11:
                    items.add(new Category(i, "SERIES"));
                    break;
                case 12:
                    items.add(new Category(i, "PROBABILITY"));
                    break;

            }
        }

        recyclerView = view.findViewById(R.id.recyclerview);
        // A new adapter is made with each view, and each one also starts loading its own
        // interstitial ad.
        adapter = new CategoryAdapter(getActivity(), items);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        return view;
    }
}
