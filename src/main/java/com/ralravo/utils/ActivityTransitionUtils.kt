/*
 * Every start goes through options(), which turns the tapped view into a scene-transition bundle.
 * With no view the bundle is null and the default animation plays. The top-level extension lets an
 * activity start a screen for a result on itself.
 */
package com.ralravo.utils

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.ViewCompat

/**
 * Starts activities with a shared-element transition from the given view (under its transition
 * name, or "share_img" when it has none), and finishes them after their return transition.
 */
object ActivityTransitionUtils {
    private const val DEFAULT_TRANSITION_NAME = "share_img"

    private fun options(activity: Activity, view: View?): ActivityOptionsCompat? {
        view ?: return null
        // Writing the name back onto the view makes the view carry the same name as the options.
        // The started screen must give its matching view that name.
        val name = ViewCompat.getTransitionName(view) ?: DEFAULT_TRANSITION_NAME
        ViewCompat.setTransitionName(view, name)
        return ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view, name)
    }

    @JvmStatic
    fun startActivityWithTransition(activity: Activity?, intent: Intent, view: View?) {
        // A null activity makes every method here do nothing.
        activity ?: return
        ActivityCompat.startActivity(activity, intent, options(activity, view)?.toBundle())
    }

    @JvmStatic
    fun startActivityForResultWithTransition(activity: Activity?, intent: Intent, view: View?, requestCode: Int) {
        activity ?: return
        ActivityCompat.startActivityForResult(activity, intent, requestCode, options(activity, view)?.toBundle())
    }

    @JvmStatic
    fun finishActivity(activity: Activity?) {
        activity ?: return
        // Finishing waits until the return transition has played, and on platforms without
        // transitions the activity finishes at once.
        ActivityCompat.finishAfterTransition(activity)
    }
}

fun Activity.startActivityForResultWithTransition(intent: Intent, view: View?, requestCode: Int) =
    ActivityTransitionUtils.startActivityForResultWithTransition(this, intent, view, requestCode)
