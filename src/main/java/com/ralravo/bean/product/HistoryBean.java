/*
 * A browsing-history goods entry that is both a network bean and an ApplyCouponEvent item,
 * exposing its image, price and a fixed item type through that interface. It also travels as a
 * Parcelable: writeToParcel and the Parcel constructor move twelve fields in the same fixed order,
 * ending with the nested fullActive.
 */
package com.ralravo.bean.product;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.ralravo.remote.config.base.NetBaseBean;

import annotation.ActiveTagsKey;
import annotation.ActiveTypeKey;
import annotation.ActiveKey;
import annotation.GoodsIdKey;
import annotation.CmsGoodsImgTag;
import annotation.MarketPriceKey;
import annotation.CmsGoodsNumberTag;
import annotation.StepQuantityKey;
import annotation.ShopPriceKey;
import annotation.BrandKey;
import annotation.CmsGoodsNameTag;

import goods.ApplyCouponEvent;
import growingio.entity.GrowingIoDataBean;

/**
 * buriedData is not in the parcel sequence, so a copy rebuilt from a Parcel has it null.
 */
public class HistoryBean extends NetBaseBean implements ApplyCouponEvent, Parcelable {
	/** The goods' tracking data (its category), read by the lists that report a click. */
	public GrowingIoDataBean buriedData;

	@GoodsIdKey
	public String goods_id;
	@BrandKey
	public String goods_sn;
	@ShopPriceKey
	public double shop_price;
	@MarketPriceKey
	public double market_price;
	public String goods_grid;
	@CmsGoodsImgTag
	public String goods_img;
	@ActiveTypeKey
	public String goodsActiveType;
	@ActiveTagsKey
	public String goodsActiveTags;
	@StepQuantityKey
	public int is_on_sale;
	@CmsGoodsNumberTag
	public String goods_number;
	@CmsGoodsNameTag
	public String goods_name;
	/**
	 * 可领取的活动
	 */
	@ActiveKey
	public FullActiveBean fullActive;

	@NonNull
	@Override
	public String getGoodsImage() {
		return goods_img;
	}

	/**
	 * Every instance reports item type 0.
	 */
	@Override
	public int getItemType() {
		return 0;
	}

	@Override
	public double getShopPrice() {
		return shop_price;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The order must match the Parcel constructor field for field. fullActive is written last
	 * together with its class name, and a null value is written as a null marker.
	 */
	@Override
	public void writeToParcel(@NonNull Parcel parcel, int i) {
		parcel.writeString(goods_id);
		parcel.writeString(goods_sn);
		parcel.writeDouble(shop_price);
		parcel.writeDouble(market_price);
		parcel.writeString(goods_grid);
		parcel.writeString(goods_img);
		parcel.writeString(goodsActiveType);
		parcel.writeString(goodsActiveTags);
		parcel.writeInt(is_on_sale);
		parcel.writeString(goods_number);
		parcel.writeString(goods_name);
		parcel.writeParcelable(fullActive, i);
	}

	/**
	 * Leaves every field at its default, for filling without a Parcel.
	 */
	public HistoryBean() {
	}

	public HistoryBean(Parcel in) {
		goods_id = in.readString();
		goods_sn = in.readString();
		shop_price = in.readDouble();
		market_price = in.readDouble();
		goods_grid = in.readString();
		goods_img = in.readString();
		goodsActiveType = in.readString();
		goodsActiveTags = in.readString();
		is_on_sale = in.readInt();
		goods_number = in.readString();
		goods_name = in.readString();
		// The class loader lets readParcelable find FullActiveBean from the class name written
		// ahead of it; a null written on the other side returns null.
		fullActive = in.readParcelable(FullActiveBean.class.getClassLoader());
	}

	public static final Creator<HistoryBean> CREATOR = new Creator<HistoryBean>() {
		@Override
		public HistoryBean createFromParcel(Parcel parcel) {
			return new HistoryBean(parcel);
		}

		@Override
		public HistoryBean[] newArray(int i) {
			return new HistoryBean[i];
		}
	};
}
