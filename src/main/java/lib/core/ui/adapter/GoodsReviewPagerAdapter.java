package lib.core.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import ui.FragmentListPagerAdapter;

/**
 * The pages of the goods reviews (all, with photos), added one by one.
 */
public class GoodsReviewPagerAdapter extends FragmentListPagerAdapter {

    public GoodsReviewPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    public void addFragment(@NonNull Fragment fragment) {
        fragments.add(fragment);
        notifyDataSetChanged();
    }
}
