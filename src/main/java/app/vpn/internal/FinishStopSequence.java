/*
 * Last step of a stop sequence. It logs any stop error, then either finishes the session and sets
 * IDLE, or sets PAUSED. It then clears the core's pending stop task and yields the moveToPause
 * flag.
 */
package app.vpn.internal;

import control.StateHolder;

import java.util.Objects;

import session.Session;

import bolts.Task;
import bolts.Continuation;

public final class FinishStopSequence implements Continuation {

    public final VpnCore vpnService;
    public final boolean moveToPause;

    public FinishStopSequence(VpnCore vpnService, boolean moveToPause) {
        this.vpnService = vpnService;
        this.moveToPause = moveToPause;
    }

    @Override
    public final Object then(Task result) {
        VpnCore vpnService = this.vpnService;
        boolean moveToPause = this.moveToPause;
        // A fault is only logged; the state change below still runs.
        if (
                result.isFaulted()
        ) {
            vpnService.logger.error(
                    null,
                    "Stop error: %s message: %s cancelled: %s",
                    result.getError(),
                    result.getError().getMessage(),
                    result.isCancelled());
        }

        vpnService.logger.debug(
                null,
                "Event connection end details sent, notify callbacks; moveToPause: %s",
                moveToPause);

        VpnState paused;
        if (!moveToPause) {
            Session session = vpnService.session;
            // A full stop needs a live session; a null one throws NullPointerException before any
            // state is changed.
            Objects.requireNonNull(session);
            session.finish();
            paused = VpnState.IDLE;
        } else {
            StateHolder sm = vpnService.stateHolder;
            VpnState disconnecting = VpnState.DISCONNECTING;
            // The holder is forced to DISCONNECTING under its own lock, bypassing setState, before
            // setState moves it to PAUSED.
            synchronized (sm) {
                sm.state = disconnecting;
            }

            paused = VpnState.PAUSED;
        }

        vpnService.setState(paused, false);
        // Cleared only after the new state is set.
        vpnService.stopTask = null;

        vpnService.logger.debug(
                null,
                "Finish stop VPN commands sequence with moveToPause: %s",
                moveToPause);
        return moveToPause;
    }
}
