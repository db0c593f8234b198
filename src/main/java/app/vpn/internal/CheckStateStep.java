/*
 * A connect-chain step that passes on the preceding task's VpnState when it is IDLE or PAUSED and
 * otherwise fails the chain with a VpnException naming that state.
 */
package app.vpn.internal;

import bolts.CancellationToken;
import bolts.Continuation;
import bolts.Task;
import errors.VpnException;

/**
 * A connect may start only from IDLE or PAUSED.
 */
public final class CheckStateStep implements Continuation {
    public final VpnCore service;
    public final CancellationToken token;

    public CheckStateStep(VpnCore service, CancellationToken token) {
        this.service = service;
        this.token = token;
    }

    @Override
    public Object then(Task task) throws VpnException {
        // The cast expects the previous task to yield a VpnState; a null result matches neither
        // allowed state and is rejected.
        VpnState state = (VpnState) task.getResult();
        if (state != VpnState.IDLE && state != VpnState.PAUSED) {
            throw new VpnException("Wrong state to connect: " + state);
        }
        service.logger.debug(null, "Start from state %s", state);
        return state;
    }
}
