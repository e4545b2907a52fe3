/*
 * Carries five string fields of a network response on top of NetBaseBean, exposed only through
 * getters and setters with no logic between them.
 */
package com.ralravo.bean.product;

import com.ralravo.remote.config.base.NetBaseBean;

public class ProductBtsBean extends NetBaseBean {

    /**
     * Apart from its setter, nothing in this class assigns these fields, so each holds null until
     * something sets it.
     */
    private String policy;

    private String bucketId;
    private String versionId;
    private String planId;
    private String planCode;

    public String getBucketId() {
        return bucketId;
    }

    public String getPlanCode() {
        return planCode;
    }

    public String getPlanId() {
        return planId;
    }

    public String getPolicy() {
        return policy;
    }

    public String getVersionId() {
        return versionId;
    }

    public void setBucketId(String bucketId) {
        this.bucketId = bucketId;
    }

    public void setPlanCode(String planCode) {
        this.planCode = planCode;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public void setPolicy(String policy) {
        this.policy = policy;
    }

    public void setVersionId(String versionId) {
        this.versionId = versionId;
    }
}
