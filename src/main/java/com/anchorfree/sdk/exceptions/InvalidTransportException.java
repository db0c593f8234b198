/*
 * Signals a VPN error whose fixed message says no shipped transport matches the config.
 */
package com.anchorfree.sdk.exceptions;

import errors.VpnException;

public class InvalidTransportException extends VpnException {
    public InvalidTransportException() {
        super("No transport for this config");
    }
}
