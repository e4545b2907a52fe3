/*
 * Models a subject special page with the same floor, position and goods nesting as HomeNetBean. It
 * adds timerFirstPosition, isShow, couponFloating, and tracking data on each goods item. Here the
 * time checks use the device's wall clock directly and ignore serverTime, so they follow any
 * change to the phone's clock.
 */
package com.ralravo.bean.special;

import com.ralravo.bean.system.CountDownTimerBean;
import com.google.gson.annotations.Expose;

import com.ralravo.module.subject.adapter.SubjectSlideBannerAdapter;
import subject.HomeSlideAdapter;

import java.util.List;
import growingio.entity.GrowingIoDataBean;

public class SpecialNetBean {
    public String specialId;
    public String name;
    public List<AppSpecialFloorBean> appSpecialFloor;

    public static class AppSpecialFloorBean {
        public int floorType;
        public int timerFirstPosition;
        public List<PositionsBean> positions;
        @Expose
        public transient SubjectSlideBannerAdapter subjectSlideBannerAdapter;

        public static class PositionsBean {
            public String positionId;
            public String url;
            public String image;
            public String name;
            public long startTime;
            public long endTime;
            public boolean isTracked;
            public boolean isShow;
            public int width;   //原图宽
            public int height;  //原图高
            public int actionType;  // 动作类型
            public String startImage;
            public String discountImg;
            public int showDiscount;
            public int couponFloating;
            public int couponReceive;
            public long serverTime;//服务器时间(秒)
            public long leftTime;
            public List<GoodsListBean> goodsList;//活动商品数据

            /**
             * Set by the field initializer at creation, in seconds; the time checks below do not
             * read it.
             */
            public long phoneTime = System.currentTimeMillis() / 1000;
            @Expose
            public transient long timing = 100000L;
            @Expose
            public transient HomeSlideAdapter homeSlideAdapter;
            @Expose
            public transient CountDownTimerBean countDownTimerBean;

            public boolean isEnd() {
                // Only strictly after endTime counts as ended, so at the exact end millisecond
                // neither isEnd nor isStart is true.
                return System.currentTimeMillis() > (endTime * 1000);
            }

            public boolean isStart() {
                long phoneTime = System.currentTimeMillis();
                // Both bounds are exclusive. With startTime 100 and endTime 200, a clock of
                // 150,000 ms counts as started, while 100,000 ms does not.
                return phoneTime > (startTime * 1000) && phoneTime < (endTime * 1000);
            }



            public static class GoodsListBean {
                /** The goods' tracking data (its category), read by the lists that report a click. */
                public GrowingIoDataBean buriedData;

                public String goodsId;
                public int secKillTotalNumber;   //秒杀商品总数
                public int discount; //折扣
                public int isPromote; //促销
                public double appSavePrice;
                public double marketPrice;
                public double shopPrice;

                public String goodsActiveType; //活动类型
                public String goodsActiveTags; //tag标签
                public String goodsName;
                public String goodsSn;
                public int goodsNumber;
                public String goodsImg;
                public int width;
                public int height;
                public String catId;
                public String catName;

               /**
                * A plain flag, separate from the position's isStart method. It is not transient,
                * so Gson includes it.
                */
               @Expose
                public boolean isStart;



            }
        }
    }

}
