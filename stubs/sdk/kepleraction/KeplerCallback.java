// Stand-in for the JD Kepler SDK: the status of opening a page (1 opening, 3 the JD app is missing).
package kepleraction;

public interface KeplerCallback {

    void onStatus(int status, String url);
}
