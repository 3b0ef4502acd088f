/*
 * Models a chosen location as an optional country, province and city, each identified by id and
 * optionally named. A Place is built either from full objects or from bare ids. It renders as
 * space-separated names and compares level by level by id. The nested Country, Province and City
 * types compare and sort by id alone. Country and Province hold their child lists.
 */
package com.renvozo.voicelive.common.utils.location;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class Place implements Serializable {
    public Country country;
    public Province province;
    public City city;

    public Place(Country country, Province province, City city) {
        this.country = country;
        this.province = province;
        this.city = city;
    }

    /**
     * Ids are nested: a null or non-positive id stops the chain, so Place(86, 0, 5) sets only the
     * country.
     */
    public Place(Integer country, Integer province, Integer city) {
        if (country != null && country > 0) {
            this.country = new Country(country);
            if (province != null && province > 0) {
                this.province = new Province(province);
                if (city != null && city > 0) {
                    this.city = new City(city);
                }
            }
        }
    }

    @Override
    public String toString() {
        return "Place{" +
                "country=" + country +
                ", province=" + province +
                ", city=" + city +
                '}';
    }

    /**
     * Appends names from the top down and stops at the first missing or empty province or city; a
     * null country name is appended as the text "null".
     */
    public String getText() {
        StringBuilder sb = new StringBuilder();
        if (country != null) {
            sb.append(country.name);
            if (province != null && !TextUtils.isEmpty(province.name)) {
                sb.append(" " + province.name);
                if (city != null && !TextUtils.isEmpty(city.name)) {
                    sb.append(" " + city.name);
                }
            }
        }
        return sb.toString();
    }

    /**
     * Same as getText, but separates names with two spaces.
     */
    public String getTextTwoSpace() {
        StringBuilder sb = new StringBuilder();
        if (country != null) {
            sb.append(country.name);
            if (province != null && !TextUtils.isEmpty(province.name)) {
                sb.append("  " + province.name);
                if (city != null && !TextUtils.isEmpty(city.name)) {
                    sb.append("  " + city.name);
                }
            }
        }
        return sb.toString();
    }

    @SuppressLint("HashCodeAndEquals")
    @Override
    public boolean equals(Object o) {
        // Compares ids level by level. A level present on both sides must match; a level missing
        // on one side must be missing on the other. Example: (86, 1, null) equals (86, 1, null)
        // but not (86, 1, 5).
        if (o != null && o instanceof Place) {
            Place place = (Place) o;
            if (place.country != null && this.country != null) {
                if (this.country.equals(place.country)) {
                    if (place.province != null && this.province != null) {
                        if (!this.province.equals(place.province)) {
                            return false;
                        }
                        if (place.city != null && this.city != null) {
                            return place.city.id == this.city.id;
                        } else {
                            // Cities are equal when both are missing and unequal when only one is.
                            return place.city == this.city;
                        }
                    } else {
                        return place.province == this.province;
                    }
                }
            } else {
                // One or both countries are null, so the Places are equal only if both countries
                // are.
                return place.country == this.country;
            }
        }
        // Reached when the countries differ or o is not a Place; falls back to identity.
        return super.equals(o);
    }

    public static class Country implements Serializable, Comparable {
        public int id;
        public ArrayList<Province> provinceArrayList;
        public String name;

        public Country() {
            this.provinceArrayList = new ArrayList<>();
        }

        public Country(int id) {
            this.provinceArrayList = new ArrayList<>();
            this.id = id;
        }

        @Override
        public int compareTo(Object another) {
            if (another instanceof Country) {
                // Subtraction orders by ascending id: 1 against 86 gives -85, so id 1 sorts first;
                // any other type compares as equal.
                return this.id - ((Country) another).id;
            }
            return 0;
        }

        @Override
        public String toString() {
            return "Country{" +
                    "id=" + id +
                    ", name='" + name + '\'' +
                    '}';
        }

        @Override
        public boolean equals(Object obj) {
            if (obj != null && obj instanceof Country) {
                return ((Country) obj).id == this.id;
            }
            return super.equals(obj);
        }

        @Override
        public int hashCode() {
            // Agrees with equals, which also looks only at id.
            return id;
        }
    }

    public static class Province implements Serializable, Comparable {
        public int id;
        public ArrayList<City> cityArrayList;
        public String name;

        public Province() {
            this.cityArrayList = new ArrayList<>();
        }

        public Province(int id) {
            this.cityArrayList = new ArrayList<>();
            this.id = id;
        }

        @Override
        public int compareTo(Object another) {
            if (another instanceof Province) {
                return this.id - ((Province) another).id;
            }
            return 0;
        }

        @Override
        public String toString() {
            return "Province{" +
                    "name='" + name + '\'' +
                    ", id=" + id +
                    '}';
        }

        @SuppressLint("HashCodeAndEquals")
        @Override
        public boolean equals(Object obj) {
            if (obj != null && obj instanceof Province) {
                // Equality ignores the name: two provinces with the same id are equal.
                return ((Province) obj).id == this.id;
            }
            return super.equals(obj);
        }
    }

    public static class City implements Serializable, Comparable {
        public int id;
        public String name;

        public City() {
        }

        public City(int id) {
            this.id = id;
        }

        @Override
        public int compareTo(Object another) {
            if (another instanceof City) {
                return this.id - ((City) another).id;
            }
            return 0;
        }

        @Override
        public String toString() {
            return "City{" +
                    "id=" + id +
                    ", name='" + name + '\'' +
                    '}';
        }

        @SuppressLint("HashCodeAndEquals")
        @Override
        public boolean equals(Object obj) {
            if (obj != null && obj instanceof City) {
                // Only the id counts, so City(5) equals a loaded city with id 5 whatever its name.
                return ((City) obj).id == this.id;
            }
            return super.equals(obj);
        }
    }
}
