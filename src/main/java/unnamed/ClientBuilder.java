/*
 * Gathers OkHttp client settings with defaults: a new connection pool and route database, empty
 * interceptor lists, the platform default socket factory, OkHttp's default connection specs and
 * protocols, OkHostnameVerifier and the default certificate pinner.
 */
package unnamed;

import okhttp3.CertificatePinner;
import okhttp3.ConnectionPool;
import okhttp3.CookieJar;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.internal.connection.RouteDatabase;
import okhttp3.internal.tls.OkHostnameVerifier;

import java.util.ArrayList;
import java.util.List;

import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public final class ClientBuilder {
    public final RouteDatabase routeDatabase;
    /**
     * The dispatcher, trust manager, cookie jar and SSL socket factory are not set by the
     * constructor, so they stay null until assigned.
     */
    public Dispatcher dispatcher;

    public final ConnectionPool connectionPool;
    public X509TrustManager trustManager;
    public CookieJar cookieJar;
    public SSLSocketFactory sslSocketFactory;
    public HostnameVerifier hostnameVerifier;
    public final SocketFactory socketFactory;
    public final List protocols;
    public final List connectionSpecs;
    public final ArrayList interceptors;
    public final ArrayList networkInterceptors;
    public final CertificatePinner certificatePinner;

    public ClientBuilder() {
        this.connectionPool = new ConnectionPool();
        this.interceptors = new ArrayList();
        this.networkInterceptors = new ArrayList();
        this.routeDatabase = new RouteDatabase();
        this.socketFactory = SocketFactory.getDefault();
        this.connectionSpecs = OkHttpClient.Companion.getDEFAULT_CONNECTION_SPECS$okhttp();
        this.protocols = OkHttpClient.Companion.getDEFAULT_PROTOCOLS$okhttp();
        this.hostnameVerifier = OkHostnameVerifier.INSTANCE;
        this.certificatePinner = CertificatePinner.DEFAULT;
    }
}
