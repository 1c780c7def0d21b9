// Stand-in for the insight ad SDK's system info: the device and app as its requests report them.
package ad.render;

/**
 * Getters only; implementations decide each value's format, with connection type and screen sizes
 * as ints and everything else as strings.
 */
public interface ISystemInfo {
    String getAppName();

    String getPackageName();

    String getPackageVersion();

    String getSdkVersion();

    String getUserAgent();

    String getOsVersion();

    int getConnectionType();

    String getCarrier();

    String getModel();

    String getBrand();

    int getScreenWidth();

    int getScreenHeight();

    String getOaid();

    String getUmengId();

    String getUmengZid();
}
