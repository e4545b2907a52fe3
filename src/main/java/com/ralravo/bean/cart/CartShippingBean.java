/*
 * Parcelable shipping summary for the cart: total price, goods, named category entries, price
 * ranges, a shipping-fee block, the manzeng config, an exchange message and an error message. Each
 * nested class parcels its own fields and is rebuilt by a CREATOR that calls its Parcel
 * constructor. The outer writeToParcel hands the nested objects on through writeTypedList and
 * writeParcelable.
 */
package com.ralravo.bean.cart;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralravo.bean.product.GoodsBean;
import com.ralravo.kt_cart.bean.ExchangeMsgBean;

import java.util.List;

public class CartShippingBean implements Parcelable {

	public double totalPrice;

	public List<GoodsBean> goodsList;

	public List<TopList> topList;

	public List<priceArea> priceConfig;

	public ShippingFee shippingFee;

	public ManzengConfig manzengConfig;

	public ExchangeMsgBean msgArr;
	public String errorMsg;

	/**
	 * Fee block with position, tip text, addPrice and shippingFee. Unlike the other nested
	 * classes, it also has a no-argument constructor, so it can be built outside a parcel.
	 */
	public static class ShippingFee implements Parcelable {

		public int position;
		public String shippingTips;
		public double addPrice;
		public double shippingFee;

		public ShippingFee() {
		}

		public ShippingFee(Parcel in) {
			position = in.readInt();
			shippingTips = in.readString();
			addPrice = in.readDouble();
			shippingFee = in.readDouble();
		}

		public static final Creator<ShippingFee> CREATOR = new Creator<ShippingFee>() {
			@Override
			public ShippingFee createFromParcel(Parcel in) {
				return new ShippingFee(in);
			}

			@Override
			public ShippingFee[] newArray(int size) {
				return new ShippingFee[size];
			}
		};

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(position);
			dest.writeString(shippingTips);
			dest.writeDouble(addPrice);
			dest.writeDouble(shippingFee);
		}
	}


	/**
	 * Price band from min to max under priceKey, with isSelect as an int. Its only constructor
	 * takes a Parcel.
	 */
	public static class priceArea implements Parcelable {

		public int priceKey;
		public double min;
		public double max;
		public int isSelect;

		public priceArea(Parcel in) {
			priceKey = in.readInt();
			min = in.readDouble();
			max = in.readDouble();
			isSelect = in.readInt();
		}

		public static final Creator<priceArea> CREATOR = new Creator<priceArea>() {
			@Override
			public priceArea createFromParcel(Parcel in) {
				return new priceArea(in);
			}

			@Override
			public priceArea[] newArray(int size) {
				return new priceArea[size];
			}
		};

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(priceKey);
			dest.writeDouble(min);
			dest.writeDouble(max);
			dest.writeInt(isSelect);
		}
	}


	/**
	 * Pairs a name with a catId. Its only constructor takes a Parcel and reads in writeToParcel's
	 * order.
	 */
	public static class TopList implements Parcelable {

		public String name;
		public String catId;

		public TopList(Parcel in) {
			name = in.readString();
			catId = in.readString();

		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(name);
			dest.writeString(catId);

		}

		public static final Creator<TopList> CREATOR = new Creator<TopList>() {
			@Override
			public TopList createFromParcel(Parcel in) {
				return new TopList(in);
			}

			@Override
			public TopList[] newArray(int size) {
				return new TopList[size];
			}
		};

	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes topList last, after errorMsg, and the Parcel constructor reads it last too, so the
	 * write order matters, not the order the fields are declared in. Typed lists written as null
	 * come back as null.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeDouble(totalPrice);
		dest.writeTypedList(goodsList);
		dest.writeTypedList(priceConfig);
		dest.writeParcelable(shippingFee, flags);
		dest.writeParcelable(manzengConfig, flags);
		dest.writeParcelable(msgArr, flags);
		dest.writeString(errorMsg);
        dest.writeTypedList(topList);
	}

	/**
	 * Only constructor of the outer class. Each read must sit at the same position as its write in
	 * writeToParcel.
	 */
	public CartShippingBean(Parcel in) {
		totalPrice = in.readDouble();
		// GoodsBean.CREATOR rebuilds each element, so GoodsBean's own writer and reader must
		// agree.
		goodsList = in.createTypedArrayList(GoodsBean.CREATOR);
		priceConfig = in.createTypedArrayList(priceArea.CREATOR);
		shippingFee = in.readParcelable(ShippingFee.class.getClassLoader());
		manzengConfig = in.readParcelable(ManzengConfig.class.getClassLoader());
		msgArr = in.readParcelable(ExchangeMsgBean.class.getClassLoader());
		errorMsg = in.readString();
		topList = in.createTypedArrayList(TopList.CREATOR);
	}

	public static final Creator<CartShippingBean> CREATOR = new Creator<CartShippingBean>() {
		@Override
		public CartShippingBean createFromParcel(Parcel in) {
			return new CartShippingBean(in);
		}

		@Override
		public CartShippingBean[] newArray(int size) {
			return new CartShippingBean[size];
		}
	};
}
