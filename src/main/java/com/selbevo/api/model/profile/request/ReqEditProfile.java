/*
 * Request body for editing a profile: name, gender, date of birth, address, pin code, and country,
 * state and city ids. Gson writes the ids and the pin code as JSON numbers and the rest as
 * strings. Under Gson's default of not serializing nulls, any field left unset is dropped from the
 * body rather than sent as null.
 */
package com.selbevo.api.model.profile.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ReqEditProfile {
    @Expose
    @SerializedName("iCityId")
    private Integer cityId;

    @Expose
    @SerializedName("iCountryId")
    private Integer countryId;

    @Expose
    @SerializedName("dDob")
    private String dob;

    @Expose
    @SerializedName("sName")
    private String fullName;

    /**
     * A plain String rather than GenderEnum, so the caller supplies the letter itself, for example
     * "M" from GenderEnum.Male.getValue().
     */
    @Expose
    @SerializedName("eGender")
    private String gender;

    @Expose
    @SerializedName("sAddress")
    private String myAddress;

    /**
     * Held as a Long, so a pin code of 560001 goes out as the number 560001, and a text form's
     * leading zeros cannot be kept.
     */
    @Expose
    @SerializedName("nPinCode")
    private Long pin;

    @Expose
    @SerializedName("iStateId")
    private Integer stateId;

    public final Integer getCityId() {
        return this.cityId;
    }

    public final Integer getCountryId() {
        return this.countryId;
    }

    public final String getDob() {
        return this.dob;
    }

    public final String getFullName() {
        return this.fullName;
    }

    public final String getGender() {
        return this.gender;
    }

    public final String getMyAddress() {
        return this.myAddress;
    }

    public final Long getPin() {
        return this.pin;
    }

    public final Integer getStateId() {
        return this.stateId;
    }

    public final void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public final void setCountryId(Integer countryId) {
        this.countryId = countryId;
    }

    public final void setDob(String dob) {
        this.dob = dob;
    }

    public final void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public final void setGender(String gender) {
        this.gender = gender;
    }

    public final void setMyAddress(String myAddress) {
        this.myAddress = myAddress;
    }

    public final void setPin(Long pin) {
        this.pin = pin;
    }

    public final void setStateId(Integer stateId) {
        this.stateId = stateId;
    }
}
