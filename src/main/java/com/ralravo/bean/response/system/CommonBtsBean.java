/*
 * Holds five string identifiers (plancode, policy, versionid, bucketid, planid) with getters and
 * setters. The static change method builds an instance from a ProductBtsBean. UploadBtsBean copies
 * these same five values into fields with prefixed names.
 */
package com.ralravo.bean.response.system;

import com.ralravo.bean.product.ProductBtsBean;
import com.ralravo.remote.config.base.NetBaseBean;

public class CommonBtsBean extends NetBaseBean {

  private static final long serialVersionUID = 8345100342168858838L;

  private String plancode;
  private String policy;
  private String versionid;
  private String bucketid;
  private String planid;

  /**
   * Never returns null. A null source yields an instance whose fields are all null; otherwise each
   * source getter is copied to the matching setter, with the names differing only in letter case,
   * for example getBucketId to setBucketid.
   */
  public static CommonBtsBean change(ProductBtsBean productBtsBean) {
    if (productBtsBean == null) {
      return new CommonBtsBean();
    } else {
      CommonBtsBean commonBtsBean = new CommonBtsBean();
      commonBtsBean.setBucketid(productBtsBean.getBucketId());
      commonBtsBean.setPlancode(productBtsBean.getPlanCode());
      commonBtsBean.setPlanid(productBtsBean.getPlanId());
      commonBtsBean.setPolicy(productBtsBean.getPolicy());
      commonBtsBean.setVersionid(productBtsBean.getVersionId());

      return commonBtsBean;
    }
  }

  public String getBucketid() {
    return bucketid;
  }

  public String getPlancode() {
    return plancode;
  }

  public String getPlanid() {
    return planid;
  }

  public String getPolicy() {
    return policy;
  }

  public String getVersionid() {
    return versionid;
  }

  public void setBucketid(String bucketid) {
    this.bucketid = bucketid;
  }

  public void setPlancode(String plancode) {
    this.plancode = plancode;
  }

  public void setPlanid(String planid) {
    this.planid = planid;
  }

  public void setPolicy(String policy) {
    this.policy = policy;
  }

  public void setVersionid(String versionid) {
    this.versionid = versionid;
  }

  @Override
  public String toString() {
    return "CommonBtsBean{" +
            "plancode='" + plancode + '\'' +
            ", policy='" + policy + '\'' +
            ", versionid='" + versionid + '\'' +
            ", bucketid='" + bucketid + '\'' +
            ", planid='" + planid + '\'' +
            '}';
  }
}
