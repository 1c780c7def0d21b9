/*
 * Web addresses for the agreement, privacy and account-cancel pages; agreementPage and
 * cancelAccountPath are relative paths, and the others are absolute https URLs.
 */
package app.constants2;

public abstract class WebUrls {

    public static String agreementPage = "agreement-bsh.html";

    public static String privacyUrl = "https://api.service.example/privacy.html";



    public static String personalInfoUrl = "https://api.service.example/personal_information.html";

    //AI 智慧人脸图片隐私协议
    public static String aiFacePrivacyUrl = "https://api.service.example/privacy/AIFace-PrivacyClause.html";

    public static String cancelAccountPath = "bsh_invite/index.html?from=singlemessage#/cancelAccount";
}
