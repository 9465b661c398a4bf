/*
 * Wraps client settings and gets the current Session by casting the settings' provider to
 * SessionProvider, then null-checking both the provider and the session it returns.
 */
package unnamed;

public final class ClientHolder {

    public final ClientSettings connection;

    public ClientHolder(ClientSettings connection) {
        this.connection = connection;
    }

    public final ClientHolder self = this;

    public final Session getSession() {
        // The cast throws ClassCastException if the provider is any other type.
        SessionProvider provider = (SessionProvider) connection.provider;
        NullChecks.checkNotNull(provider);
        Session session = provider.getSession();
        NullChecks.checkNotNull(session);
        return session;
    }

}
