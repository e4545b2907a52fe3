/*
 * Sends the SDK's JSON and multipart requests over OkHttp and turns each reply into shared IMSdk
 * state and numbered events on the IMSendEvent sender. Startup runs as a chain: requestWebsiteInfo
 * stores the site bean and calls requestInitWebSite, and requestAccessToken stores the session
 * token and then, when the service is running, either connects the socket or calls
 * requestVisitorType. Sending an image goes from checkFileExist to uploadFile when the server
 * reports status 0, and from there to sendFileMessage. Failed site, token, visitor, evaluation and
 * survey calls retry themselves every 3000 ms through IMSdk.postDelayedMain, while email, file
 * check and upload failures are reported once instead.
 */
package com.im.sdk.http;

import android.os.Build;
import android.provider.Settings;

import com.im.sdk.IMEventListener;
import com.im.sdk.IMSdk;
import com.im.sdk.IMSdkService;
import com.im.sdk.bean.CheckVisitorSurveyBean;
import com.im.sdk.bean.EvaluateBean;
import com.im.sdk.bean.FileExistBean;
import com.im.sdk.bean.InitWebSiteBean;
import com.im.sdk.bean.SendEmailBean;
import com.im.sdk.bean.accesstoken.AccessTokenBean;
import com.im.sdk.bean.accesstoken.DataBean;
import com.im.sdk.bean.visitor.VisitorTypeBean;
import com.im.sdk.bean.visitor.VisitorTypeDataBean;
import com.im.sdk.bean.website.WebSiteBean;
import com.im.sdk.log.LogUtil;
import com.im.sdk.socket.IMSendEvent;
import com.im.sdk.utils.FileToByteUtil;
import com.im.sdk.utils.ImageUtil;
import com.im.sdk.utils.MD5Util;
import com.im.sdk.utils.MultipartBody;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpEngine implements IMHttpRequest {

    /**
     * Shared by every request. The constructor builds it when none is passed in, and close()
     * cancels the calls on its dispatcher.
     */
    OkHttpClient httpClient;

    /**
     * Receives success and failure events and outgoing file messages. It may be null, in which
     * case the handlers skip their events.
     */
    IMSendEvent eventSender;

    /**
     * Delegates with a null client so that the default 15-second client is built.
     */
    public HttpEngine(IMSendEvent eventSender) {
        this(null, eventSender);
    }

    public HttpEngine(OkHttpClient httpClient, IMSendEvent eventSender) {
        this.httpClient = httpClient;
        this.eventSender = eventSender;
        // This runs only when no client was supplied. It builds one with 15-second connect, read
        // and write timeouts and adds the logging interceptor only in debug mode. A supplied
        // client is used as is, without these settings.
        if (this.httpClient == null) {
            final OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
            if (IMSdk.isDebug) {
                okHttpClientBuilder.addInterceptor(new NetLoggingInterceptor(IMSdk.isDebug));
            }
            this.httpClient = okHttpClientBuilder
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .build();
        }
    }

    /**
     * Relative paths are appended to IMSdk.baseUrl, and any path containing "http" anywhere is
     * used unchanged. For example, "api/v1.0/webSite" becomes baseUrl + "api/v1.0/webSite", while
     * IMSdk.fileUrl + "p/check_upload" passes through as long as fileUrl itself contains "http".
     */
    String buildUrl(String path) {
        String api;
        if (!path.contains("http")) {
            api = IMSdk.baseUrl + path;
        } else {
            api = path;
        }
        return api;
    }

    /**
     * Asynchronous JSON POST: the call is enqueued, so this method returns before any reply and
     * the callback runs later.
     */
    protected void post(String path, String json, Callback callback) {
        if (httpClient == null) {
            throw new IllegalStateException("Please call IMConnectionManager.initConnection");
        }

        final String uriApi = buildUrl(path);

        final Request.Builder requestBuilder = new Request.Builder();
        // The User-Agent reports the device model and OS release. For example, model "X" on
        // release "13" gives "X/Android/13".
        requestBuilder
                .header("Content-Type", "application/json")
                .header("Cache-Control", "no-cache")
                .header("User-Agent", Build.MODEL + "/Android/" + Build.VERSION.RELEASE)
                .url(uriApi)
                .post(RequestBody.create(MediaType.parse("application/json"), json));

        httpClient.newCall(requestBuilder.build())
                .enqueue(callback);
    }

    @Override
    public void requestWebsiteInfo() {
        // This stays null if building the JSON fails, and the request is still posted below.
        String json = null;
        try {
            json = new JSONObject()
                    .put("accessToken", IMSdk.instance().getAppAccessToken())
                    .put("type", "GetWebSiteFacade")
                    .put("webSiteId", IMSdk.instance().webSiteId)
                    .toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtil.d("HttpEngine>>>requestWebsiteInfo:" + json);
        // On success the site bean is stored and the init call follows. On any failure the whole
        // request repeats after 3000 ms, with no limit on attempts.
        post("api/v1.0/webSite", json, new OkHttpCallback<WebSiteBean>() {
            @Override
            public void onSuccess(WebSiteBean obj) {
                handleWebSiteBean((WebSiteBean) obj);
            }

            public void handleWebSiteBean(WebSiteBean webSiteBean) {
                LogUtil.d("HttpEngine>>>WebSiteBean:" + webSiteBean);
                // A reply with success false is handled like a transport failure and is therefore
                // retried.
                if (webSiteBean != null && webSiteBean.success) {
                    IMSdk.instance().webSiteBean = webSiteBean;
                    // Records in the static IMSdk.webSiteTime when the last good site fetch
                    // happened.
                    IMSdk.webSiteTime = System.currentTimeMillis();
                    // The survey path is nested several levels deep, and any missing level throws.
                    // Catching it here means a site without a chat survey still counts as loaded,
                    // and imSdkSurvey keeps its previous value.
                    try {
                        IMSdk.instance().imSdkSurvey = webSiteBean.data.survey.chat_survey.IM_SDK;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (eventSender != null) {
                        eventSender.sendEventSuccess(124, webSiteBean);
                    }
                    // Chains straight into the init request, so every good site reply triggers
                    // requestInitWebSite.
                    requestInitWebSite(webSiteBean);
                } else {
                    onFailure(new Exception("request WebSiteBean failure"));
                }
            }

            @Override
            public void onFailure(Exception e) {
                LogUtil.d("HttpEngine>>>onFailure:" + e);
                // The retry calls requestWebsiteInfo again, which rebuilds the body, so a token or
                // site id changed in the meantime is picked up.
                IMSdk.postDelayedMain(new Runnable() {
                    @Override
                    public void run() {
                        requestWebsiteInfo();
                    }
                }, 3000);
            }
        });
    }

    @Override
    public void questionChoose(String skillId, String question) {
        // Choosing a question starts a fresh token request with that skill and question.
        requestAccessToken(skillId, question);
    }

    @Override
    public void requestAccessToken(final String skillId, final String question) {
        try {
            JSONArray surveyArray = new JSONArray();
            surveyArray.put("New question|");
            surveyArray.put("How can we help you?|" + question);
            surveyArray.put("Email Address*|" + IMSdk.instance().email);
            surveyArray.put("What is your name?*|" + IMSdk.instance().name);
            JSONObject jsonObject = new JSONObject()
                    .put("accessToken", IMSdk.instance().getAppAccessToken())
                    .put("type", "GetVisitorToken")
                    .put("name", IMSdk.instance().name)
                    .put("email", IMSdk.instance().email)
                    .put("skillId", skillId)
                    .put("webSiteId", IMSdk.instance().webSiteId)
                    .put("referer", IMSdk.referer)
                    .put("prechat_survey", surveyArray);
            LogUtil.d("HttpEngine>>>requestAccessToken:" + jsonObject);
            post("api/v1.0/oauth/accessToken", jsonObject.toString(), new OkHttpCallback<AccessTokenBean>() {
                @Override
                public void onSuccess(AccessTokenBean obj) {
                    handleAccessToken((AccessTokenBean) obj);
                }

                public void handleAccessToken(AccessTokenBean tokenBean) {
                    LogUtil.d("HttpEngine>>>AccessTokenBean:" + tokenBean);
                    // Success needs both success true and non-null data. A reply missing either
                    // falls through to onFailure and a retry.
                    if (tokenBean != null && tokenBean.success) {
                        DataBean dataBean = tokenBean.data;
                        // The token bean, skill and question are stored before the data check. The
                        // 4011 branch of requestVisitorType later reuses this skill and question
                        // for its new token request.
                        IMSdk.instance().accessTokenBean = tokenBean;
                        IMSdk.instance().skillId = skillId;
                        IMSdk.instance().question = question;
                        if (dataBean != null) {
                            // The session id is written both to the session object and to
                            // IMSdk.curSessionId.
                            IMSdk.instance().session.setCurSessionId(dataBean.curSessionId);
                            IMSdk.instance().accessToken = dataBean.accessToken;
                            IMSdk.instance().curSessionId = dataBean.curSessionId;
                            IMSdk.instance().visitorName = dataBean.visitorName;
                            // When the service is running, a socket that is not connected gets
                            // connected, and an already connected socket only needs the visitor
                            // status refreshed.
                            if (IMSdkService.isStarted()) {
                                LogUtil.d("HttpEngine>>>IMSdkService  started:");
                                if (!IMSdk.isSocketConnect()) {
                                    IMSdk.socketConnect();
                                } else {
                                    requestVisitorType();
                                }
                            } else {
                                LogUtil.d("HttpEngine>>>IMSdkService not started:");
                                // When the service is not running, only the default callback is
                                // installed; no socket connect and no visitor request happen here.
                                IMSdkService.setDefaultCallback(IMSdk.instance().getContext(), IMSdk.instance().getNotifyCallback());
                                LogUtil.d("Service setDefaultCallback");
                            }
                            // Returning here keeps a good token from reaching the failure call
                            // below.
                            return;
                        }
                    }
                    onFailure(new Exception("request AccessToken failure"));
                }

                @Override
                public void onFailure(Exception e) {
                    LogUtil.d("HttpEngine>>>onFailure:" + e);
                    LogUtil.e("HttpEngine>>>onFailure:" + e.getMessage());
                    // Retries with the same skill and question after 3000 ms, for as long as
                    // failures continue.
                    IMSdk.postDelayedMain(new Runnable() {
                        @Override
                        public void run() {
                            requestAccessToken(skillId,question);
                        }
                    }, 3000);

                }
            });
        } catch (JSONException e) {
            // A JSON build failure ends the method here: nothing is posted and no retry is
            // scheduled, because post() sits inside the try.
            e.printStackTrace();
        }
    }

    @Override
    public void requestVisitorType() {
        // Uses the service access token and the current session id, whereas the site requests use
        // the app token.
        String json = null;
        try {
            json = new JSONObject()
                    .put("accessToken", IMSdk.instance().getServiceAccessToken())
                    .put("type", "checkVisitorStatus")
                    .put("curSessionId", IMSdk.instance().getCurSessionId())
                    .toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtil.d("HttpEngine>>>requestVisitorType:" + json);
        post("api/v1.0/visitor", json, new OkHttpCallback<VisitorTypeBean>() {
            @Override
            public void onSuccess(VisitorTypeBean obj) {
                handleVisitorType((VisitorTypeBean) obj);
            }

            public void handleVisitorType(VisitorTypeBean visitorTypeBean) {
                LogUtil.d("HttpEngine>>>VisitorTypeBean:" + visitorTypeBean);
                if (visitorTypeBean != null && visitorTypeBean.success) {
                    if (visitorTypeBean != null) {
                        VisitorTypeDataBean dataBean = visitorTypeBean.data;
                        if (dataBean != null) {
                            // Any status other than 1 or 2, including 0, makes the sender
                            // register.
                            if (dataBean.status != 1 && dataBean.status != 2 && eventSender != null) {
                                eventSender.register();
                            }
                            // The agent id and name are copied on every successful reply, even
                            // when no event is sent below.
                            IMSdk.instance().agentId = dataBean.agentId;
                            IMSdk.instance().agentName = dataBean.agentName;
                        }
                    }
                    // Event 126 fires only for the first bean or when the agent id changes, so
                    // repeated polls for the same agent stay silent. For example, a stored agentId
                    // "7" and a new agentId "7" send no event, while a new agentId "9" replaces
                    // the stored bean and fires the event.
                    if (IMSdk.instance().visitorTypeBean == null || !sameAgent(IMSdk.instance().visitorTypeBean, visitorTypeBean)) {
                        IMSdk.instance().visitorTypeBean = visitorTypeBean;
                        if (eventSender != null) {
                            eventSender.sendEventSuccess(126, visitorTypeBean);
                        }
                    }
                } else if (visitorTypeBean != null && visitorTypeBean.error != null && visitorTypeBean.error.code == 4011) {
                    IMSdk.postDelayedMain(new Runnable() {
                        @Override
                        public void run() {
                            requestAccessToken(IMSdk.instance().skillId, IMSdk.instance().question);
                        }
                    }, 3000);

                } else {
                    // Any other unsuccessful or null reply repeats this request after 3000 ms.
                    onFailure(new Exception("request VisitorType failure"));
                }
            }

            @Override
            public void onFailure(Exception e) {
                LogUtil.d("HttpEngine>>>onFailure:" + e);
                IMSdk.postDelayedMain(new Runnable() {
                    @Override
                    public void run() {
                        requestVisitorType();
                    }
                }, 3000);

            }
        });
    }

    @Override
    public void requestHistoryToEmail(String email) {

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            // Sent with the service token and the current session id, to the same survey endpoint
            // as the evaluation calls.
            jsonObject.put("type", "sendMsgToEmail")
                    .put("accessToken", IMSdk.instance().getServiceAccessToken())
                    .put("curSessionId", IMSdk.instance().getCurSessionId())
                    .put("email", email);
            String json = jsonObject.toString();
            LogUtil.d("HttpEngine>>>requestHistoryToEmail:" + json);
            post("api/v1.0/survey", json, new OkHttpCallback<SendEmailBean>() {
                @Override
                public void onSuccess(SendEmailBean obj) {
                    handleSendEmail((SendEmailBean) obj);
                }

                public void handleSendEmail(SendEmailBean sendEmailBean) {
                    LogUtil.d("HttpEngine>>>SendEmailBean:" + sendEmailBean);
                    // Success depends on the bean's isSuccess flag, and only then is event 128
                    // raised with the bean.
                    if (sendEmailBean != null && sendEmailBean.isSuccess()) {
                        if (eventSender != null) {
                            eventSender.sendEventSuccess(128, sendEmailBean);
                        }
                    } else {
                        onFailure(new Exception("request SendEmailBean failure"));
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    // Failure is reported once as event 128 with a null message id. Unlike the
                    // startup requests, this one is not retried.
                    LogUtil.d("HttpEngine>>>onFailure:" + e);
                    if (eventSender != null) {
                        eventSender.sendEventFailure(128, null, e);
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void checkFileExist(final File file, final String msgid) {
        checkFileExist(file, msgid, null);
    }

    @Override
    public void checkFileExist(final File file, final String msgid, final IMEventListener listener) {
        // The image is first compressed within 1080 by 1920. Every later step, including the size,
        // the MD5, the upload and the thumbnail, uses the compressed file rather than the input.
        final File outputFile = ImageUtil.compressImage(file, 1080f, 1920f);
        LogUtil.d("UploadFile>>>>outputFile:" + outputFile);
        JSONObject jsonObject = new JSONObject();
        try {
            // filesize and filechunksize are both the full length, so the file is described as a
            // single chunk. The creator is the device's ANDROID_ID.
            jsonObject.put("data", new JSONObject()
                    .put("filename", outputFile.getName())
                    .put("filesize", outputFile.length())
                    .put("filechunksize", outputFile.length())
                    .put("filemd5", MD5Util.getMd5ByFile(outputFile))
                    .put("creator", Settings.Secure.getString(IMSdk.instance().getContext().getContentResolver(), Settings.Secure.ANDROID_ID))
                    .put("filepath", outputFile.getPath()));
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtil.d("UploadFile>>>>JSONException:" + e.getMessage());
        } catch (IOException e) {
            e.printStackTrace();
            LogUtil.d("UploadFile>>>>IOException:" + e.getMessage());
        }
        LogUtil.d("UploadFile>>>checkFileExist:" + jsonObject);
        // Posted as JSON through post(), whereas the upload itself goes out as multipart.
        post(IMSdk.fileUrl + "p/check_upload", jsonObject.toString(), new OkHttpCallback<FileExistBean>() {
            @Override
            public void onSuccess(FileExistBean obj) {
                handleFileExist((FileExistBean) obj);
            }

            public void handleFileExist(FileExistBean fileExistBean) {
                LogUtil.d("UploadFile>>>FileExistBean:" + fileExistBean);
                if (fileExistBean != null && fileExistBean.isSuccess()) {
                    LogUtil.d("UploadFile>>>FileExistBean:" + fileExistBean);
                    FileExistBean.DataBean dataBean = fileExistBean.getData();
                    if (dataBean != null) {
                        LogUtil.d("UploadFile>>>FileExistBean:" + fileExistBean);
                        // Status 0 leads to an upload whose curpos is the full compressed length.
                        // Status 1 skips the upload and sends the file message at once. Any other
                        // status, a missing data object or an unsuccessful reply is reported as a
                        // failure.
                        if (dataBean.getStatus() == 0) {
                            LogUtil.d("UploadFile>>>FileExistBean:" + fileExistBean);
                            try {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("plat", "");
                                jsonObject.put("data", new JSONObject().put("_id", fileExistBean.getData().get_id()).put("curpos", outputFile.length()));
                                uploadFile(jsonObject.toString(), msgid, outputFile, listener);
                            } catch (Exception e) {
                                e.printStackTrace();
                                onFailure(e);
                            }
                        } else if (dataBean.getStatus() == 1) {
                            sendFileMessage(fileExistBean, msgid, outputFile, listener);
                        } else {
                            onFailure(new Exception("Check file failure."));
                        }
                    } else {
                        onFailure(new Exception("Check file failure."));
                    }
                } else {
                    onFailure(new Exception("Check file failure."));
                }
            }

            @Override
            public void onFailure(Exception e) {
                LogUtil.d("UploadFile>>>onFailure:" + e);
                // Failures go to the caller's listener when one is given and otherwise to the
                // event sender as event 127 with the message id. They never go to both and are
                // never retried.
                if (listener != null) {
                    listener.onError(127, msgid, e);
                } else {
                    if (eventSender != null) {
                        eventSender.sendEventFailure(127, msgid, e);
                    }
                }
            }
        });
    }

    /**
     * Sends a chat message whose body is "[FJ:" + file id + "]"; for example, file id "abc" gives
     * "[FJ:abc]". It carries one attachment entry with the id, the name and a base64 JPEG data URI
     * of the whole file as its thumbnail. Width and height are fixed at "100" and the type at
     * image/jpeg whatever the file is. Any exception, such as one from reading the file, is
     * reported as event 127, the same way as the upload failures.
     */
    void sendFileMessage(final FileExistBean fileExistBean, final String msgid, final File outputFile, final IMEventListener listener) {
        try {
            LogUtil.d("UploadFile>>>msgid:" + msgid + ",fileName:" + outputFile.getName() + ",FileExistBean:" + fileExistBean);
            final String fileId = fileExistBean.getData().get_id();

            String messageBody = "[FJ:" + fileId + "]";
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(new JSONObject()
                    .put("id", fileId)
                    .put("name", outputFile.getName())
                    .put("thumbnail", "data:image/jpeg;base64," + FileToByteUtil.fileToBase64(outputFile))
                    .put("width", "100")
                    .put("height", "100")
                    .put("type", "image/jpeg"));
            if (eventSender != null) {
                eventSender.sendMessage(messageBody, msgid, jsonArray, listener);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onError(127, msgid, e);
            } else if (eventSender != null) {
                eventSender.sendEventFailure(127, msgid, e);
            }
        }
    }

    @Override
    public void uploadFile(String content, final String msgid, final File file) {
        uploadFile(content, msgid, file, null);
    }

    @Override
    public void uploadFile(String content, final String msgid, final File file, final IMEventListener listener) {
        LogUtil.d("UploadFile>>>content:" + content + ",msgid:" + msgid + ",file:" + file);
        // Uploads bypass post() and go straight through httpClient as a multipart form, with the
        // JSON in part "jsonData" and the file bytes in part "data".
        String uriApi = IMSdk.fileUrl + "p/upload";
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addPart(Headers.of("Content-Disposition", "form-data; name=\"jsonData\""),
                        RequestBody.create(null, content))
                .addPart(Headers.of("Content-Disposition", "form-data; name=\"data\"; filename=" + file.getName()),
                        fileBody)
                .build();
        httpClient.newCall((new Request.Builder())
                .url(uriApi)
                .post(requestBody)
                .build()).enqueue(new OkHttpCallback<FileExistBean>() {

            @Override
            public void onSuccess(FileExistBean obj) {
                handleUpload((FileExistBean) obj);
            }

            public void handleUpload(FileExistBean fileExistBean) {
                if (fileExistBean != null && fileExistBean.isSuccess() && fileExistBean.getData() != null) {
                    LogUtil.d("UploadFile>>>FileExistBean:" + fileExistBean);
                    // Only status 1 counts as a finished upload. It then takes the same message
                    // path as a file the server already had.
                    if (fileExistBean.getData().getStatus() == 1) {
                        sendFileMessage(fileExistBean, msgid, file, listener);
                    } else {
                        onFailure(new Exception("Upload file failure."));
                    }
                } else {
                    onFailure(new Exception("Upload file failure."));
                }
            }

            @Override
            public void onFailure(Exception e) {
                LogUtil.d("UploadFile>>>onFailure:" + e);
                if (listener != null) {
                    listener.onError(127, msgid, e);
                } else {
                    if (eventSender != null) {
                        eventSender.sendEventFailure(127, msgid, e);
                    }
                }
            }
        });
    }

    @Override
    public void requestEvaluate(String comment, boolean resolved, int csat) {
        String csatS;
        switch (csat) {
            case 1:
                csatS = "1(Bad)";
                break;
            case 2:
                csatS = "2(Need Improvements)";
                break;
            case 3:
                csatS = "3(Average)";
                break;
            case 4:
                csatS = "4(Good)";
                break;
            default:
                csatS = "5(Excellent)";
                break;
        }
        // For example, csat 4, resolved true and comment "" give two entries: "Service
        // Rating*|4(Good)" and the resolve question ending in "|Yes".
        JSONArray jsonArray = new JSONArray();
        jsonArray.put("Service Rating*|" + csatS);
        jsonArray.put("Did we resolve your issues in this chat session?*|" + (resolved ? "Yes" : "No"));
        // The feedback entry is added only when the comment is not exactly "". A null comment also
        // passes this test and is added with the text "null".
        if (!"".equals(comment)) {
            jsonArray.put("Please share us your feedback to help us escalate our service.(Not required)|" + comment);
        }
        requestEvaluate(jsonArray, csat);
    }


    @Override
    public void requestEvaluate(final JSONArray survey, final int csat) {

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            // csat travels as the raw number alongside the labelled survey, and this request uses
            // the app token rather than the service token.
            jsonObject.put("survey", survey)
                    .put("type", "postchat")
                    .put("curSessionId", IMSdk.instance().getCurSessionId())
                    .put("csat", csat)//1->5
                    .put("accessToken", IMSdk.instance().getAppAccessToken());
            String json = jsonObject.toString();
            LogUtil.d("HttpEngine>>>requestEvaluate:" + json);
            post("api/v1.0/survey", json, new OkHttpCallback<EvaluateBean>() {
                @Override
                public void onSuccess(EvaluateBean obj) {
                    handleEvaluate((EvaluateBean) obj);
                }

                public void handleEvaluate(EvaluateBean evaluateBean) {
                    LogUtil.d("HttpEngine>>>EvaluateBean:" + evaluateBean);
                    if (evaluateBean != null && evaluateBean.isSuccess()) {
                        if (eventSender != null) {
                            eventSender.sendEventSuccess(130, evaluateBean);
                        }
                    } else {
                        onFailure(new Exception("request Evaluate failure."));
                    }

                }

                @Override
                public void onFailure(Exception e) {
                    LogUtil.d("HttpEngine>>>onFailure:" + e);
                    // Retries with the same survey array and score after 3000 ms, for as long as
                    // failures continue.
                    IMSdk.postDelayedMain(new Runnable() {
                        @Override
                        public void run() {
                            requestEvaluate(survey, csat);
                        }
                    }, 3000);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestCheckVisitorSurvey() {

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("type", "checkVisitorSurvey")
                    .put("curSessionId", IMSdk.instance().getCurSessionId())
                    .put("accessToken", IMSdk.instance().getAppAccessToken());
            String json = jsonObject.toString();
            LogUtil.d("HttpEngine>>>requestCheckVisitorSurvey:" + json);
            post("api/v1.0/survey", json, new OkHttpCallback<CheckVisitorSurveyBean>() {
                @Override
                public void onSuccess(CheckVisitorSurveyBean obj) {
                    handleCheckSurvey((CheckVisitorSurveyBean) obj);
                }

                public void handleCheckSurvey(CheckVisitorSurveyBean checkVisitorSurveyBean) {
                    LogUtil.d("HttpEngine>>>CheckVisitorSurveyBean:" + checkVisitorSurveyBean);
                    // Any non-null reply raises event 129 without its success flag being checked.
                    // Only a null bean leads to the 3000 ms retry.
                    if (checkVisitorSurveyBean != null) {
                        if (eventSender != null) {
                            eventSender.sendEventSuccess(129, checkVisitorSurveyBean);
                        }
                    } else {
                        onFailure(new Exception("request VisitorType failure"));
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    LogUtil.d("HttpEngine>>>onFailure:" + e);
                    IMSdk.postDelayedMain(new Runnable() {
                        @Override
                        public void run() {
                            requestCheckVisitorSurvey();
                        }
                    }, 3000);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestInitWebSite(final WebSiteBean webSiteBean) {
        String json = null;
        try {
            json = new JSONObject()
                    .put("accessToken", IMSdk.instance().getAppAccessToken())
                    .put("type", "InitWebSite")
                    .put("webSiteId", IMSdk.instance().webSiteId)
                    .toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtil.d("HttpEngine>>>requestInitWebSite:" + json);
        post("api/v1.0/webSite", json, new OkHttpCallback<InitWebSiteBean>() {
            @Override
            public void onSuccess(InitWebSiteBean obj) {
                handleInitWebSite((InitWebSiteBean) obj);
            }

            public void handleInitWebSite(InitWebSiteBean initWebSiteBean) {
                LogUtil.d("HttpEngine>>>WebSiteBean:" + initWebSiteBean);
                // closed keeps its previous value when the reply or its data is null, and that
                // value alone decides which event is sent below.
                if (initWebSiteBean != null && initWebSiteBean.getData() != null) {
                    IMSdk.instance().closed = initWebSiteBean.getData().isIsClosed();
                }
                // A closed site raises failure event 131 with a null id and a null exception. An
                // open site raises success event 131 with the bean, which may be null.
                if (IMSdk.instance().closed) {
                    if (eventSender != null) {
                        eventSender.sendEventFailure(131, null, null);
                    }
                } else {
                    if (eventSender != null) {
                        eventSender.sendEventSuccess(131, initWebSiteBean);
                    }
                }
            }

            @Override
            public void onFailure(Exception e) {
                LogUtil.d("HttpEngine>>>onFailure:" + e);
                IMSdk.postDelayedMain(new Runnable() {
                    @Override
                    public void run() {
                        requestInitWebSite(webSiteBean);
                    }
                }, 3000);
            }
        });
    }

    /**
     * Compares agent ids null-safely, treating a missing data object as a null id, so two missing
     * ids count as the same agent.
     */
    private static boolean sameAgent(VisitorTypeBean a, VisitorTypeBean b) {
        Object x = a.data == null ? null : a.data.agentId;
        Object y = b.data == null ? null : b.data.agentId;
        return x == null ? y == null : x.equals(y);
    }

    @Override
    public void close() throws IOException {
        httpClient.dispatcher().cancelAll();
        eventSender.close();
    }
}
