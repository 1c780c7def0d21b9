/*
 * A plain holder of three strings set by the constructor. The fields are public and the getters
 * only return them, so either way reads the same values.
 */
package entity;

/**
 * 我的地址列表的一行：房屋地址、与房屋的关系、认证时间
 */
public class AddressData {

    public String address;
    public String relation;
    public String time;

    public AddressData(String address, String relation, String time) {
        this.address = address;
        this.relation = relation;
        this.time = time;
    }

    public String getAddress() {
        return address;
    }

    public String getRelation() {
        return relation;
    }

    public String getTime() {
        return time;
    }
}
