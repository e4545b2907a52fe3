/*
 * Moves a list of selected LocalMedia items across state saves and back to a caller.
 * putSelectedMedia and getSelectedMedia store and read the list in a Bundle under "selectList".
 * buildResultIntent puts the same list in the Intent extra "extra_result_media". Instances only
 * hold weak references to an Activity and an optional Fragment.
 */
package app.picture;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class PictureResultHelper {

    /**
     * Weak references keep the helper from holding a finished screen in memory.
     */
    public final WeakReference<Activity> activityRef;
    public final WeakReference<Fragment> fragmentRef;

    private PictureResultHelper(Activity activity) {
        this(activity, null);
    }

    private PictureResultHelper(Fragment fragment) {
        this(fragment.getActivity(), fragment);
    }

    private PictureResultHelper(Activity activity, Fragment fragment) {
        this.activityRef = new WeakReference<>(activity);
        this.fragmentRef = new WeakReference<>(fragment);
    }


    public static List<LocalMedia> getSelectedMedia(Bundle savedInstanceState) {
        // A null bundle, as on first creation, gives null, and so does a bundle without the key.
        if (savedInstanceState == null) return null;
        return savedInstanceState.getParcelableArrayList("selectList");
    }

    /**
     * Here and in putSelectedMedia, the list must be an ArrayList or null; any other List type
     * fails the cast with ClassCastException.
     */
    public static Intent buildResultIntent(List<LocalMedia> medias) {
        return new Intent().putParcelableArrayListExtra("extra_result_media", (ArrayList<LocalMedia>) medias);
    }

    public static void putSelectedMedia(Bundle outState, List<LocalMedia> medias) {
        outState.putParcelableArrayList("selectList", (ArrayList<LocalMedia>) medias);
    }


}
