/*
 * Groups the cancellation source for the current connection attempt, the tracker used for reports,
 * and two Bundles of start and stop report data.
 */
package state;

import android.os.Bundle;

import bolts.CancellationTokenSource;
import tracking.ConnectionTracker;

public class ConnectionController {
    public CancellationTokenSource cancellationSource = new CancellationTokenSource();
    public final ConnectionTracker tracker;
    public final ReportParams reportParams = new ReportParams();

    public ConnectionController(ConnectionTracker tracker) {
        this.tracker = tracker;
    }

    public static final class ReportParams {
        public final Bundle startData = new Bundle();
        public final Bundle stopData = new Bundle();
    }
}
