/*
 * Wraps the agent-assignment response: a success flag, a data payload and an error object.
 * toString leaves out the error.
 */
package com.im.sdk.bean.visitor;

/**
 * 获取分配坐席接口返回的实体类
 */

public class VisitorTypeBean {
    public boolean success;
    public VisitorTypeDataBean data;
    public ErrorBean error;


    @Override
    public String toString() {
        return "VisitorTypeBean{" +
                "success=" + success +
                ", data=" + data +
                '}';
    }
}
