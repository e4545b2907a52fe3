/*
 * Keeps one fragment per class inside a FragmentManager container and switches between them by
 * showing the chosen one and hiding the rest in a single transaction. switchTo first calls
 * addFragmentIfAbsent, which may rebuild the tracked list from the manager's ZBaseFragment and
 * YSBaseFragment entries. It then walks that list through showOrHide, which attaches fragments not
 * yet added and records the shown position and primary fragment. saveState and the constructor
 * form a pair: fragments are written to a Bundle under keys from getSaveKey along with a count,
 * and read back with the same keys in the same order.
 */
package com.ralravo.view.activity.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.logging.AppLogger;
import com.ralravo.module.base.YSBaseFragment;
import com.zz.libcore.ui.ZBaseFragment;

import java.util.ArrayList;
import java.util.List;

public final class FragmentHelper2 {

    /**
     * Index in fragments of the last fragment shown; -1 until the first show.
     */
    public int currentPosition = -1;
    public FragmentManager fragmentManager;
    @Nullable
    public List<Fragment> fragments;
    public Bundle savedState;
    public HelperConfig config;
    /**
     * Set only when a shown fragment is a ZBaseFragment or YSBaseFragment, so it keeps an earlier
     * fragment if the newly shown one is neither.
     */
    public Fragment primaryFragment;

    public interface HelperConfig {
        default boolean isSaveEnabled() {
            return FragmentHelper.isHelperEnabled(this);
        }

        int getContainerId();

        @NonNull
        default String getFragmentKey(int position) {
            return FragmentHelper.getHelperFragmentTag(this, position);
        }

        default String getFragmentTag() {
            return FragmentHelper.getHelperKey(this);
        }
    }

    public FragmentHelper2(FragmentManager fm, Bundle savedState, HelperConfig config) {
        this.fragmentManager = fm;
        this.savedState = savedState;
        this.config = config;
        //restore from savedInstanceState
        fragments = new ArrayList<>();
        // config must be non-null here; restored entries the manager cannot resolve are skipped,
        // so later fragments move down to lower indices.
        if (this.savedState != null && config.isSaveEnabled()) {
            int count = this.savedState.getInt("HELPER_SAVE_COUNT");
            for (int i = 0; i < count; i++) {
                Fragment fragment = fm.getFragment(this.savedState, getSaveKey(i));
                if (fragment != null) {
                    fragments.add(fragment);
                }
            }
        }
    }

    /**
     * Makes a fragment name for the fragment-transaction
     *
     * @param viewId the fragment container's viewId
     * @param id     the item's index
     * @return the fragment name
     */
    public static String makeFragmentName(int viewId, long id) {
        // Container 5 and index 2 give "app:switcher:fragment_5:2".
        return "app:switcher:fragment_" + viewId + ":" + id;
    }

    public void showOrHide(@NonNull FragmentTransaction ft, Fragment fragment, boolean isShow, int position) {
        if (fragment == null || fragmentManager == null) {
            return;
        }
        // Adds only when the fragment is unattached and no fragment already carries the tag, so a
        // restored fragment with the same tag is not added twice.
        if (!fragment.isAdded()) {
            int id = config.getContainerId();
            String tag = config.getFragmentTag();
            if (TextUtils.isEmpty(tag)) {
                tag = makeFragmentName(id, position);
            }
            if (fragmentManager.findFragmentByTag(tag) == null) {
                // A container id of 0 adds the fragment without a view.
                if (id != 0) {
                    ft.add(id, fragment, tag);
                } else {
                    ft.add(fragment, tag);
                }
            }
        }
        // debug
        AppLogger.debug("FragmentHelper>>>>>>>mCurShowFragmentPosition:" + currentPosition);
        AppLogger.debug("FragmentHelper>>>>>>>isShow:" + isShow + ",fragment:" + fragment);
        AppLogger.debug("FragmentHelper>>>>>>>position:" + position);
        AppLogger.debug("FragmentHelper>>>>>>>fragments:" + fragments);

        // Show and hide are only queued on ft; nothing changes until the caller commits the
        // transaction.
        if (isShow) {
            if (fragment instanceof ZBaseFragment || fragment instanceof YSBaseFragment) {
                primaryFragment = fragment;
            }
            currentPosition = position;
            ft.show(fragment);
        } else {
            ft.hide(fragment);
        }
    }

    public final void addFragmentIfAbsent(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        // If a fragment of the same class is already tracked, findExistingFragment returns it and
        // filterDuplicate then drops it, so the list grows only for a class not yet present.
        Fragment old = findExistingFragment(fragment);
        old = filterDuplicate(old);
        if (old != null) {
            fragments.add(old);
        }
    }

    public final <T> T castTo(@Nullable T sample, Object obj) {
        if (sample != null) {
            Class<?> clazz = sample.getClass();
            try {
                // Casts to the runtime class of sample, not to T; a mismatch is logged and null is
                // returned, as it is when sample is null.
                return (T) clazz.cast(obj);
            } catch (Throwable e) {
                Log.e("cast", e.getMessage());
            }
        }
        return null;
    }

    @Nullable
    public Fragment filterDuplicate(@Nullable Fragment fragment) {
        if (fragments == null || fragments.size() <= 0) {
            return fragment;
        } else {
            // Duplicates are judged by class name alone, so two instances of one class count as
            // the same entry.
            String clz = fragment.getClass().getName();
            int size = fragments.size();
            for (int i = 0; i < size; i++) {
                if (fragments.get(i).getClass().getName().equals(clz)) {
                    return null;
                }
            }
        }
        return fragment;
    }

    public Fragment findExistingFragment(Fragment fragment) {
        if (null == fragmentManager) return fragment;
        // An empty list is rebuilt from fragmentManager.getFragments(), keeping only ZBaseFragment and
        // YSBaseFragment entries.
        if (null == fragments || fragments.size() == 0) {
            // A copy is looped over so the manager's own list is never modified.
            List<Fragment> fragmentList = new ArrayList<>(fragmentManager.getFragments());
            fragments = new ArrayList<>();
            for (Fragment candidate : fragmentList) {
                if (candidate instanceof ZBaseFragment || candidate instanceof YSBaseFragment) {
                    fragments.add(candidate);
                }
            }
        }

        if (fragments.size() > 0) {
            String clz = fragment.getClass().getName();
            for (int i = 0; i < fragments.size(); i++) {
                Fragment candidate = fragments.get(i);
                // Only fragments from the two base classes can match here, while filterDuplicate
                // compares fragments of any class.
                if (((candidate instanceof ZBaseFragment) || (candidate instanceof YSBaseFragment)) && clz.equals(candidate.getClass().getName())) {
                    return candidate;
                }
            }
        }

        return fragment;
    }

    @NonNull
    public String getSaveKey(int position) {
        if (config != null) {
            return config.getFragmentKey(position);
        }
        // Without config, position 3 gives "HELPER_FRAGMENT_3".
        return "HELPER_FRAGMENT_" + position;
    }

    public void saveState(Bundle outState) {
        this.savedState = outState;
        if (config.isSaveEnabled()) {
            int count = 0;
            for (Fragment fragment : fragments) {
                // Only attached fragments are written, and count advances only on a write, so the
                // keys stay gap-free for the constructor's read loop.
                if (fragment != null && fragment.isAdded()) {
                    fragmentManager.putFragment(outState, getSaveKey(count), fragment);
                    count++;
                }
            }
            outState.putInt("HELPER_SAVE_COUNT", fragments.size());
        }
    }

    public final <T extends Fragment> T switchTo(T newFragment) {
        if (newFragment == null) return null;
        this.addFragmentIfAbsent(newFragment);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        final String newClz = newFragment.getClass().getName();

        // Each fragment whose class name equals newFragment's is shown and every other one hidden;
        // commitNowAllowingStateLoss applies this at once, even after state has been saved.
        if (fragments != null) {
            for (int i = 0; i < fragments.size(); i++) {
                Fragment fragment = fragments.get(i);
                if (fragment != null) {
                    this.showOrHide(ft, fragment, newClz.equals(fragment.getClass().getName()), i);
                }
            }
            ft.commitNowAllowingStateLoss();
        }
        // Returns the primary fragment cast to newFragment's class, or null when the cast fails.
        return castTo(newFragment, this.primaryFragment);
    }
}
