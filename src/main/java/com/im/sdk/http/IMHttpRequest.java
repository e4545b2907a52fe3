/*
 * Declares the operations the SDK sends to its server: site info and init, visitor token and
 * status, emailing the chat history, evaluation surveys, and file checks and uploads. The file
 * operations have overloads that take an optional listener. Extending Closeable lets a holder
 * release the client through close().
 */
package com.im.sdk.http;

import com.im.sdk.IMEventListener;
import com.im.sdk.bean.website.WebSiteBean;

import java.io.Closeable;
import java.io.File;

import org.json.JSONArray;

public interface IMHttpRequest extends Closeable{

    void requestWebsiteInfo();

    void questionChoose(String skillId,String question);

    void requestAccessToken(String skillId, String question);

    void requestVisitorType();

    void requestHistoryToEmail(String email);

    void checkFileExist(final File file, final String msgid);

    void checkFileExist(final File file, final String msgid, final IMEventListener listener);

    void uploadFile(String content, String msgid, File file);

    void uploadFile(String content, String msgid, File file, IMEventListener listener);

    void requestEvaluate(String comment, boolean resolved, int csat);

    void requestEvaluate(final JSONArray survey, int csat);

    void requestCheckVisitorSurvey();

    void requestInitWebSite(WebSiteBean webSiteBean);
}
