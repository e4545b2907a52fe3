/*
 * Stand-in for the view-binding property delegate library (by.kirich1409.viewbindingdelegate);
 * no registry serves it. `by viewBinding(XBinding::bind)` binds, on first read, the root view of an
 * activity, the view of a fragment (bound again when the fragment's view is recreated) or a view
 * group itself.
 */
package by.kirich1409.viewbindingdelegate

import android.view.View
import android.view.ViewGroup
import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

open class ViewBindingProperty<in R : Any, out T : ViewBinding>(
    private val rootOf: (R) -> View,
    private val bind: (R, View) -> T
) : ReadOnlyProperty<R, T> {
    private var root: View? = null
    private var binding: T? = null

    override fun getValue(thisRef: R, property: KProperty<*>): T {
        val view = rootOf(thisRef)
        val cached = binding
        if (cached != null && root === view) {
            return cached
        }
        return bind(thisRef, view).also {
            root = view
            binding = it
        }
    }

    fun clear() {
        root = null
        binding = null
    }
}

private fun activityRoot(activity: Activity): View {
    val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
    return content.getChildAt(0) ?: error("Call setContentView() before reading the binding")
}

fun <A : Activity, T : ViewBinding> A.viewBinding(vbFactory: (View) -> T): ViewBindingProperty<A, T> =
    ViewBindingProperty({ activityRoot(it) }, { _, view -> vbFactory(view) })

fun <F : Fragment, T : ViewBinding> F.viewBinding(vbFactory: (View) -> T): ViewBindingProperty<F, T> =
    ViewBindingProperty({ it.requireView() }, { _, view -> vbFactory(view) })

@JvmName("viewBindingFragmentBinder")
fun <F : Fragment, T : ViewBinding> F.viewBinding(viewBinder: (F) -> T): ViewBindingProperty<F, T> =
    ViewBindingProperty({ it.requireView() }, { fragment, _ -> viewBinder(fragment) })

fun <V : ViewGroup, T : ViewBinding> V.viewBinding(vbFactory: (View) -> T): ViewBindingProperty<V, T> =
    ViewBindingProperty({ it }, { _, view -> vbFactory(view) })
