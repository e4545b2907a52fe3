/*
 * Contract for reacting to keyed changes and suspending to handle an owner.
 */
package callback2

import result.HandleResult

internal interface Dispatcher {

    fun onChanged(key: Any?)

    suspend fun handle(owner: Any?): HandleResult
}
