/*
 * Declares message list, unread count, menu, read and clear calls as Retrofit POST endpoints
 * returning MessageNetResult through RxJava Flowables.
 */
package app.remote.api;

import com.ralravo.message.bean.MessageListBean;
import com.ralravo.message.bean.MessageMainBean;
import com.ralravo.message.bean.MessageNetResult;
import com.ralravo.message.bean.MessageUnReadBean;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MessageApi {

    /**
     * MessageNetResult has no type argument here or in clearMessages, so the converter is given no
     * payload type for these two calls.
     */
    @POST("api/letter/click")
    Flowable<MessageNetResult> readMessage(@Body RequestBody body);

    @POST("api/letter/clear")
    Flowable<MessageNetResult> clearMessages(@Body RequestBody body);

    @POST("api/letter/list")
    Flowable<MessageNetResult<MessageListBean>> getMessageList(@Body RequestBody body);

    @POST("api/letter/unread-total")
    Flowable<MessageNetResult<MessageUnReadBean>> getUnReadCount(@Body RequestBody body);

    @POST("api/letter/menu")
    Flowable<MessageNetResult<List<MessageMainBean>>> getMessageMain(@Body RequestBody body);
}
