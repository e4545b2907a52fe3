package b6

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import com.ralravo.kt_cms.adapter.HomeAdapter
import com.valvato.app.ralravo.R

/**
 * Turns the home page's pager to the channel whose menu name (or original menu name) is the
 * given name; the pages are the children of the fragment that owns this manager.
 */
class NavigatorHelper(private val fragmentManager: FragmentManager) {

    fun navigate(context: Context?, pageName: String?) {
        if (context == null || pageName.isNullOrEmpty()) return
        val home = fragmentManager.fragments.firstOrNull()?.parentFragment ?: return
        val pager = home.view?.findViewById<ViewPager2>(R.id.view_pager) ?: return
        val adapter = pager.adapter as? HomeAdapter ?: return
        val index = adapter.fragments.indexOfFirst {
            pageName.equals(it.arguments?.getString("MENU_NAME"), true) ||
                pageName.equals(it.arguments?.getString("original_menu_name"), true)
        }
        if (index >= 0) pager.currentItem = index
    }
}
