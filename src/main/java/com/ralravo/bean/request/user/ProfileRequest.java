/*
 * Carries profile account values and an optional avatar, and maps Gender to the int sex codes
 * defined here.
 */
package com.ralravo.bean.request.user;

import com.ralravo.bean.request.base.BaseRequest;
import com.ralravo.enums.Gender;

import java.util.List;

public class ProfileRequest extends BaseRequest{

    public static final int GENDER_PRIVACY = 0;
    public static final int GENDER_MALE = 1;
    public static final int GENDER_FEMALE = 2;
    private String avatar;
    /**
     * Stored by reference from the constructor, with no getter.
     */
    private List<String> account;

    public ProfileRequest(List<String> account) {
        this.account = account;
    }

    /**
     * MEN maps to 1 and WOMEN to 2, and any other constant falls to the default of 0. A null
     * gender throws NullPointerException from the switch.
     */
    public static int getSex(Gender gender) {
        int sex;
        switch (gender) {
            case MEN:
                sex = GENDER_MALE;
                break;
            case WOMEN:
                sex = GENDER_FEMALE;
                break;
            default:
                sex = GENDER_PRIVACY;
        }

        return sex;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
