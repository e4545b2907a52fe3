/*
 * Holds a user's profile fields plus a login result (err_type, msg, is_register), and can be
 * filled three ways. A JSON object fills 15 named fields, either through the constructor, which
 * rejects null, or through parseJsonObject, which ignores null and updates in place. A JSON array
 * is matched by position to the static fields name list and written by reflection, converting each
 * value with getObjectValue. Parceling writes and reads 30 values in one fixed order, so both
 * sides must change together.
 */
package com.ralravo.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import app.logging.AppLogger;
import app.network2.JsonObjectArrayParser;

import com.ralravo.utils.NumberUtil;
import com.ralravo.utils.TypeUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 用户信息， android 儲存 序列化对象。
 */
@Keep
public class UserBean implements Parcelable, JsonObjectArrayParser<UserBean> {
    public String userId;
    public String nickName;
    public int sex;
    public String token;

    public String avatar;
    public int avaidPoint;
    public String webEmail;
    public String webEmailSign;
    public String webSignTime;
    public String addressId;
    public int expireCouponCount;

    /**
     * waitOrder and validCoupon have no accessors here; they are read and written only through the
     * public fields, JSON, the array parse and the Parcel.
     */
    public int waitOrder;
    public String weight;
    public int height;
    public int bodyShape;
    public String birthYear;
    public String birthMonth;
    public String birthDay;
    public int bust;
    public int overallFit;


    public int validCoupon;
    public String couponExpireDate;
    public String couponYouhui;
    /**
     * email
     */
    public String email;

    public String phone;
    public int orderCount;
    /**
     * Travels only through the Parcel, written as a single byte; no JSON path sets it.
     */
    public boolean isNewUser;
    /**
     * err_type and msg come from JSON and the Parcel; no JSON array position maps to them.
     */
    private int err_type;
    private String msg;
    private int is_register; // 1，成功注册登录，0失败登录


    // order matches the positions of the values in the json array
    static ArrayList<String> fields = new ArrayList<>();

    static {
        fields.add("userId");
        fields.add("nickName");
        fields.add("sex");
        fields.add("addressId");
        fields.add("avaidPoint");
        fields.add("avatar");
        fields.add("token");
        fields.add("waitOrder");
        fields.add("validCoupon");
        fields.add("email");
        fields.add("webEmail");
        fields.add("webSignTime");
        fields.add("webEmailSign");
    }

    /**
     * Picks a NumberUtil converter by exact Class identity, so only String and the five primitives
     * int, boolean, double, float and long match. A boxed type such as Integer.class, or any other
     * class, falls through to null. Each name in fields maps to a String or int field, so each
     * array value gets a converter.
     */
    public static Object getObjectValue(Class cls, Object value) throws IllegalAccessException, InstantiationException {
        if (cls == String.class) {
            return NumberUtil.getString(value);
        } else if (cls == int.class) {
            return NumberUtil.getInt(value);
        } else if (cls == boolean.class) {
            return NumberUtil.getBoolean(value);
        } else if (cls == double.class) {
            return NumberUtil.getDouble(value);
        } else if (cls == float.class) {
            return NumberUtil.getFloat(value);
        } else if (cls == long.class) {
            return NumberUtil.getLong(value);
        }
        return null;
    }

    /**
     * Rebuilds an instance through the Parcel constructor, which relies on writeToParcel's order.
     */
    public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
        @Override
        public UserBean createFromParcel(Parcel in) {
            return new UserBean(in);
        }

        @Override
        public UserBean[] newArray(int size) {
            return new UserBean[size];
        }
    };

    public UserBean() {
    }

    public int describeContents() {
        return 0;
    }

    public String getAddressId() {
        return addressId;
    }

    public int getAvaidPoint() {
        return avaidPoint;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getEmail() {
        return email;
    }

    public int getErr_type() {
        return err_type;
    }

    public int getIs_register() {
        return is_register;
    }

    public String getMsg() {
        return msg;
    }

    public String getNickName() {
        return nickName;
    }

    public int getSex() {
        return sex;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getWebEmail() {
        return webEmail;
    }

    public String getWebEmailSign() {
        return webEmailSign;
    }

    public String getWebSignTime() {
        return webSignTime;
    }

    /**
     * Only 1 means registered. JSON parsing does not read is_register, so JSON-built objects
     * report false unless a setter or the Parcel supplies 1.
     */
    public boolean isRegister() {
        return 1 == is_register;
    }

    @Override
    public List<UserBean> parseJsonArray(JSONArray jArr) {

        return null;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setAvaidPoint(int avaidPoint) {
        this.avaidPoint = avaidPoint;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setErr_type(int err_type) {
        this.err_type = err_type;
    }

    public void setIs_register(int is_register) {
        this.is_register = is_register;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWebEmail(String webEmail) {
        this.webEmail = webEmail;
    }

    public void setWebEmailSign(String webEmailSign) {
        this.webEmailSign = webEmailSign;
    }

    public void setWebSignTime(String webSignTime) {
        this.webSignTime = webSignTime;
    }

    @Override
    public String toString() {
        return "UserBean{" +
                "userId='" + userId + '\'' +
                ", nickName='" + nickName + '\'' +
                ", email='" + email + '\'' +
                ", sex=" + sex +
                ", addressId='" + addressId + '\'' +
                ", avaidPoint=" + avaidPoint +
                ", token=" + token +
                ", avatar='" + avatar + '\'' +
                ", waitOrder='" + waitOrder + '\'' +
                ", validCoupon='" + validCoupon + '\'' +
                ", webEmail='" + webEmail + '\'' +
                ", webSignTime='" + webSignTime + '\'' +
                ", webEmailSign='" + webEmailSign + '\'' +

                '}';
    }

    /**
     * Writes 30 values, and the Parcel constructor reads the same sequence. Inserting, removing or
     * reordering a write here without the matching read shifts every later value into the wrong
     * field.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(nickName);
        dest.writeInt(sex);
        dest.writeString(addressId);
        dest.writeInt(avaidPoint);
        dest.writeString(avatar);
        dest.writeString(token);
        dest.writeInt(waitOrder);
        dest.writeInt(validCoupon);
        dest.writeString(email);
        dest.writeString(webEmail);
        dest.writeString(webSignTime);
        dest.writeString(webEmailSign);
        // The boolean goes out as byte 1 or 0 and is read back as true for any non-zero byte.
        dest.writeByte(this.isNewUser ? (byte) 1 : (byte) 0);

        dest.writeInt(this.orderCount);
        dest.writeInt(this.expireCouponCount);
        dest.writeString(this.phone);

        dest.writeString(this.weight);
        dest.writeInt(this.bodyShape);
        dest.writeInt(this.height);
        dest.writeInt(this.bust);
        dest.writeInt(this.overallFit);

        dest.writeString(this.birthYear);
        dest.writeString(this.birthMonth);
        dest.writeString(this.birthDay);

        dest.writeString(this.couponExpireDate);
        dest.writeString(this.couponYouhui);

        dest.writeInt(this.err_type);
        dest.writeString(this.msg);
        dest.writeInt(this.is_register);

    }

    /**
     * json parser
     */
    public UserBean(JSONObject json) {
        // Unlike parseJsonObject, a null object fails fast with a NullPointerException.
        if (null == json) throw new NullPointerException("jsonObject == null");

        AppLogger.debugFormatted("LockOkHttp ", "UserBean parseJsonObject");

        // Missing keys give an empty string from optString and 0 from optInt; every field not read
        // here, such as phone or is_register, keeps its Java default.
        userId = json.optString("userId");
        nickName = json.optString("nickName");
        email = json.optString("email");
        sex = json.optInt("sex");
        addressId = json.optString("addressId");
        avaidPoint = json.optInt("avaidPoint");
        avatar = json.optString("avatar");
        token = json.optString("token");
        waitOrder = json.optInt("waitOrder");
        validCoupon = json.optInt("validCoupon");
        webEmail = json.optString("webEmail");
        webSignTime = json.optString("webSignTime");
        webEmailSign = json.optString("webEmailSign");
        err_type = json.optInt("err_type");
        msg = json.optString("msg");

    }

    // 跟新
    @Override
    public UserBean parseJsonArrayToObj(JSONArray jArr) {
        if (null != jArr) {
            // getClass gives the runtime class, which is what findField is asked to search.
            Class cls = getClass();
            try {

                // A nine-element array is taken to lack email. The removal changes only a copy
                // of the static list, so email is skipped and the following names shift down one
                // index for this parse alone.
                List<String> names = new ArrayList<>(UserBean.fields);
                if (jArr.length() == 9) {
                    names.remove("email");
                }
                // The loop runs over the names, not the array length. For a 9-element array the
                // copy has 12 names and opt returns null for indexes 9 to 11, so webEmail,
                // webSignTime and webEmailSign are skipped and keep their current values. Any
                // extra elements in a longer array are ignored.
                for (int i = 0; i < names.size(); i++) {
                    AppLogger.debugFormatted("LockOkHttp ", "jsonArray length=" + jArr.length());
                    Field field = TypeUtils.findField(cls, names.get(i));
                    AppLogger.debug("LockOkHttp>>>field:" + field.getName());
                    // Lets the reflective set work whatever the field's access modifier.
                    field.setAccessible(true);
                    // A JSON null arrives as JSONObject.NULL, which is not Java null, so it still
                    // goes to the converter.
                    Object obj = jArr.opt(i);
                    if (obj != null)
                        field.set(this, getObjectValue((Class) field.getGenericType(), obj));

                }

            } catch (Exception e) {
                // Any failure ends the loop early; fields already set keep their new values and
                // the method still returns this.
                e.printStackTrace();
            }

        }
        // Returns the same instance, updated in place; a null array leaves it unchanged.
        return this;
    }

    @Override
    public UserBean parseJsonObject(JSONObject jsonObject) {
        // A null object is ignored. Otherwise the same 15 keys as the JSON constructor overwrite
        // their fields, while phone, orderCount and the other fields keep the values they had.
        if (null != jsonObject) {
            userId = jsonObject.optString("userId");
            nickName = jsonObject.optString("nickName");
            email = jsonObject.optString("email");
            sex = jsonObject.optInt("sex");
            addressId = jsonObject.optString("addressId");
            avaidPoint = jsonObject.optInt("avaidPoint");
            avatar = jsonObject.optString("avatar");
            token = jsonObject.optString("token");
            waitOrder = jsonObject.optInt("waitOrder");
            validCoupon = jsonObject.optInt("validCoupon");
            webEmail = jsonObject.optString("webEmail");
            webSignTime = jsonObject.optString("webSignTime");
            webEmailSign = jsonObject.optString("webEmailSign");
            err_type = jsonObject.optInt("err_type");
            msg = jsonObject.optString("msg");
        }

        return this;

    }


    /**
     * Reads in exactly writeToParcel's order; change both together or values land in the wrong
     * fields.
     */
    public UserBean(Parcel in) {

        userId = in.readString();
        nickName = in.readString();
        sex = in.readInt();
        addressId = in.readString();
        avaidPoint = in.readInt();
        avatar = in.readString();
        token = in.readString();
        waitOrder = in.readInt();
        validCoupon = in.readInt();
        // email sits between validCoupon and webEmail here, just as in writeToParcel, unlike the
        // JSON paths, where it is read third.
        email = in.readString();
        webEmail = in.readString();
        webSignTime = in.readString();
        webEmailSign = in.readString();
        this.isNewUser = in.readByte() != 0;

        this.orderCount = in.readInt();
        this.expireCouponCount = in.readInt();
        this.phone = in.readString();

        this.weight = in.readString();
        this.bodyShape = in.readInt();
        this.height = in.readInt();
        this.bust = in.readInt();
        this.overallFit = in.readInt();

        this.birthYear = in.readString();
        this.birthMonth = in.readString();
        this.birthDay = in.readString();

        this.couponExpireDate = in.readString();
        this.couponYouhui = in.readString();

        // err_type, msg and is_register close the sequence, matching the last three writes.
        this.err_type = in.readInt();
        this.msg = in.readString();
        this.is_register = in.readInt();
    }
}
