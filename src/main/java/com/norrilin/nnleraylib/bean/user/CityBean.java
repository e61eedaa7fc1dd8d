/*
 * Nests two levels under an empty outer class. Each DataBean is one group named by groupKey with a
 * list of CityGroupBean, and each CityGroupBean pairs a city name with a dawkCode.
 */
package com.norrilin.nnleraylib.bean.user;

import java.io.Serializable;
import java.util.List;

/**
 * Cities by group key (letter or hot).
 */
public class CityBean implements Serializable {
    /**
     * The outer CityBean declares no fields, so data is held only in DataBean and CityGroupBean
     * instances.
     */
    public static class DataBean implements Serializable {
        private String groupKey;
        private List<CityGroupBean> cityGroup;

        public String getGroupKey() {
            return groupKey;
        }

        public void setGroupKey(String groupKey) {
            this.groupKey = groupKey;
        }

        public List<CityGroupBean> getCityGroup() {
            return cityGroup;
        }

        public void setCityGroup(List<CityGroupBean> cityGroup) {
            this.cityGroup = cityGroup;
        }

        /**
         * city and dawkCode are independent Strings, and nothing here checks that they match.
         */
        public static class CityGroupBean implements Serializable {
            private String city;
            private String dawkCode;

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getDawkCode() {
                return dawkCode;
            }

            public void setDawkCode(String dawkCode) {
                this.dawkCode = dawkCode;
            }
        }
    }
}
