/*
 * Models a home page special as floors, each with positions, each with goods. Positions carry
 * start and end times and a server time, all in seconds. The constructor records the boot-relative
 * clock so getServerTime can advance the server time by the elapsed interval. isStart and isEnd
 * compare that estimate against the window. Gson skips the transient adapter and timer fields.
 */
package com.ralravo.bean.special;

import android.os.SystemClock;

import com.ralravo.module.home.item.HomeSlideAdapter;
import com.ralravo.module.home.item.HomeSlideBannerAdapter;

import com.ralravo.bean.system.CountDownTimerBean;
import com.google.gson.annotations.Expose;

import java.util.List;

public class HomeNetBean {
    public String specialId;
    public int isShowRecommend;
    public String name;
    public List<AppSpecialFloorBean> appSpecialFloor;

    public static class AppSpecialFloorBean {
        public int floorType;
        public List<PositionsBean> positions;
        @Expose
        public transient HomeSlideBannerAdapter subjectSlideBannerAdapter;

        public static class PositionsBean {
            public String positionId;
            public String url;
            public String image;
            public String name;
            public long startTime;
            public long endTime;
            public boolean isTracked;
            public int width;   //原图宽
            public int height;  //原图高
            public int actionType;  // 动作类型
            public String startImage;
            public String discountImg;
            public int showDiscount;
            public int couponReceive;
            public long serverTime;//服务器时间(秒)
            public long leftTime;
            public List<GoodsListBean> goodsList;//活动商品数据

            public long phoneTime;
            public long realTime;//创建时距离开机的毫秒数
            @Expose
            public transient long timing = 100000L;
            @Expose
            public transient HomeSlideAdapter homeSlideAdapter;
            @Expose
            public transient CountDownTimerBean countDownTimerBean;

            /**
             * Captures the device time in seconds and the boot-relative clock at creation.
             * realTime is the base that getServerTime measures from, and elapsedRealtime keeps
             * counting when the wall clock is changed.
             */
            public PositionsBean() {
                phoneTime = System.currentTimeMillis() / 1000;
                realTime = SystemClock.elapsedRealtime();//当前时间距离开机的毫秒数
            }

            public long getServerTime() {
                long currRealTime = SystemClock.elapsedRealtime();//当前时间距离开机的毫秒数
                // Example: serverTime 1000 s and 2500 ms elapsed since creation give 1,000,000 +
                // 2,500 = 1,002,500 ms.
                return (serverTime * 1000 + (currRealTime - realTime));//服务器时间+偏移量，单位毫秒
            }

            public boolean isEnd() {
                boolean flag = true;
                long phoneTime = getServerTime();
                // Ended once the estimate reaches endTime. With endTime 1005, that is at 1,005,000
                // ms or later.
                if (phoneTime < (endTime * 1000)) {
                    flag = false;
                }
                return flag;
            }

            public boolean isStart() {
                boolean flag = false;
                long phoneTime = getServerTime();
                // Start is inclusive and end exclusive, so at exactly endTime isStart is false and
                // isEnd is true.
                if (phoneTime >= (startTime * 1000) && phoneTime < (endTime * 1000)) {
                    flag = true;
                }
                return flag;
            }

            public static class GoodsListBean {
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

                @Expose
                public boolean isStart;
            }
        }
    }

}
