/*
 * Holds one country's fields as an immutable record that can be written to and rebuilt from an
 * Android Parcel. writeToParcel and the Parcel constructor handle the fifteen fields in one fixed
 * order. The nested Creator, exposed as CREATOR, calls that constructor, and CountryTitleModelGame
 * relies on CREATOR to read whole lists. equals and hashCode cover every field and allow null
 * strings, so a record rebuilt from a parcel compares equal to the one that was written.
 */
package com.dratara.navigation.map.route.finder.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class CountryModelGame implements Parcelable {

    public final String name;

    public final String area;
    public final String alpha2Code;
    public final String callingCodes;
    public final String capital;
    /**
     * Parcelled with writeInt and readInt, not as a string, so its slot in the parcel order must
     * keep that type.
     */
    public final int flag;
    public final String languages;
    public final String currencies;
    public final String borders;
    public final String timezones;
    public final String region;
    /**
     * Parcelled with writeLong and readLong. In hashCode, Long.hashCode of a non-negative value
     * below 2^31, such as 83000000, is the value itself.
     */
    public final long population;
    public final String latlng;
    public final String subRegion;
    /**
     * Travels through the parcel as one byte, 1 for true and 0 for false, and is read back as true
     * for any nonzero byte.
     */
    public final boolean head;

    /**
     * Android looks up a public static field named CREATOR to rebuild Parcelable objects, so this
     * name must not change.
     */
    public static final Creator CREATOR = new Creator();


    /**
     * Java evaluates the arguments left to right, so the reads run in the order writeToParcel
     * writes: twelve strings, with an int sixth, a long twelfth and a byte fifteenth. Moving only
     * a read or only a write shifts every later value into the wrong field, or reads it as the
     * wrong type.
     */
    public CountryModelGame(Parcel parcel) {
        this(
                parcel.readString(),
                parcel.readString(),

                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readByte() != 0
        );
    }

    /**
     * Stores the arguments as given with no checks. Any string may be null, and equals, hashCode
     * and toString all accept that.
     */
    public CountryModelGame(String country_name, String country_area, String country_alpha2Code, String country_callingCodes, String country_capital, int country_flag, String country_languages, String country_currencies, String country_borders, String country_timezones, String country_region, long country_population, String country_latlng, String country_subRegion, boolean isHead) {
        this.name = country_name;
        this.area = country_area;
        this.alpha2Code = country_alpha2Code;
        this.callingCodes = country_callingCodes;
        this.capital = country_capital;
        this.flag = country_flag;
        this.languages = country_languages;
        this.currencies = country_currencies;
        this.borders = country_borders;
        this.timezones = country_timezones;
        this.region = country_region;
        this.population = country_population;
        this.latlng = country_latlng;
        this.subRegion = country_subRegion;
        this.head = isHead;
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * This order is the layout that the Parcel constructor reads back. When adding a field, change
     * both in step.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.area);
        dest.writeString(this.alpha2Code);
        dest.writeString(this.callingCodes);
        dest.writeString(this.capital);
        dest.writeInt(this.flag);
        dest.writeString(this.languages);
        dest.writeString(this.currencies);
        dest.writeString(this.borders);
        dest.writeString(this.timezones);
        dest.writeString(this.region);
        dest.writeLong(this.population);
        dest.writeString(this.latlng);
        dest.writeString(this.subRegion);
        dest.writeByte((byte) (this.head ? 1 : 0));
    }

    /**
     * Rebuilds CountryModelGame values from a parcel.
     */
    public static final class Creator implements Parcelable.Creator<CountryModelGame> {
        public Creator() {
        }

        public CountryModelGame createFromParcel(Parcel parcel) {
            return new CountryModelGame(parcel);
        }

        /**
         * Returns an array of nulls of the requested size, which is what Parcelable.Creator needs
         * for typed arrays.
         */
        public CountryModelGame[] newArray(int size) {
            return new CountryModelGame[size];
        }
    }

    public final String getName() {
        return this.name;
    }

    public final String getArea() {
        return this.area;
    }

    public final String getBorders() {
        return this.borders;
    }

    public final String getCallingCodes() {
        return this.callingCodes;
    }

    public final String getCapital() {
        return this.capital;
    }

    public final String getCurrencies() {
        return this.currencies;
    }

    public final int getFlag() {
        return this.flag;
    }

    public final String getLanguages() {
        return this.languages;
    }

    /**
     * Returns name, the same value as getName, because no separate display name is stored.
     */
    public final String getDisplayName() {
        return this.name;
    }

    public final long getPopulation() {
        return this.population;
    }

    public final String getRegion() {
        return this.region;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CountryModelGame)) {
            return false;
        }
        CountryModelGame that = (CountryModelGame) other;
        // Objects.equals treats two null strings as equal, while flag, population and head are
        // compared with ==.
        return Objects.equals(this.name, that.name)
                && Objects.equals(this.area, that.area)
                && Objects.equals(this.alpha2Code, that.alpha2Code)
                && Objects.equals(this.callingCodes, that.callingCodes)
                && Objects.equals(this.capital, that.capital)
                && this.flag == that.flag
                && Objects.equals(this.languages, that.languages)
                && Objects.equals(this.currencies, that.currencies)
                && Objects.equals(this.borders, that.borders)
                && Objects.equals(this.timezones, that.timezones)
                && Objects.equals(this.region, that.region)
                && this.population == that.population
                && Objects.equals(this.latlng, that.latlng)
                && Objects.equals(this.subRegion, that.subRegion)
                && this.head == that.head;
    }

    @Override
    public int hashCode() {
        // Each step multiplies the running result by 31 and adds the next field's hash, with a
        // null string counting as 0. The fields follow the same order as equals, so equal records
        // always hash alike. Boolean.hashCode gives 1231 for true and 1237 for false.
        int result = this.name == null ? 0 : this.name.hashCode();
        result = result * 31 + (this.area == null ? 0 : this.area.hashCode());
        result = result * 31 + (this.alpha2Code == null ? 0 : this.alpha2Code.hashCode());
        result = result * 31 + (this.callingCodes == null ? 0 : this.callingCodes.hashCode());
        result = result * 31 + (this.capital == null ? 0 : this.capital.hashCode());
        result = result * 31 + this.flag;
        result = result * 31 + (this.languages == null ? 0 : this.languages.hashCode());
        result = result * 31 + (this.currencies == null ? 0 : this.currencies.hashCode());
        result = result * 31 + (this.borders == null ? 0 : this.borders.hashCode());
        result = result * 31 + (this.timezones == null ? 0 : this.timezones.hashCode());
        result = result * 31 + (this.region == null ? 0 : this.region.hashCode());
        result = result * 31 + Long.hashCode(this.population);
        result = result * 31 + (this.latlng == null ? 0 : this.latlng.hashCode());
        result = result * 31 + (this.subRegion == null ? 0 : this.subRegion.hashCode());
        result = result * 31 + Boolean.hashCode(this.head);
        return result;
    }

    @Override
    public String toString() {
        // The labels carry the constructor's country_ parameter names and isHead rather than the
        // field names, and null fields print as null.
        return "CountryModelGame(country_name=" + this.name + ", country_area=" + this.area + ", country_alpha2Code=" + this.alpha2Code
                + ", country_callingCodes=" + this.callingCodes + ", country_capital=" + this.capital + ", country_flag=" + this.flag
                + ", country_languages=" + this.languages + ", country_currencies=" + this.currencies + ", country_borders=" + this.borders
                + ", country_timezones=" + this.timezones + ", country_region=" + this.region + ", country_population=" + this.population
                + ", country_latlng=" + this.latlng + ", country_subRegion=" + this.subRegion + ", isHead=" + this.head + ")";
    }
}
