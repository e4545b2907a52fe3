/*
 * Tracks exposure separately for each RecyclerView, keyed by an integer tag, so one listener can
 * serve several lists. buildMessage packs the view and its visible range into WarpData.
 * handleMessage reads the view's tag, reports only positions not yet recorded for that tag, and
 * passes that same view to the callbacks. The two overrides must change together, because the base
 * handleMessage expects a bare IntRange.
 */
package com.ralravo.tracking.exposure

import android.os.Message
import androidx.recyclerview.widget.RecyclerView
import androidx.collection.ArraySet
import com.ralravo.R
import com.fz.common.utils.logDebug
import com.fz.common.utils.logError
import com.fz.common.utils.toInt

class EffectiveExposureScrollListener2(
    delayMillis: Long = 200L
) : AbstractEffectiveExposureScrollListener(delayMillis) {

    /**
     * Carries the list that the range came from, so the handler thread knows which tag and view to
     * use.
     */
    data class WarpData(val recyclerView: RecyclerView, val range: IntRange)

    private val cExposedByTag = mutableMapOf<Int, ArraySet<Int>>()

    /**
     * 处理消息
     * @param msg Message
     */
    override fun handleMessage(msg: Message): Boolean {
        try {
            val warpData = msg.obj as WarpData
            val range = warpData.range
            val positions = arrayListOf<Int>()
            val recyclerView = warpData.recyclerView
            // The tag must be set on the RecyclerView under effective_exposure_position. A value
            // read as -1 skips the message.
            val positionId = recyclerView.getTag(R.id.effective_exposure_position).toInt(-1)
            logDebug { "position$positionId" }
            if (positionId == RecyclerView.NO_POSITION) {
                logDebug { "position is NO_ITEM_POSITION" }
                return false
            }
            // getOrElse does not store a new set, which is why the set is put into the map after
            // the positions are added.
            val curExposedPositions = cExposedByTag.getOrElse(positionId) {
                return@getOrElse ArraySet<Int>()
            }
            logDebug { "curExposedPositions:$curExposedPositions" }
            // For example, range 0..4 with {0, 1} already seen for this tag reports [2, 3, 4].
            loop@ for (item in range) {
                if (!curExposedPositions.contains(item)) {
                    positions += item
                }
            }
            if (positions.isEmpty()) {
                logDebug { "positions is empty." }
                return true
            }
            logDebug { "positions:$positions" }
            curExposedPositions += positions
            cExposedByTag[positionId] = curExposedPositions
            invokeExposureMethods(recyclerView, positions)
        } catch (e: Exception) {
            e.printStackTrace()
            logError { "${e.message}" }
        }
        return true
    }

    /**
     * 构建消息
     */
    override fun buildMessage(recyclerView: RecyclerView) = recyclerView.run {
        val startPosition: Int = findFirstVisiblePosition(this)
        val endPosition: Int = findLastVisiblePosition(this)
        logDebug {
            "start:$startPosition - end:$endPosition"
        }
        getHandler().obtainMessage(MESSAGE_WHAT).apply {
            obj = WarpData(recyclerView, startPosition..endPosition)
        }
    }

    override fun release() {
        super.release()
        cExposedByTag.clear()
    }
}
