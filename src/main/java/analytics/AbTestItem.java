package analytics;

/**
 * One A/B test plan the user is in, as a usage event carries it ({@link AnalyticsEvent#abTests}).
 */
public class AbTestItem {

    public String policy;
    public String planCode;
    public String versionId;
    public String bucketId;
    public String planId;

    public AbTestItem(String policy, String planCode, String versionId, String bucketId, String planId) {
        this.policy = policy;
        this.planCode = planCode;
        this.versionId = versionId;
        this.bucketId = bucketId;
        this.planId = planId;
    }
}
