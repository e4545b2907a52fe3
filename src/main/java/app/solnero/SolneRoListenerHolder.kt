package app.solnero

/**
 * A view tag based holder for [SolneRoListener]s for Views.
 *
 * Stores a collection of [SolneRoListener]s in a [View]s tags, and
 * calls them when instructed to by [onRelease].
 *
 * @see View.getSolneRoListenerHolder
 */
class SolneRoListenerHolder {
    private val listeners = ArrayList<SolneRoListener>()

    /**
     * Calls each [SolneRoListener] registered with this [SolneRoListenerHolder],
     * starting from the last one.
     */
    fun onRelease() {
        // Release in reverse order of registration; an empty list does nothing.
        for (i in listeners.lastIndex downTo 0) {
            listeners[i].onRelease()
        }
    }
}
