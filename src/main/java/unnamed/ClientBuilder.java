package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Builder state starts with defaults. The non-final fields (dispatcher, trust manager, cookie jar,
 * SSL factory, hostname verifier) can be replaced later, and the final ones are fixed here.
 */
public final class ClientBuilder {
    public final RouteRegistry routeDatabase;
    public CallDispatcher dispatcher;

    public final BottomSheetDelegate connectionPool;
    public X509TrustManager trustManager;
    public DimensionUtils cookieJar;
    /**
     * Stays null until set. The constructor assigns no trust manager or SSL socket factory.
     */
    public SSLSocketFactory sslSocketFactory;
    public HostnameVerifier hostnameVerifier;
    public final SocketFactory socketFactory;
    public final List protocols;
    public final List connectionSpecs;
    public final ArrayList interceptors;
    public final ArrayList networkInterceptors;
    public final CertificatePins certificatePinner;

    public ClientBuilder() {
        this.connectionPool = new BottomSheetDelegate(4);
        this.interceptors = new ArrayList();
        this.networkInterceptors = new ArrayList();
        TimeZone defaultTz = NetUtil.timeZone;
        this.routeDatabase = new RouteRegistry();
        SocketFactory factory = SocketFactory.getDefault();
        this.socketFactory = factory;
        this.connectionSpecs = NetworkClient.DEFAULT_CONNECTION_SPECS;
        this.protocols = NetworkClient.DEFAULT_PROTOCOLS;
        this.hostnameVerifier = ClientHostnameVerifier.INSTANCE;
        this.certificatePinner = CertificatePins.DEFAULT;
    }
}
