/*
 * Holds the visitor-type response data: a numeric status, the assigned agent's id and name, and a
 * list of message beans. toString prints all four.
 */
package com.im.sdk.bean.visitor;

import com.im.sdk.bean.MessagesBean;

import java.util.List;

/**
 * 获取访客类型接口返回的实体类
 */

public class VisitorTypeDataBean {
    public int status;
    public String agentId;
    public String agentName;
    public List<MessagesBean> messages;

    @Override
    public String toString() {
        return "VisitorTypeDataBean{" +
                "status=" + status +
                ", agentId='" + agentId + '\'' +
                ", agentName='" + agentName + '\'' +
                ", messages=" + messages +
                '}';
    }
}
