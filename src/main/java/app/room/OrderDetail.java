/*
 * Plain fields for one order: id, carNo, entry and exit times, fee, pay status and a CharSequence
 * duration.
 */
package app.room;

public class OrderDetail {
    public String orderId;
    public String carNo;
    public String entryTime;
    public CharSequence duration;
    public String fee;
    public String payStatus;
    public String exitTime;
}
