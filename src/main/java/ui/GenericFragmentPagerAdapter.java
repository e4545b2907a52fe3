/*
 * Generic pager adapter on FragmentPagerAdapter, which keeps created fragments in the
 * FragmentManager instead of destroying them when they go off-screen. Fragments and titles are set
 * together through setData. Titles win when non-empty; otherwise getTitle asks the fragment. Every
 * page is reported as changed after a data update, and destroyItem, finishUpdate and
 * setPrimaryItem only call through to the base class.
 */
package ui;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.listener.TitledItem;
import app.logging.AppLogger;

import java.util.ArrayList;
import java.util.List;

public final class GenericFragmentPagerAdapter<T extends Fragment> extends FragmentPagerAdapter {

    /**
     * T narrows the element type for constructors and setData; getItem still returns a plain
     * Fragment.
     */
    public List<T> fragments;
    public List<String> titles;

    public GenericFragmentPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
        fragments = new ArrayList<>();
    }

    public GenericFragmentPagerAdapter(@NonNull FragmentManager fm, @NonNull List<T> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    /**
     * Swaps both lists without notifying; with null or empty titles, names come from getTitle
     * instead.
     */
    public void setData(@NonNull List<T> fragments, List<String> titles) {
        this.fragments = fragments;
        this.titles = titles;
    }


    @Override
    public Fragment getItem(int position) {
        if (this.fragments != null) {
            if (position < this.fragments.size())
                return fragments.get(position);
            // A position past the end falls back to the first fragment.
            return fragments.get(0);

        }
        return null;
    }

    @Override
    public int getCount() {
        return this.fragments != null ? this.fragments.size() : 0;
    }


    @Override
    public CharSequence getPageTitle(int position) {

        if (this.titles != null && !this.titles.isEmpty()) {
            // A non-empty titles list is indexed directly, so it needs an entry for every fragment
            // position.
            return titles.get(position);
        } else if (this.fragments != null && position < this.fragments.size()) {
            return getTitle(fragments.get(position));
        }

        return "";
    }


    /**
     * TitledItem.getTitle is returned first. Otherwise the text starts as toString, becomes the
     * simple class name for fragments, and is then replaced by the result of getItemTitleText
     * called by reflection. Any failure there is logged, and the last fallback is returned.
     */
    public final String getTitle(Object item) {
        String text = item.toString();
        try {

            if (item instanceof TitledItem) {
                return ((TitledItem) item).getTitle();
            }
            if (item instanceof Fragment) {
                // the class name remains when getItemTitleText() is missing
                text = item.getClass().getSimpleName();
            }
            text = item.getClass().getMethod("getItemTitleText").invoke(item).toString();

        } catch (Exception e) {
            AppLogger.error(e.getMessage());
        }

        return text;
    }

    @Override
    public int getItemPosition(Object object) {

        // -2 is PagerAdapter.POSITION_NONE, marking every page as removed so the pager asks
        // getItem again after notifyDataSetChanged.
        return -2;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        super.finishUpdate(container);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
    }
}
