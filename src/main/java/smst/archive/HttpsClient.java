/*
 * Sends JSON bodies by HTTPS POST and can redirect the connection to another host taken from
 * HostRewriteTable.rewriteMap, while the Host header, TLS SNI and certificate name check keep the
 * original host name. postJson first extracts the host from the original URL. It then rewrites the
 * URL unless a system HTTP proxy is configured, and opens an HttpsURLConnection whose Host header
 * carries the original host. HostHeaderSocketFactory reads that header back from the same
 * connection while the TLS socket is built, so the header must be set before connect. Every
 * failure is caught and reported as a false result.
 */
package smst.archive;

import android.net.SSLCertificateSocketFactory;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import smst.config.HostRewriteTable;

public class HttpsClient {

    /* 超时时间 */
    public static final int timeoutMillis = 20000;

    /**
     * 提取一下URL里的HOST部分，供TLS Server Name Indication（TLS SNI）使用。
     *
     * @param uri
     * @return - 例如 https://www.example/a/1/a.html 会返回
     * www.example
     */
    public static String extractHost(String uri) {
        // A null URL gives a null host and no exception.
        if (null == uri) {
            return null;
        }

        String host = null;
        if (uri.startsWith("https://")) {
            int slashIndex = uri.substring(8).indexOf("/") + 8; // 8是https://的长度，这里要连后面的/在一起算
            if (slashIndex < 8) { // 没有路径时取到结尾
                slashIndex = uri.length();
            }
            if (slashIndex > 9) { // host至少要有两个字符
                host = uri.substring(8, slashIndex); // 8表示从https://的后面开始取
                int portIndex = host.lastIndexOf(':');
                if (portIndex > host.lastIndexOf(']')) { // 去掉端口, 如 www.example:8443
                    host = host.substring(0, portIndex);
                }
                Logger.logDebug("get host[" + host + "] from url: " + uri);
            }
        }
        return host;
    }

    /**
     * 把指定url根据规则改写为替代的url
     *
     * @param originUrl
     */
    public static String rewriteUrl(String originUrl) {
        //如果使用代理方式，返回原始url地址
        if (isProxySet()) {
            // The URL is left untouched whenever both proxy properties are set.
            return originUrl;
        }
        // A missing table turns rewriting off. A null URL is passed through, and postJson then
        // fails on new URL and returns false.
        if (null == originUrl || null == HostRewriteTable.rewriteMap) {
            return originUrl;
        }
        //查找需要改写的url关键字
        for (String key : HostRewriteTable.rewriteMap.keySet()) {
            //如果改写表中有匹配
            if (originUrl.contains(key)) {
                // Keys are tried in the map's iteration order and the first key found anywhere in
                // the URL wins, so overlapping keys depend on that order.
                String value = HostRewriteTable.rewriteMap.get(key);
                //替换
                if (null != value) {
                    return originUrl.replace(key, value);
                }
            }
        }
        //如果没有改写表中的host关键字，原样返回
        return originUrl;
    }

    /**
     * 检查设备是否设置了代理
     *
     * @return true-已设置代理，false-未设置代理
     */
    public static boolean isProxySet() {
        // Only the http.* properties are read, and both host and port must be present to count as
        // a proxy.
        String proxyHost = System.getProperty("http.proxyHost");
        String proxyPort = System.getProperty("http.proxyPort");
        return (proxyHost != null) && (proxyPort != null);
    }

    /**
     * 发送一个https post请求
     *
     * @param url
     * @param content
     * @return
     */
    public static boolean postJson(final String url, final String content) {
        // Stays false unless the server answers exactly 200. Any exception, a null body or a
        // redirect (which is not followed) leaves it false.
        boolean isSuccess = false;
        DataOutputStream wr = null;
        HttpsURLConnection connection = null;
        try {
            // The host comes from the original URL before rewriting, so the header, SNI and name
            // check keep the original name even when targetUrl points elsewhere.
            final String host = extractHost(url);
            String targetUrl = rewriteUrl(url);
            // Taken before openConnection, so the logged time includes connection setup and the
            // TLS handshake.
            long st = System.currentTimeMillis();
            // 开始时间

            URL urlLink = new URL(targetUrl);
            connection = (HttpsURLConnection) (urlLink.openConnection());
            connection.setReadTimeout(timeoutMillis);
            connection.setConnectTimeout(timeoutMillis);
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setUseCaches(false);//不使用缓存
            connection.setRequestMethod("POST");
            //按原始host设置Host请求头并校验主机名
            if (null != host) {
                connection.setRequestProperty("Host", host);
                // The verifier ignores the hostname it is given, which would be the rewritten
                // target's name. It checks the session certificate against the original host,
                // using whichever default verifier is installed at call time (see TrustAllHelper).
                connection.setHostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        return HttpsURLConnection.getDefaultHostnameVerifier().verify(host, session);
                    }
                });
            }
            connection.setRequestProperty("Charset", "UTF-8");
            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.setRequestProperty("Content-Type", "application/json");
            // With redirects off, a 3xx answer is returned as the response code and counts as
            // failure.
            connection.setInstanceFollowRedirects(false);
            //按Host请求头进行TLS SNI
            connection.setSSLSocketFactory(new HostHeaderSocketFactory(connection));
            //最后开始连接
            connection.connect();
            // With a null body the connection is opened but nothing is written, and the method
            // returns false.
            if (content != null) {
                wr = new DataOutputStream(connection.getOutputStream());
                // 写参数
                wr.write(content.getBytes(StandardCharsets.UTF_8));
                // 等待返回
                int code = connection.getResponseCode();
                Logger.logInfo("HTTP POST: " + targetUrl + " response code["
                        + code + "]" + ", spent time: "
                        + (System.currentTimeMillis() - st) + "ms");
                // 请求成功
                if (HttpsURLConnection.HTTP_OK == code) {
                    TestLog.logHttps("[url]=" + targetUrl
                            + " [body]=" + CryptoUtil.parseTag(content) + " [response]=" + code);
                    isSuccess = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is closed before disconnect; a failure in either is only printed and does
            // not change the result.
            try {
                if (wr != null) {
                    wr.close();
                }
                if (connection != null) {
                    connection.disconnect();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isSuccess;
    }

    /**
     * 按Host请求头进行TLS SNI和主机名校验的SocketFactory
     */
    public static class HostHeaderSocketFactory extends SSLSocketFactory {
        /**
         * The connection whose Host request property drives SNI and hostname verification; each
         * postJson call builds one factory for its own connection.
         */
        public HttpsURLConnection httpsURLConnection;

        public HostHeaderSocketFactory(HttpsURLConnection connection) {
            httpsURLConnection = connection;
        }

        /**
         * Replaces the layered TLS socket with a fresh one. It takes the peer address of the plain
         * socket s, optionally closes s, and opens a new TLS socket to the same address and port.
         * SNI and the name check use the connection's Host header when set, otherwise the host
         * passed in.
         */
        @Override
        public Socket createSocket(Socket s, String host, int port,
                                   boolean autoClose) throws IOException {
            /*
             * Use the Host header of the HttpsURLConnection as the host,
             * if it is set.
             */
            String hostRequested = host;
            String headerHost = httpsURLConnection
                    .getRequestProperty("Host");
            if (headerHost != null) {
                hostRequested = headerHost;
            }

            // We create a new connection with s.getInetAddress, and if
            // autoclose is true, we
            // close the original one.

            InetAddress address = s.getInetAddress();
            // The address is read before s is closed. s is closed only when the caller hands over
            // ownership through autoClose.
            if (autoClose) {
                s.close();
            }

            // A handshake timeout of 0 means the handshake has no time limit of its own.
            SSLCertificateSocketFactory sslSocketFactory =
                    (SSLCertificateSocketFactory) SSLCertificateSocketFactory
                            .getDefault(0);
            SSLSocket sslSocket = (SSLSocket) sslSocketFactory.createSocket(
                    address, port);

            // Every protocol the socket supports is enabled, not only the default set.
            String[] protocols = sslSocket.getSupportedProtocols();

            sslSocket.setEnabledProtocols(protocols);

            // The SNI name must be set here, before getSession below triggers the handshake.
            sslSocketFactory.setHostname(sslSocket, hostRequested);

            HostnameVerifier hv = HttpsURLConnection
                    .getDefaultHostnameVerifier();
            // getSession runs the handshake if it has not run yet, so the server certificate is
            // available before it is checked against hostRequested.
            if (!hv.verify(hostRequested, sslSocket.getSession())) {
                throw new SSLPeerUnverifiedException("Cannot verify hostname: "
                        + hostRequested);
            } else {
                Logger.logDebug("Established "
                        + sslSocket.getSession().getProtocol()
                        + " connection with "
                        + sslSocket.getSession().getPeerHost() + " using "
                        + sslSocket.getSession().getCipherSuite());
            }

            return sslSocket;
        }

        @Override
        public String[] getDefaultCipherSuites() {
            return new String[0];
        }

        @Override
        public String[] getSupportedCipherSuites() {
            return new String[0];
        }

        /**
         * Only the layered overload above builds a socket; this and the remaining overloads return
         * null.
         */
        @Override
        public Socket createSocket() throws IOException {
            return null;
        }

        @Override
        public Socket createSocket(InetAddress address, int port,
                                   InetAddress localAddress, int localPort) throws IOException {
            return null;
        }

        @Override
        public Socket createSocket(String host, int port,
                                   InetAddress localHost, int localPort) throws IOException,
                UnknownHostException {
            return null;
        }

        @Override
        public Socket createSocket(InetAddress host, int port)
                throws IOException {
            return null;
        }

        @Override
        public Socket createSocket(String host, int port) throws IOException,
                UnknownHostException {
            return null;
        }

    }
}
