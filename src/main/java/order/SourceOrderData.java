/*
 * Plain holder with public mutable fields and no behaviour; every value, including the phone and
 * the id, is kept as a String.
 */
package order;

/**
 * One delivery address of the shop user: orderType is its status, price the phone, the four
 * count parts the province, city, area and street, remark its id.
 */
public class SourceOrderData {
    public String orderType;
    public String name;
    public String price;
    public String countPart1;
    public String countPart2;
    public String countPart3;
    public String countPart4;
    public String remark;
}
