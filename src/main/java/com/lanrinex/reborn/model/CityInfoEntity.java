/*
 * Three-level tree of places: a list of countries, each holding a name and a list of stations, and
 * each station holding a name and a plain list of city strings. Each level is a mutable holder
 * with no checks, and every list stays null until its setter is called.
 */
package com.lanrinex.reborn.model;

import java.util.List;

public class CityInfoEntity {

    /**
     * The getter hands back the stored list itself, so edits made through it change this object.
     */
    private List<CountryBean> Country;

    public List<CountryBean> getCountry() {
        return Country;
    }

    public void setCountry(List<CountryBean> Country) {
        this.Country = Country;
    }

    public static class CountryBean {

        private String CountryName;
        private List<StationBean> Station;

        public String getCountryName() {
            return CountryName;
        }

        public void setCountryName(String CountryName) {
            this.CountryName = CountryName;
        }

        public List<StationBean> getStation() {
            return Station;
        }

        public void setStation(List<StationBean> Station) {
            this.Station = Station;
        }

        /**
         * Leaf level: unlike the two outer levels, cities are bare strings with no nested type.
         */
        public static class StationBean {

            private String StationName;
            private List<String> City;

            public String getStationName() {
                return StationName;
            }

            public void setStationName(String StationName) {
                this.StationName = StationName;
            }

            public List<String> getCity() {
                return City;
            }

            public void setCity(List<String> City) {
                this.City = City;
            }
        }
    }
}
