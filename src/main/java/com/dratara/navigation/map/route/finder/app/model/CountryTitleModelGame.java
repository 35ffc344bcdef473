/*
 * Pairs a region name with its list of countries and makes the pair Parcelable. writeToParcel
 * writes each country through writeTypedList, and the Parcel constructor reads them back using
 * CountryModelGame.CREATOR. The list is kept by reference, so later changes to it show through
 * getData, equals and hashCode.
 */
package com.dratara.navigation.map.route.finder.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Objects;

public final class CountryTitleModelGame implements Parcelable {

    public final String region;

    public final ArrayList<CountryModelGame> data;

    public static final Creator CREATOR = new Creator();

    public CountryTitleModelGame(String region, ArrayList<CountryModelGame> data) {
        this.region = region;
        this.data = data;
    }

    public final String getRegion() {
        return this.region;
    }

    public final ArrayList<CountryModelGame> getData() {
        return this.data;
    }

    public int describeContents() {
        return 0;
    }

    // The region, then the country list.
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.region);
        parcel.writeTypedList(this.data);
    }

    /**
     * Exposed as CREATOR so Android can rebuild instances, and it defers to the Parcel
     * constructor.
     */
    public static final class Creator implements android.os.Parcelable.Creator<CountryTitleModelGame> {
        public CountryTitleModelGame createFromParcel(Parcel parcel) {
            return new CountryTitleModelGame(parcel);
        }

        public CountryTitleModelGame[] newArray(int size) {
            return new CountryTitleModelGame[size];
        }
    }

    /**
     * Reads the region and the country list in the order writeToParcel writes them.
     */
    public CountryTitleModelGame(Parcel parcel) {
        this(parcel.readString(), parcel.createTypedArrayList(CountryModelGame.CREATOR));
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CountryTitleModelGame)) {
            return false;
        }
        CountryTitleModelGame that = (CountryTitleModelGame) other;
        return Objects.equals(this.region, that.region) && Objects.equals(this.data, that.data);
    }

    @Override
    public int hashCode() {
        // A null region counts as 0, but data is dereferenced directly, so it must be non-null
        // here, unlike in equals.
        return (this.region == null ? 0 : this.region.hashCode()) * 31 + this.data.hashCode();
    }

    @Override
    public String toString() {
        return "CountryTitleModelGame(country_region=" + this.region + ", data=" + this.data + ")";
    }
}
