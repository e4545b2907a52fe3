/*
 * Holds one page of comments with its reply count, page count, current page and a type string, all
 * kept in private fields behind getters and setters.
 */
package com.ralravo.bean.inspire;

import java.util.List;

public class CommentsResponse {

    private int replyCount;
    private int pageCount;
    private int curPage;
    private String type;
    /**
     * Stays null until setList is called; nothing here creates an empty list.
     */
    private List<CommentBean> list;

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getCurPage() {
        return curPage;
    }

    public void setCurPage(int curPage) {
        this.curPage = curPage;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<CommentBean> getList() {
        return list;
    }

    public void setList(List<CommentBean> list) {
        this.list = list;
    }


}
