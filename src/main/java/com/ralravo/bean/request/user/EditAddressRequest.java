package com.ralravo.bean.request.user;

import com.ralravo.remote.config.RequestParam;

/**
 * The fields of an address to save, under the keys the address save request takes
 * (AddressManager.saveAddress). With an address id the address is changed, without one it is added.
 */
public class EditAddressRequest extends RequestParam {

    public void setFirstName(String firstName) {
        put("firstName", firstName);
    }

    public void setLastName(String lastName) {
        put("lastName", lastName);
    }

    public void setAddressLine1(String addressLine1) {
        put("addressLine1", addressLine1);
    }

    public void setAddressLine2(String addressLine2) {
        put("addressLine2", addressLine2);
    }

    public void setProvince(String province) {
        put("province", province);
    }

    public void setCity(String city) {
        put("city", city);
    }

    public void setPhone(String phone) {
        put("tel", phone);
    }

    public void setZip(String zip) {
        put("zipCode", zip);
    }

    public void setCountryId(String countryId) {
        put("country", countryId);
    }

    public void setEmail(String email) {
        put("email", email);
    }

    public void setIsDefault(int isDefault) {
        put("isDefault", isDefault);
    }

    public void setAddressId(String addressId) {
        put("addressId", addressId);
    }
}
