/*
 * Plain fields for a parking order: park name, plate, times, status and duration in minutes.
 */
package app.room;

public class ParkingOrder {
    public String parkName;
    public String plateNumber;
    public String startTime;
    public String endTime;
    public String status;
    public int durationMinutes;
}
