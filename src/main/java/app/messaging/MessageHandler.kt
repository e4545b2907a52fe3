package app.messaging

import android.os.Message

/**
 * Receives messages: dispatchMessage hands each to handleMessage, which reports whether it was
 * handled (by default it was not).
 */
interface MessageHandler {

    fun dispatchMessage(message: Message) {
        handleMessage(message)
    }

    fun handleMessage(message: Message): Boolean = false
}
