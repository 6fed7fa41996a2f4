/*
 * Carries one shipping address (an id, a default flag and ten text fields) and lets Android pass
 * it between screens as a Parcel. writeToParcel writes the fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order. The setters let a
 * screen fill in or edit an address before it is sent on.
 */
package com.evratix.thinksnsplus.data.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A shipping address of the user's address book, as the backend lists it; passed between the
 * address screens and checkout, and sent with an order as JSON.
 */
public class ShopAddress implements Parcelable {
    /**
     * There is no setter for the id, so an address built with the empty constructor keeps 0 unless
     * it is read from a Parcel.
     */
    private int id;
    /**
     * This flag is an int, not a boolean, so it is parcelled with writeInt; setIs_default changes
     * only this object's field.
     */
    private int is_default;
    private String first_name;
    private String last_name;
    private String phone_number;
    private String zip_code;
    private String email;
    private String country;
    private String state;
    private String city;
    private String street_address;
    private String street_address_add;

    public ShopAddress() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them: two ints, then ten strings.
     * A Parcel carries no field names, so if the two orders differ the values shift; for example,
     * reading last_name before first_name would swap the two names.
     */
    protected ShopAddress(Parcel in) {
        id = in.readInt();
        is_default = in.readInt();
        first_name = in.readString();
        last_name = in.readString();
        phone_number = in.readString();
        zip_code = in.readString();
        email = in.readString();
        country = in.readString();
        state = in.readString();
        city = in.readString();
        street_address = in.readString();
        street_address_add = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field added to the class must be written here and read at the same position in the
        // Parcel constructor, or it is lost each time the address passes between screens.
        dest.writeInt(id);
        dest.writeInt(is_default);
        dest.writeString(first_name);
        dest.writeString(last_name);
        dest.writeString(phone_number);
        dest.writeString(zip_code);
        dest.writeString(email);
        dest.writeString(country);
        dest.writeString(state);
        dest.writeString(city);
        dest.writeString(street_address);
        dest.writeString(street_address_add);
    }

    @Override
    public int describeContents() {
        // Returning 0 means the Parcel holds no special objects such as file descriptors.
        return 0;
    }

    /**
     * Android looks for this public static final field named CREATOR to rebuild a ShopAddress from
     * a Parcel; newArray only sizes arrays of addresses.
     */
    public static final Creator<ShopAddress> CREATOR = new Creator<ShopAddress>() {
        @Override
        public ShopAddress createFromParcel(Parcel in) {
            return new ShopAddress(in);
        }

        @Override
        public ShopAddress[] newArray(int size) {
            return new ShopAddress[size];
        }
    };

    public int getId() {
        return id;
    }

    public int getIs_default() {
        return is_default;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getZip_code() {
        return zip_code;
    }

    public void setZip_code(String zip_code) {
        this.zip_code = zip_code;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getStreet_address() {
        return street_address;
    }

    public void setStreet_address(String street_address) {
        this.street_address = street_address;
    }

    public String getStreet_address_add() {
        return street_address_add;
    }

    public void setStreet_address_add(String street_address_add) {
        this.street_address_add = street_address_add;
    }
}
