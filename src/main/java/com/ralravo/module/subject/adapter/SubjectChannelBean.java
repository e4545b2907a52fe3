/*
 * Holds one subject channel, with its id, its name and the goods position data for that channel.
 * changeData turns a home-page positions bean into the special-page positions form that the
 * channel list views read. It builds a new positions bean, copies the action type, name and
 * position id, and then copies each goods entry field by field into a fresh goods list.
 */
package com.ralravo.module.subject.adapter;

import com.ralravo.bean.special.HomeNetBean;
import com.ralravo.bean.special.SpecialNetBean;
import com.ralravo.remote.config.base.NetBaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页配置
 */
public class SubjectChannelBean extends NetBaseBean {
    public String channelId;
    public String name;
    public HomeNetBean.AppSpecialFloorBean.PositionsBean homePositionsBean;
    public SpecialNetBean.AppSpecialFloorBean.PositionsBean positionsBean;

    public void changeData(HomeNetBean.AppSpecialFloorBean.PositionsBean homePositionsBean) {
        // A null source leaves positionsBean exactly as it was.
        if (homePositionsBean == null)
            return;
        SpecialNetBean.AppSpecialFloorBean.PositionsBean bean = new SpecialNetBean.AppSpecialFloorBean.PositionsBean();
        // A new bean replaces any earlier positionsBean before anything is copied, so each call
        // drops the data from the previous call.
        this.positionsBean = bean;
        this.positionsBean.actionType = homePositionsBean.actionType;
        this.positionsBean.name = homePositionsBean.name;
        this.positionsBean.positionId = homePositionsBean.positionId;
        // With no source goods the method returns here, and this method never assigns the new
        // bean's goodsList.
        if (homePositionsBean.goodsList == null || homePositionsBean.goodsList.size() == 0)
            return;
        List<SpecialNetBean.AppSpecialFloorBean.PositionsBean.GoodsListBean> goodsList = new ArrayList<>();
        // Each source entry becomes a new special-form entry in the same order. For example, three
        // home goods give three special goods at indexes 0 to 2.
        for (HomeNetBean.AppSpecialFloorBean.PositionsBean.GoodsListBean oldListBean : homePositionsBean.goodsList) {
            SpecialNetBean.AppSpecialFloorBean.PositionsBean.GoodsListBean listBean = new SpecialNetBean.AppSpecialFloorBean.PositionsBean.GoodsListBean();
            listBean.secKillTotalNumber = oldListBean.secKillTotalNumber;
            listBean.appSavePrice = oldListBean.appSavePrice;
            listBean.catId = oldListBean.catId;
            listBean.catName = oldListBean.catName;
            listBean.discount = oldListBean.discount;
            listBean.goodsActiveTags = oldListBean.goodsActiveTags;
            listBean.goodsActiveType = oldListBean.goodsActiveType;
            listBean.goodsId = oldListBean.goodsId;
            listBean.goodsImg = oldListBean.goodsImg;
            listBean.goodsName = oldListBean.goodsName;
            listBean.goodsNumber = oldListBean.goodsNumber;
            listBean.goodsSn = oldListBean.goodsSn;
            listBean.height = oldListBean.height;
            listBean.isPromote = oldListBean.isPromote;
            listBean.isStart = oldListBean.isStart;
            listBean.marketPrice = oldListBean.marketPrice;
            listBean.shopPrice = oldListBean.shopPrice;
            listBean.width = oldListBean.width;
            goodsList.add(listBean);
        }
        // The list is attached only after every entry has been converted.
        positionsBean.goodsList = goodsList;
    }
}
