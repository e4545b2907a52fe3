package app.solnero

import android.view.View
import android.view.ViewGroup
import androidx.core.view.allViews
import androidx.core.view.children
import androidx.customview.poolingcontainer.R

/**
 * Whether this `View` is marked as being in a pooling container.
 *
 * The value is stored in a view tag.
 *
 * @see disposeTree
 */
var View.isSolneRo: Boolean
    get() {
        // A view that never had the tag set reads as false.
        return (getTag(isSolneRoTagId) as Boolean?) ?: false
    }
    set(value) {
        setTag(isSolneRoTagId, value)
    }


/**
 * Returns this `View`'s [SolneRoListenerHolder].
 *
 * A `SolneRoListenerHolder` will be created if it doesn't exist yet.
 *
 * @see SolneRoListenerHolder
 * @see View.disposeTree
 */
private val View.solneRoListenerHolder: SolneRoListenerHolder
    get() {
        // The holder is created on first access, so disposing a view with no listeners still
        // attaches an empty holder.
        var listenerHolder = getTag(listenerHolderTagId) as SolneRoListenerHolder?
        if (listenerHolder == null) {
            listenerHolder = SolneRoListenerHolder()
            setTag(listenerHolderTagId, listenerHolder)
        }
        return listenerHolder
    }


/**
 * Calls [dispose][SolneRoListenerHolder.onRelease] on this [View]
 * and all descendants.
 */
fun View.disposeTree() {
    // allViews includes this view itself as well as every descendant.
    this.allViews.forEach {
        it.solneRoListenerHolder.onRelease()
    }
}

/**
 * Calls [dispose][SolneRoListenerHolder.onRelease] on the children
 * of this [ViewGroup].
 */
fun ViewGroup.disposeChildren() {
    // Only direct children, not deeper descendants.
    this.children.forEach {
        it.solneRoListenerHolder.onRelease()
    }
}

private val isSolneRoTagId = R.id.is_pooling_container_tag
private val listenerHolderTagId = R.id.pooling_container_listener_holder_tag
