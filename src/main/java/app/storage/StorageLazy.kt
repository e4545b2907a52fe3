/*
 * Lets LazyValue and LazyProvider back properties through "by", calling invoke on each read.
 */
package app.storage

import kotlin.reflect.KProperty

inline operator fun <T : Any> LazyValue<out T>.getValue(thisRef: Any?, p: KProperty<*>): T = invoke()

inline operator fun <T> LazyProvider<out T>.getValue(thisRef: Any?, p: KProperty<*>): T = invoke()
