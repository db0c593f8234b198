/*
 * A callback for an operation that ends with either a typed result or a VpnException.
 */
package callbacks;

import errors.VpnException;

public interface SessionCallback<T> {
    void onSuccess(T result);

    void onError(VpnException error);
}
