/*
 * Carries one list-load outcome: whether it was a refresh, whether it succeeded, and whether no
 * more data remains. toString prints all three flags.
 */
package model;

public class RefreshEvent {

    public boolean isRefresh;
    public boolean isSuccess;
    public boolean noMoreData;

    public RefreshEvent(boolean isRefresh, boolean isSuccess, boolean noMoreData) {
        this.isRefresh = isRefresh;
        this.isSuccess = isSuccess;
        this.noMoreData = noMoreData;
    }

    @Override
    public String toString() {
        return "RefreshEvent{" +
                "isRefresh=" + isRefresh +
                ", isSuccess=" + isSuccess +
                ", noMoreData=" + noMoreData +
                '}';
    }
}
