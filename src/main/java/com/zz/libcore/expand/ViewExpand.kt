package com.zz.libcore.expand

import android.graphics.Paint
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Clicks closer together than this count once. */
private const val CLICK_INTERVAL_MS = 500L

/** A click listener that drops a click following the previous one within [CLICK_INTERVAL_MS]. */
fun View.debounceClick(block: (View) -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (last == 0L || now - last >= CLICK_INTERVAL_MS) {
            last = now
            block(it)
        }
    }
}

fun View.click(block: (View) -> Unit) = debounceClick(block)

fun View.setClickListener(block: (View) -> Unit) = debounceClick(block)

fun View.setOnClick(block: (View) -> Unit) = debounceClick(block)

/** Shows the view or takes it out of the layout (GONE). */
var View.isVisible: Boolean
    get() = visibility == View.VISIBLE
    set(value) {
        visibility = if (value) View.VISIBLE else View.GONE
    }

fun View.vis(visible: Boolean) {
    isVisible = visible
}

fun View.showIf(condition: Boolean) {
    isVisible = condition
}

/** Underlines the whole text. */
fun TextView.setUnderline() {
    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
    paint.isAntiAlias = true
}

/** Puts the drawable [resId] at the start of the text; 0 removes it. */
fun TextView.setIconDrawable(resId: Int) {
    val drawable = if (resId != 0) ContextCompat.getDrawable(context, resId) else null
    setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
}

fun String?.isNotEmptyString(): Boolean = !isNullOrEmpty()

fun Collection<*>?.isEmptyOrNull(): Boolean = this == null || isEmpty()

fun Collection<*>?.isNotEmpty(): Boolean = !isEmptyOrNull()

/**
 * Counts [count] ticks [intervalMs] apart on the main thread: [onStart] first, [onTick] at each
 * tick, [onFinish] after the last. It stops, without [onFinish], when [owner] is destroyed.
 */
fun countDown(
    owner: LifecycleOwner,
    count: Int,
    intervalMs: Long,
    onStart: () -> Unit,
    onTick: () -> Unit,
    onFinish: () -> Unit
): Job {
    val job = CoroutineScope(Dispatchers.Main).launch {
        onStart()
        repeat(count) {
            delay(intervalMs)
            onTick()
        }
        onFinish()
    }
    owner.lifecycle.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                job.cancel()
                source.lifecycle.removeObserver(this)
            }
        }
    })
    return job
}

/** For callers that name the class. */
object ViewExtensions {
    @JvmStatic
    fun onClick(view: View, block: (View) -> Unit) = view.debounceClick(block)
}

object CollectionExt {
    @JvmStatic
    fun isNotEmpty(collection: Collection<*>?): Boolean = collection.isNotEmpty()
}

object TextViewExpand {
    /** Underlines the text, marking it as a link. */
    @JvmStatic
    fun decorate(textView: TextView) = textView.setUnderline()
}
