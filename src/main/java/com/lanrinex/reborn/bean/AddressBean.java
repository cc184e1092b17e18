/*
 * Holds a response whose address field carries a list of Address entries, on top of the status,
 * message and data fields inherited from the raw BaseBean. Gson fills each Address from JSON, and
 * BaseEntity makes it Serializable.
 */
package com.lanrinex.reborn.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddressBean extends BaseBean {
    private List<Address> address;

    public List<Address> getAddress() {
        return address;
    }

    public void setAddress(List<Address> address) {
        this.address = address;
    }

    public static class Address extends BaseEntity {
        /**
         * Gson fills id from either the "id" or the "addressId" key, and name from "name" or
         * "person", so both spellings of a reply land in the same fields.
         */
        @SerializedName(value = "id", alternate = {"addressId"})
        public int id;
        @SerializedName(value = "name", alternate = {"person"})
        public String name;
        public String region;
        public String city;
        public String province;
        public String postcode;
        public String phone;
        public String detail;
        public String country;
        public String access_session;
        public int type;
        /**
         * These are boxed, so a key missing from the JSON leaves them null rather than 0.
         */
        public Integer isDefault;
        public Integer order_id;
    }
}
