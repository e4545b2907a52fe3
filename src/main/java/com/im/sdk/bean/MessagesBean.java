package com.im.sdk.bean;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.google.gson.annotations.SerializedName;
import com.im.sdk.IMSdk;
import com.im.sdk.bean.website.QuestionnaireBean;
import com.im.sdk.utils.IMUtils;

import java.util.HashMap;
import java.util.List;

/**
 * One chat message. The server's form (receiveMsg, visitor history) is
 * {_id, msgid, message, source, createTime, Attachement: [AttachmentBean]}; source 0 is a system
 * message, 1 the agent, 2 the visitor. Integer.MIN_VALUE is the local questionnaire row.
 * The remaining fields are the screen's own state and are not serialised.
 */
public class MessagesBean {
    public static final int SOURCE_SYSTEM = 0;
    public static final int SOURCE_AGENT = 1;
    public static final int SOURCE_MINE = 2;
    public static final int SOURCE_QUESTION = Integer.MIN_VALUE;

    @SerializedName("_id")
    private String id;
    private String msgid;
    private String message;
    private int source = SOURCE_AGENT;
    private long createTime;
    @SerializedName("Attachement")
    private List<AttachmentBean> attachments;

    private transient QuestionnaireBean question;
    private transient boolean sendProcess;
    private transient boolean sendFailure;
    private transient Drawable loadingDrawable;
    private transient Object file;
    private transient HashMap<String, Object> attachementHashMap;

    public MessagesBean() {
    }

    public MessagesBean(int source, String msgid, String message) {
        this.source = source;
        this.msgid = msgid;
        this.message = message;
        this.createTime = System.currentTimeMillis();
    }

    public String getId() {
        return id;
    }

    public String getMsgid() {
        return msgid;
    }

    public String getMessage() {
        return message;
    }

    public int getSource() {
        return source;
    }

    public long getCreateTime() {
        return createTime;
    }

    public QuestionnaireBean getQuestion() {
        return question;
    }

    public void setQuestion(QuestionnaireBean question) {
        this.question = question;
    }

    public boolean isSendProcess() {
        return sendProcess;
    }

    /**
     * Marks the message as being sent (true) or sent (false); either way it is no longer a failure.
     */
    public void setSendType(boolean sendProcess) {
        this.sendProcess = sendProcess;
        this.sendFailure = false;
    }

    public boolean isSendFailure() {
        return sendFailure;
    }

    public void setSendFailure(boolean sendFailure) {
        this.sendFailure = sendFailure;
        this.sendProcess = false;
    }

    public Drawable getLoadingDrawable() {
        return loadingDrawable;
    }

    public void setLoadingDrawable(Drawable loadingDrawable) {
        this.loadingDrawable = loadingDrawable;
    }

    public Object getFile() {
        return file;
    }

    public void setFile(Object file) {
        this.file = file;
    }

    public boolean isHasAttchment() {
        return attachments != null && !attachments.isEmpty();
    }

    /**
     * The text split into plain parts and "[FJ:id]" tags, in order.
     */
    public List<String> getMessageList() {
        return message == null ? null : IMUtils.findAttache(message);
    }

    /**
     * Each part of getMessageList mapped to its content: a tag to its AttachmentBean (with the
     * thumbnail decoded), a plain part to itself. A tag with no attachment maps to nothing.
     */
    public HashMap<String, Object> getAttachementHashMap() {
        if (attachementHashMap == null) {
            attachementHashMap = new HashMap<>();
            List<String> parts = getMessageList();
            if (parts != null) {
                for (String part : parts) {
                    String attachId = IMUtils.findAttacheId(part);
                    if (attachId.isEmpty()) {
                        attachementHashMap.put(part, part);
                    } else if (attachments != null) {
                        for (AttachmentBean attachment : attachments) {
                            if (attachId.equals(attachment.id)) {
                                attachment.thumDrawable = decodeThumbnail(attachment.thumbnail);
                                attachementHashMap.put(part, attachment);
                            }
                        }
                    }
                }
            }
        }
        return attachementHashMap;
    }

    private static Drawable decodeThumbnail(String thumbnail) {
        if (thumbnail == null || !thumbnail.contains("base64,")) {
            return null;
        }
        try {
            byte[] bytes = IMUtils.base64Decode(thumbnail.substring(thumbnail.indexOf("base64,") + 7));
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            return bitmap == null ? null : new BitmapDrawable(IMSdk.instance().getContext().getResources(), bitmap);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The same message: equal server ids, or equal local msgids.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MessagesBean)) {
            return false;
        }
        MessagesBean other = (MessagesBean) o;
        if (IMUtils.isNotEmpty(id) && id.equals(other.id)) {
            return true;
        }
        return IMUtils.isNotEmpty(msgid) && msgid.equals(other.msgid);
    }

    @Override
    public int hashCode() {
        // Equality may rest on either the server id or the msgid, so no single field can supply the hash.
        return 0;
    }

    @Override
    public String toString() {
        return "MessagesBean{id=" + id + ", msgid=" + msgid + ", source=" + source + ", message=" + message + '}';
    }
}
