package app.push

import com.ralravo.push.PushType

/**
 * One push service (FCM, Huawei): it gets its token and reports it through PushManager2.
 */
interface PushManager {

    fun initToken()

    fun reportPush(token: String?, type: PushType) {
        PushManager2.getInstance().uploadToken(token.orEmpty(), type.name)
    }

    /**
     * The managers keep no running work of their own; the pending uploads are cancelled by
     * PushManager2.cancelAllSubscribers.
     */
    fun stop() {}
}
