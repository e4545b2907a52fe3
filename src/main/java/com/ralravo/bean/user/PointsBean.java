/*
 * Holds a points page response: an email validation flag and a pending review count kept as raw
 * strings, a check-in summary, a per-date check-in list and a points history list. The three
 * nested static classes are plain holders with accessors and no logic beyond DateInfo's toString.
 * Nothing here converts, validates or cross-checks the values.
 */
package com.ralravo.bean.user;

import com.ralravo.remote.config.base.NetBaseBean;

import java.util.List;

/**
 * description: 积分模型
 */
public class PointsBean extends NetBaseBean {
    /**
     * Stored as the raw string received; no conversion to boolean happens here, so any reader has
     * to compare its text.
     */
    private String isValidatedEmail;
    /**
     * A count held as a string, so it needs parsing before any arithmetic.
     */
    private String noReviewCount;
    private CheckInfo checkInData;
    /**
     * Per-date entries, each carrying its own points text and a clicked flag.
     */
    private List<DateInfo> dateInfos;
    /**
     * History entries, kept in the order the list holds them.
     */
    private List<PointInfo> pointInfo;

    public CheckInfo getCheckInData() {
        return checkInData;
    }

    public List<DateInfo> getDateInfos() {
        return dateInfos;
    }

    public String getIsValidatedEmail() {
        return isValidatedEmail;
    }

    public String getNoReviewCount() {
        return noReviewCount;
    }

    public List<PointInfo> getPointInfo() {
        return pointInfo;
    }

    public void setCheckInData(CheckInfo checkInData) {
        this.checkInData = checkInData;
    }

    public void setDateInfos(List<DateInfo> dateInfos) {
        this.dateInfos = dateInfos;
    }

    public void setIsValidatedEmail(String isValidatedEmail) {
        this.isValidatedEmail = isValidatedEmail;
    }

    public void setNoReviewCount(String noReviewCount) {
        this.noReviewCount = noReviewCount;
    }

    public void setPointInfo(List<PointInfo> pointInfo) {
        this.pointInfo = pointInfo;
    }

    /**
     * Check-in summary: days and points are int, while the point totals and expiring points are
     * long and the price totals double. islogin, status and isclick are stored as plain ints with
     * no interpretation in this class.
     */
    public static class CheckInfo {
        private int days;
        private long expiringSoonPoint;
        private double totalPrice;
        private int islogin;
        private double expiringSoonPrice;
        private long totalpoints;
        private int points;
        private int status;
        private int isclick;

        public int getDays() {
            return days;
        }

        public long getExpiringSoonPoint() {
            return expiringSoonPoint;
        }

        public double getExpiringSoonPrice() {
            return expiringSoonPrice;
        }

        public int getIsclick() {
            return isclick;
        }

        public int getIslogin() {
            return islogin;
        }

        public int getPoints() {
            return points;
        }

        public int getStatus() {
            return status;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        public long getTotalpoints() {
            return totalpoints;
        }

        public void setDays(int days) {
            this.days = days;
        }

        public void setExpiringSoonPoint(long expiringSoonPoint) {
            this.expiringSoonPoint = expiringSoonPoint;
        }

        public void setExpiringSoonPrice(double expiringSoonPrice) {
            this.expiringSoonPrice = expiringSoonPrice;
        }

        public void setIsclick(int isclick) {
            this.isclick = isclick;
        }

        public void setIslogin(int islogin) {
            this.islogin = islogin;
        }

        public void setPoints(int points) {
            this.points = points;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTotalPrice(double totalPrice) {
            this.totalPrice = totalPrice;
        }

        public void setTotalpoints(long totalpoints) {
            this.totalpoints = totalpoints;
        }
    }

    /**
     * One date in the check-in list; its points value is a string, unlike the int points in
     * CheckInfo.
     */
    public static class DateInfo {
        private String date;
        private String points;
        private boolean isClick;

        public String getDate() {
            return date;
        }

        public String getPoints() {
            return points;
        }

        /**
         * Getter isClick and setter setClick together expose the isClick field as a bean property
         * named click.
         */
        public boolean isClick() {
            return isClick;
        }

        public void setClick(boolean click) {
            this.isClick = click;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setPoints(String points) {
            this.points = points;
        }

        @Override
        public String toString() {
            // Lists all three fields, with the two strings wrapped in single quotes and the flag
            // printed bare.
            return "DateInfo{" +
                    "date='" + date + '\'' +
                    ", points='" + points + '\'' +
                    ", isClick=" + isClick +
                    '}';
        }
    }


    /**
     * One points history entry; income is text, while adddate is a long whose unit this class does
     * not define.
     */
    public static class PointInfo {
        private String rid;
        private String userId;
        private String note;
        private String income;
        private long adddate;

        public long getAdddate() {
            return adddate;
        }

        public String getIncome() {
            return income;
        }

        public String getNote() {
            return note;
        }

        public String getRid() {
            return rid;
        }

        public String getUserId() {
            return userId;
        }

        public void setAdddate(long adddate) {
            this.adddate = adddate;
        }

        public void setIncome(String income) {
            this.income = income;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public void setRid(String rid) {
            this.rid = rid;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
