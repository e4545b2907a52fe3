/*
 * Wraps a Fragment and returns its host Activity on demand. That value is null while the fragment
 * is not attached.
 */
package app.di;

import android.app.Activity;

import androidx.fragment.app.Fragment;

public class FragmentModule {

    public Fragment fragment;

    public FragmentModule(Fragment fragment) {
        this.fragment = fragment;
    }

    public Activity getActivity() {
        return this.fragment.getActivity();
    }
}
