/*
 * A callback for an operation with no result value; NO_OP ignores both outcomes for callers that
 * report them some other way.
 */
package callbacks;

import errors.VpnException;

public interface StateCallback {
    StateCallback NO_OP = new StateCallback() {
        @Override
        public void onComplete() {
        }

        @Override
        public void onError(VpnException error) {
        }
    };

    void onComplete();

    void onError(VpnException error);
}
