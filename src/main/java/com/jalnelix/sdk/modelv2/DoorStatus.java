/*
 * Plain holder for one door's two identifiers, a status string and a message, with getters,
 * setters and a toString for logging. Nothing is validated, so any field may be null.
 */
package com.jalnelix.sdk.modelv2;

public class DoorStatus {

    private String doorGuid;
    private String message;

    private String doorId;
    private String status;

    public String getDoorGuid() {
        return doorGuid;
    }

    public String getDoorId() {
        return doorId;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public void setDoorGuid(String doorGuid) {
        this.doorGuid = doorGuid;
    }

    public void setDoorId(String doorId) {
        this.doorId = doorId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // doorId and status are printed without surrounding quotes, unlike doorGuid and message,
        // so a null there looks the same as the text null.
        return "DoorStatus{" +
                "doorGuid='" + doorGuid + '\'' +
                ", message='" + message + '\'' +
                ", doorId=" + doorId +
                ", status=" + status +
                '}';
    }
}
