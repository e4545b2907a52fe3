/*
 * Snapshots the five identifiers of a CommonBtsBean into af_ prefixed fields at construction.
 * Later changes to the source bean are not seen here, and the setters change only this copy.
 */
package com.ralravo.bean.response.system;

import com.ralravo.remote.config.base.NetBaseBean;

public class UploadBtsBean extends NetBaseBean {

    private String af_bucket_id;
    private String af_plan_id;
    private String af_version_id;
    private String af_policy;
    private String af_plancode;

    /**
     * The argument must be non-null, because each getter is called on it directly. Source fields
     * that are null are copied as null, and each field maps to its counterpart, for example
     * bucketid to af_bucket_id.
     */
    public UploadBtsBean(CommonBtsBean commonBtsBean) {
        af_bucket_id = commonBtsBean.getBucketid();
        af_plan_id = commonBtsBean.getPlanid();
        af_version_id = commonBtsBean.getVersionid();
        af_policy = commonBtsBean.getPolicy();
        af_plancode = commonBtsBean.getPlancode();
    }

    public String getAf_bucket_id() {
        return af_bucket_id;
    }

    public String getAf_plan_id() {
        return af_plan_id;
    }

    public String getAf_plancode() {
        return af_plancode;
    }

    public String getAf_policy() {
        return af_policy;
    }

    public String getAf_version_id() {
        return af_version_id;
    }

    public void setAf_bucket_id(String af_bucket_id) {
        this.af_bucket_id = af_bucket_id;
    }

    public void setAf_plan_id(String af_plan_id) {
        this.af_plan_id = af_plan_id;
    }

    public void setAf_plancode(String af_plancode) {
        this.af_plancode = af_plancode;
    }

    public void setAf_policy(String af_policy) {
        this.af_policy = af_policy;
    }

    public void setAf_version_id(String af_version_id) {
        this.af_version_id = af_version_id;
    }
}
