/*
 * Describes a special page as a list of floors, each holding positions with images, actions, a
 * time window and goods. Fields marked transient carry runtime objects such as slide adapters, a
 * CountDownTimerBean and a timing value. Gson skips transient fields by default, and Java
 * serialization skips them too. Each position records the wall clock and elapsed realtime when it
 * is built. getServerTime then moves the stored server seconds forward by the realtime that has
 * passed, so isStart and isEnd compare a running server clock with startTime and endTime.
 */
package com.ralravo.bean.user;

import android.os.SystemClock;

import com.ralravo.module.home.item.HomeSlideAdapter;
import com.ralravo.module.subject.adapter.SubjectSlideBannerAdapter;

import com.ralravo.bean.system.CountDownTimerBean;
import com.ralravo.remote.config.base.NetBaseBean;
import com.google.gson.annotations.Expose;

import java.util.List;

public class AccountBanner extends NetBaseBean {

    public String specialId;
    public String name;
    /**
     * Null until set; callers check it before iterating.
     */
    public List<AppSpecialFloorBean> appSpecialFloor;

    public static class AppSpecialFloorBean {
        /**
         * Runtime adapter held beside the data; being transient, it is not filled from JSON by
         * default.
         */
        @Expose
        public transient SubjectSlideBannerAdapter subjectSlideBannerAdapter;
        public int floorType;
        public List<PositionsBean> positions;

        /**
         * Time fields startTime, endTime and serverTime are in seconds, and every comparison below
         * multiplies them by 1000.
         */
        public static class PositionsBean {
            @Expose
            public transient HomeSlideAdapter homeSlideAdapter;

            /**
             * Runtime timer for this position; it is transient like the adapters.
             */
            @Expose
            public transient CountDownTimerBean countDownTimerBean;

            @Expose
            public transient long timing = 100000L;

            /**
             * Plain data fields follow, filled alongside the transient ones above.
             */
            public String positionId;
            public String name;
            public int actionType;
            public String url;
            public String startImage;
            public String image;
            public double width;
            public double height;
            public int showDiscount;
            public String discountImg;
            public int couponReceive;
            public long leftTime;
            public long serverTime;
            public long startTime;
            public long endTime;

            /**
             * Wall-clock seconds taken once when the instance is built.
             */
            public long phoneTime = System.currentTimeMillis() / 1000;
            /**
             * Milliseconds since boot when the instance is built. Because elapsed realtime does
             * not follow wall-clock changes, the projection below is not shifted by a user
             * changing the clock.
             */
            public long realTime = SystemClock.elapsedRealtime();

            // Server time in milliseconds, advanced by the time elapsed since this bean was created
            public long getServerTime() {
                // Example: with serverTime 1,000 s and 5,000 ms of realtime since creation, the
                // result is 5,000 + 1,000,000 = 1,005,000 ms.
                long llt = SystemClock.elapsedRealtime();
                llt -= realTime;
                llt += serverTime * 1000;
                return llt;
            }

            public boolean isStart() {
                // This local leftTime holds the projected server time and hides the leftTime
                // field.
                long leftTime = getServerTime();
                // The window includes its start and excludes its end. With startTime 100 and
                // endTime 200, a projected 150,000 ms is started but 200,000 ms is not.
                return leftTime >= startTime * 1000 && leftTime < endTime * 1000;
            }

            public boolean isEnd() {
                // At exactly endTime * 1000, isEnd is true and isStart is false, so the two are
                // never both true. Before the start, both are false.
                return getServerTime() >= endTime * 1000;
            }

            public List<GoodsListBean> goodsList;


            /**
             * Per-goods data for a position, with prices as floats and sizes as ints.
             */
            public static class GoodsListBean {

                public float appSavePrice;
                public String catId;
                public String catName;
                public int discount;
                public String goodsId;
                public String goodsImg;
                public String goodsName;
                public int goodsNumber;
                public String goodsSn;
                public int height;
                public int isPromote;
                public float marketPrice;
                /**
                 * Unlike the runtime fields above, this one is not transient.
                 */
                @Expose
                public boolean isStart;
                public float shopPrice;
                public int width;
            }
        }
    }


}
