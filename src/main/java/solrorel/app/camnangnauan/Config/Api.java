package solrorel.app.camnangnauan.Config;

public class Api {
    public static final String PACKAGE = "solrorel.app.camnangnauan";
    public static final String URL_APP_STORE = "https://play.google.com/store/apps/details?id=" + PACKAGE;
    /**
     * Ends with a slash, so every derived URL appends its path without a leading slash. The system
     * property "camnangnauan.domain" points the app at another server.
     */
    public static final String DOMAIN = System.getProperty("camnangnauan.domain", "http://203.0.113.10/");
    public static final String APP = DOMAIN + "app/";
    public static final String API_CA = DOMAIN + "mobile/lol-api/";

    public static final String URL_REGISTER_FCM_TOKEN = DOMAIN + "mobile/firebase/tokennauan";
}
