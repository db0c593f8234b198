package app.vpn.internal;

/**
 * A client's listener for the transport's status and broadcasts.
 */
public interface ServiceListener extends TransportListener {
}
