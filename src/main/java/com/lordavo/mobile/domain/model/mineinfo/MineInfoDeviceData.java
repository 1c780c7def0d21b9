/*
 * Wraps a list of device entries, each holding a compact year-first datetime string, a model
 * string and a name.
 */
package com.lordavo.mobile.domain.model.mineinfo;

import java.util.List;

public class MineInfoDeviceData {

    public List<UserDeviceList> userDeviceList;

    /**
     * datetime : 20181024132031
     * model : SM-G8850
     */
    public class UserDeviceList {
        public String datetime;
        public String model;
        public String name;
    }
}
