/*
 * Wraps five message endpoints of ApiClient.getAddressService() and publishes each response into
 * its own LiveData for the UI to observe. Each load, clear or mark call builds a fresh
 * MessageParams body, runs the request on the RxJava io scheduler, switches back to the main
 * thread and then sets the matching field. A success stores the MessageNetResult as returned. An
 * error first runs DialogNetCallback's own onError and then stores null, so observers must treat
 * null as a failed or empty response. Fields hold only the latest value, so overlapping calls keep
 * whichever response arrives last.
 */
package app.message.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.service.api.ApiClient;

import com.ralravo.message.bean.MessageListBean;
import com.ralravo.message.bean.MessageMainBean;
import com.ralravo.message.bean.MessageNetResult;
import com.ralravo.message.bean.MessageParams;
import com.ralravo.message.bean.MessageUnReadBean;
import com.ralravo.remote.config.DialogNetCallback;
import com.fz.okhttp.params.OkRequestParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MessageViewModel extends AndroidViewModel {
    /**
     * Result of loadMainMessages, null after a failure; the same instance is also returned by
     * getMainMessages.
     */
    public MutableLiveData<MessageNetResult<List<MessageMainBean>>> mainMessages = new MutableLiveData<>();
    /**
     * Result of loadMessageList for one page; a later page replaces an earlier one rather than
     * appending to it.
     */
    public MutableLiveData<MessageNetResult<MessageListBean>> messageList = new MutableLiveData<>();
    /**
     * Result of clearMessages, declared with the raw MessageNetResult type, so no payload type is
     * checked.
     */
    public MutableLiveData<MessageNetResult> clearResult = new MutableLiveData<>();
    /**
     * Result of markMessageRead; set to null when the request fails.
     */
    public MutableLiveData<MessageNetResult> readResult = new MutableLiveData<>();
    public MutableLiveData<MessageNetResult<MessageUnReadBean>> unReadCount = new MutableLiveData<>();

    /**
     * AndroidViewModel keeps the Application, which is what getApplication() hands to each
     * DialogNetCallback below.
     */
    public MessageViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 清空消息
     */
    public void clearMessages(int clear_type, String menu_id) {
        // clear_type and menu_id are passed through unchecked, so a null menu_id goes to
        // MessageParams as is.
        OkRequestParams params = new MessageParams();
        params.put("clear_type", clear_type);
        params.put("menu_id", menu_id);

        // subscribeOn(io) keeps the network call off the main thread, and observeOn(mainThread) is
        // required because LiveData.setValue throws when called from any other thread.
        ApiClient.getAddressService().clearMessages(params.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogNetCallback<MessageNetResult>(getApplication()) {
                    @Override
                    public void onNext(MessageNetResult t) {
                        // Both branches publish t unchanged, so a null response reaches observers
                        // exactly as a failure does.
                        if (t != null) {
                            clearResult.setValue(t);
                        } else {
                            clearResult.setValue(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base callback's error handling runs first; the null set afterwards
                        // is the only failure signal observers get.
                        super.onError(e);
                        clearResult.setValue(null);
                    }
                });
    }

    /**
     * 消息标记已读
     */
    public void markMessageRead(String menu_id, String msg_id, String media_source, String campaign) {
        // All four values are forwarded unchanged, so a null media_source or campaign is put into
        // the body as null.
        OkRequestParams params = new MessageParams();
        params.put("menu_id", menu_id);
        params.put("msg_id", msg_id);
        params.put("media_source", media_source);
        params.put("campaign", campaign);

        ApiClient.getAddressService().readMessage(params.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogNetCallback<MessageNetResult>(getApplication()) {
                    @Override
                    public void onNext(MessageNetResult t) {
                        if (t != null) {
                            readResult.setValue(t);
                        } else {
                            readResult.setValue(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        readResult.setValue(null);
                    }
                });
    }

    /**
     * Returns the same object as the public field, so observing either one sees identical updates.
     */
    public MutableLiveData<MessageNetResult> getClearResult() {
        return clearResult;
    }

    public MutableLiveData<MessageNetResult<MessageListBean>> getMessageList() {
        return messageList;
    }

    public MutableLiveData<MessageNetResult<List<MessageMainBean>>> getMainMessages() {
        return mainMessages;
    }

    public MutableLiveData<MessageNetResult<MessageUnReadBean>> getUnreadMessageResult() {
        return unReadCount;
    }

    /**
     * 根据类型加载消息列表
     */
    public void loadMessageList(String menuId, int page, int pageSize) {
        // page and pageSize have no range check, so zero or negative values are sent to the server
        // unchanged.
        OkRequestParams params = new MessageParams();
        params.put("menu_id", menuId);
        params.put("page", page);
        params.put("page_size", pageSize);

        ApiClient.getAddressService().getMessageList(params.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogNetCallback<MessageNetResult<MessageListBean>>(getApplication()) {
                    @Override
                    public void onNext(MessageNetResult<MessageListBean> t) {
                        if (t != null) {
                            // Each response replaces the previous value; a screen showing several
                            // pages must keep earlier pages itself.
                            messageList.setValue(t);
                        } else {
                            messageList.setValue(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        messageList.setValue(null);
                    }
                });
    }

    /**
     * 加载消息主页数据
     */
    public void loadMainMessages() {
        // No fields are put here, so the body carries only whatever MessageParams adds on its own.
        OkRequestParams params = new MessageParams();

        ApiClient.getAddressService().getMessageMain(params.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogNetCallback<MessageNetResult<List<MessageMainBean>>>(getApplication()) {
                    @Override
                    public void onNext(MessageNetResult<List<MessageMainBean>> t) {
                        if (t != null) {
                            mainMessages.setValue(t);
                        } else {
                            mainMessages.setValue(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mainMessages.setValue(null);
                    }
                });
    }

    /**
     * 加载未读消息数量
     */
    public void loadUnreadMessage() {
        // Like loadMainMessages, this request adds no fields of its own.
        OkRequestParams params = new MessageParams();

        ApiClient.getAddressService().getUnReadCount(params.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogNetCallback<MessageNetResult<MessageUnReadBean>>(getApplication()) {
                    @Override
                    public void onNext(MessageNetResult<MessageUnReadBean> t) {
                        if (t != null) {
                            unReadCount.setValue(t);
                        } else {
                            unReadCount.setValue(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        unReadCount.setValue(null);
                    }
                });
    }
}
