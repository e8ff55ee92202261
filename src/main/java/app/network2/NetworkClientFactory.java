/*
 * Supplies an OkHttp Authenticator and builds Interceptors from a mode, a host, a port and three
 * string identifiers.
 */
package app.network2;

import okhttp3.Authenticator;
import okhttp3.Interceptor;

public interface NetworkClientFactory {
   Authenticator getAuthenticator();

   Interceptor createInterceptor(int mode, String host, int port, String localId, String siteId, String extra);
}
