/*
 * Pager adapter over a list of fragments, built on FragmentStatePagerAdapter, which can destroy
 * off-screen pages and save their state. Page titles come from the titles list when it has
 * entries; otherwise getTitle asks the fragment itself. getItemPosition reports every page as
 * gone, so after a data change the pager rebuilds all pages from the current list.
 */
package ui;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.listener.TitledItem;
import app.logging.AppLogger;

import java.util.ArrayList;
import java.util.List;

public class FragmentListPagerAdapter extends FragmentStatePagerAdapter {


    public List<Fragment> fragments;
    /**
     * Never set in this class; it stays null unless assigned directly, in which case titles come
     * from getTitle.
     */
    public List<String> titles;

    public FragmentListPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
        fragments = new ArrayList<>();
    }

    public FragmentListPagerAdapter(@NonNull FragmentManager fm, @NonNull List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }


    /**
     * Replaces the list without notifying; the pager sees the change only after
     * notifyDataSetChanged.
     */
    public void setFragments(@NonNull List<Fragment> fragments) {
        this.fragments = fragments;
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
            // A non-empty titles list takes priority and is indexed directly, so it must cover
            // every page position.
            return titles.get(position);
        } else if (this.fragments != null && position < this.fragments.size()) {
            return getTitle(fragments.get(position));
        }

        return "";
    }

    /**
     * Clears both lists in place, which also empties a list a caller passed in, since it is held
     * by reference.
     */
    public void clearData() {
        if (this.titles != null) {
            this.titles.clear();
        }
        if(this.fragments != null){
            this.fragments.clear();
        }
    }

    /**
     * Lookup order is TitledItem.getTitle first, then getItemTitleText called by reflection. If
     * that method is missing or fails, the exception is logged and the fallback stays: the simple
     * class name for fragments, or toString for other objects.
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
        // -2 is PagerAdapter.POSITION_NONE, so every existing page is treated as removed on
        // notifyDataSetChanged and is recreated.
        return -2;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }


}
