/*
 * Wraps a list of address entries, each holding a name, a phone number and an address string.
 */
package com.lordavo.mobile.domain.model.mineinfo;

import java.util.List;

public class MineInfoAddressData {

    public List<UserAddressList> userAddressList;

    public class UserAddressList {
        public String name;
        public String tel;
        public String address;
    }
}
