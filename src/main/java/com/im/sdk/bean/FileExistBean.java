package com.im.sdk.bean;

/**
 * Reply of p/check_upload and p/upload: {success, data: {_id, status}}; status 0 means the file is
 * not on the server yet (upload it under _id), 1 means it is stored.
 */
public class FileExistBean {
    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String _id;
        private int status;

        public String get_id() {
            return _id;
        }

        public int getStatus() {
            return status;
        }
    }

    @Override
    public String toString() {
        return "FileExistBean{success=" + success + ", id=" + (data == null ? null : data._id)
                + ", status=" + (data == null ? null : data.status) + '}';
    }
}
