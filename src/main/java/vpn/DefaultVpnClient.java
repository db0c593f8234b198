/*
 * The client side of the VPN service. The first call binds AFVpnService and caches the binding as
 * a task, and every later call chains onto that task. Commands and listener changes go through
 * run, which calls the binder once it is ready. Queries go through deliver, which chains the task
 * the binder returns and reports its result or error to a SessionCallback on the UI thread. Calls
 * made before the service connects wait for the binding instead of failing.
 */
package vpn;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.ParcelFileDescriptor;

import com.anchorfree.sdk.SessionConfig;
import com.anchorfree.vpnsdk.vpnservice.AFVpnService;

import java.util.function.Consumer;
import java.util.function.Function;

import app.vpn.internal.ErrorListener;
import app.vpn.internal.RemoteCallback;
import app.vpn.internal.ServiceListener;
import app.vpn.internal.StatsListener;
import app.vpn.internal.VpnComponents;
import app.vpn.internal.VpnState;
import bolts.Task;
import bolts.TaskCompletionSource;
import callbacks.SessionCallback;
import callbacks.StateCallback;
import errors.VpnException;

/**
 * The app's client of the VPN service: binds on first use and answers on the main thread.
 */
public class DefaultVpnClient implements VpnClient {
    public final Context context;
    /**
     * Created on first use and never reset, so all calls share one binding. Its task completes
     * when onServiceConnected fires.
     */
    public TaskCompletionSource<VpnComponents> service;

    public DefaultVpnClient(Context context) {
        this.context = context;
    }

    /**
     * synchronized, so concurrent first calls create one source and bind only once.
     */
    public synchronized Task<VpnComponents> service() {
        if (service == null) {
            service = new TaskCompletionSource<>();
            context.bindService(new Intent(context, AFVpnService.class), new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder binder) {
                    // The cast works because onBind hands in-app clients the VpnComponents object
                    // itself.
                    service.trySetResult((VpnComponents) binder);
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                }
            }, Context.BIND_AUTO_CREATE);
        }
        return service.getTask();
    }

    public void run(Consumer<VpnComponents> call) {
        // Without an executor, Bolts runs the call on the thread that completes the binding, or on
        // the caller's thread if already bound. If the binding task faults, call is not run.
        service().onSuccess(task -> {
            call.accept(task.getResult());
            return null;
        });
    }

    public <T> void deliver(Function<VpnComponents, Task> call, SessionCallback<T> callback) {
        // onSuccessTask waits for the binder's own task. continueWith then runs on the UI thread
        // whether that task faulted or not.
        service().onSuccessTask(task -> call.apply(task.getResult())).continueWith(task -> {
            if (task.isFaulted()) {
                // VpnException.cast wraps any throwable, so callbacks only ever see VpnException.
                callback.onError(VpnException.cast(task.getError()));
            } else {
                // This cast is unchecked, so T must match what the binder method's task yields,
                // for example VpnState for getState. A cancelled task is not faulted and lands
                // here with a null result.
                callback.onSuccess((T) task.getResult());
            }
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    public void start(SessionConfig config, StateCallback callback) {
        // The StateCallback is wrapped in RemoteCallback and handed to the binder. Nothing comes
        // back to run, so results arrive only through that callback.
        run(binder -> binder.start(config, new RemoteCallback(callback)));
    }

    public void stop(String reason, StateCallback callback) {
        run(binder -> binder.stop(reason, new RemoteCallback(callback)));
    }

    public void updateConfig(SessionConfig config, StateCallback callback) {
        run(binder -> binder.updateConfig(config, new RemoteCallback(callback)));
    }

    @Override
    public void getState(SessionCallback<VpnState> callback) {
        deliver(VpnComponents::getState, callback);
    }

    public void getSessionInfo(SessionCallback<SessionInfo> callback) {
        deliver(VpnComponents::getSessionInfo, callback);
    }

    public void getValue(String key, SessionCallback<String> callback) {
        deliver(binder -> binder.getValue(key), callback);
    }

    public void protect(ParcelFileDescriptor socket, SessionCallback<Boolean> callback) {
        deliver(binder -> binder.protect(socket), callback);
    }

    public void getCacheDir(SessionCallback<String> callback) {
        deliver(VpnComponents::getCacheDir, callback);
    }

    public void addStateListener(ErrorListener listener) {
        // Listener changes also go through run, so one made before binding takes effect once the
        // service connects.
        run(binder -> binder.addStateListener(listener));
    }

    public void removeStateListener(ErrorListener listener) {
        run(binder -> binder.removeStateListener(listener));
    }

    public void addTrafficListener(StatsListener listener) {
        run(binder -> binder.addStatsListener(listener));
    }

    public void removeTrafficListener(StatsListener listener) {
        run(binder -> binder.removeStatsListener(listener));
    }

    public void addServiceListener(ServiceListener listener) {
        run(binder -> binder.addServiceListener(listener));
    }

    public void removeServiceListener(ServiceListener listener) {
        run(binder -> binder.removeServiceListener(listener));
    }
}
