/*
 * Holds the addresses of two account-initialization endpoints, a thin one and a full one. It also
 * holds the JSON key names used to read response fields such as token, resultCode and data, and to
 * build request parameters.
 */
package app.constants;

public abstract class NetworkConstants {

    public static String thinAccountInitUrl = "https://sy.cl2m.cn/flash/thin/accountInit/v3";
    public static String accountInitUrl = "https://sy.cl2m.cn/flash/accountInit/v4";

    /**
     * Response keys are matched as exact strings, so a change here must match the JSON exactly.
     */
    public static String tokenKey = "token";
    public static String resultCodeKey  = "resultCode";
    public static String descKey  = "desc";
    public static String traceIdKey  = "traceId";
    public static String innerCodeKey  = "innerCode";
    public static String innerDescKey  = "innerDesc";
    public static String messageKey  = "message";
    public static String resultKey  = "result";
    public static String msgKey  = "msg";
    public static String dataKey  = "data";
    public static String accessCodeKey  = "accessCode";
    public static String gwAuthKey  = "gwAuth";
    /**
     * These prefixes end in a comma, so a joined value reads like "u," followed by the value.
     */
    public static String uPrefix = "u,";
    public static String tPrefix = "t,";
    public static String mPrefix = "m,";

    public static String aKey = "A";
    public static String apKey = "ap";
    public static String tkKey = "tk";
    public static String auKey = "au";
    public static String ddKey = "dd";
    public static String udKey = "ud";
    public static String vsKey = "vs";
    public static String tpKey = "tp";
    public static String nltKey = "nlt";
}
