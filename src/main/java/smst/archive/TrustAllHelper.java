/*
 * Installs process-wide defaults for HttpsURLConnection. The socket factory comes from an
 * SSLContext built with the platform key and trust managers, and the hostname verifier delegates
 * to the platform's original verifier. Connections created after installTrustAll runs pick up
 * these defaults. HttpsClient's per-request verifier calls the default verifier, so after
 * installation it also goes through allowAllVerifier.
 */
package smst.archive;

import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/** 把HttpsURLConnection的默认配置设为按系统默认规则校验证书和主机名 */
public class TrustAllHelper {
    public static TrustAllHelper instance;
    /**
     * Captured when the class initializes, before installTrustAll replaces the default. This way
     * allowAllVerifier delegates to the platform verifier instead of calling itself.
     */
    private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();
    public HostnameVerifier allowAllVerifier = new HostnameVerifier() {
        @Override
        public boolean verify(String hostName, SSLSession session) {
            return PLATFORM_VERIFIER.verify(hostName, session);
        }
    };

    public static TrustAllHelper getInstance() {
        if (null == instance) {
            instance = new TrustAllHelper();
        }
        return instance;
    }

    public void installTrustAll() {
        try {
            SSLContext sc = SSLContext.getInstance("SSL");
            // Null arguments make init use the default key managers, trust managers and source of
            // randomness.
            sc.init(null, null, null);
            SSLSocketFactory sslSocketFactory = sc.getSocketFactory();
            HttpsURLConnection.setDefaultSSLSocketFactory(sslSocketFactory);
            HttpsURLConnection.setDefaultHostnameVerifier(allowAllVerifier);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static class TrustAllManager implements TrustManager, X509TrustManager {

        public boolean checkAllowed(X509Certificate[] chain) {
            return true;
        }

        public boolean checkTrusted(X509Certificate[] chain) {
            return true;
        }

        @Override
        public void checkClientTrusted(X509Certificate[] cert, String authType) {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] cert, String authType) {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return null;
        }
    }
}
