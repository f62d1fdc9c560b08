package com.hq.liangduoduo.models;

/**
 * EventBus events (location choices, login, address).
 */
public class EventBusMsg {

    /** Login (or company confirmation) finished. */
    public static class finish_login {
    }

    /** The home point was chosen again: the lists reload their first page. */
    public static class Choice_Location_From_Map {
    }

    /** The home point's name to show on the home page. */
    public static class Choice_Location_From_Map2 {
        private final String address;

        public Choice_Location_From_Map2(String address) {
            this.address = address;
        }

        public String getAddress() {
            return address;
        }
    }

    /** A region picked in a list's filter: "lng,lat" ("" = all) and the list fragment's class. */
    public static class Choice_Sell_Location {
        private final String getLnglat;
        private final Class<?> aClass;

        public Choice_Sell_Location(String getLnglat, Class<?> aClass) {
            this.getLnglat = getLnglat;
            this.aClass = aClass;
        }

        public String getGetLnglat() {
            return getLnglat;
        }

        public Class<?> getaClass() {
            return aClass;
        }
    }

    /** The cargo destination region picked: "lng,lat" ("" = all). */
    public static class Choice_End_Location {
        private final String getLnglat;

        public Choice_End_Location(String getLnglat) {
            this.getLnglat = getLnglat;
        }

        public String getGetLnglat() {
            return getLnglat;
        }
    }

    /** Province, city and area picked (CityActivity). */
    public static class Area_name {
        private final String province, city, area;

        public Area_name(String province, String city, String area) {
            this.province = province;
            this.city = city;
            this.area = area;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getArea() {
            return area;
        }
    }

    /** The street address typed in AddressActivity. */
    public static class DetailedDddress {
        private final String address;

        public DetailedDddress(String address) {
            this.address = address;
        }

        public String getAddress() {
            return address;
        }
    }
}
