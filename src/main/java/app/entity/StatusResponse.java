/*
 * Carries a server message and a numeric status. Only status 1 counts as success, and setStatus
 * returns this so calls can be chained.
 */
package app.entity;

public class StatusResponse {

    public String message;
    public int status;

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return status == 1;
    }

    public StatusResponse setStatus(int status) {
        this.status = status;
        return this;
    }
}
