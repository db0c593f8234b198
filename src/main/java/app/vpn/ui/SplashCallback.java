/*
 * Handles the result of the anonymous login started by SplashLoginTask. On success it resets
 * RetryCounter.count and, 100 ms later, moves to the main screen through SplashRedirectTask. The
 * first failure restarts the splash activity, and later failures show the error message in a
 * toast.
 */
package app.vpn.ui;

import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import com.turbofast.vpnunlimitedproxy.VPN_Activity.VPN_SplashActivity;

import account.User;
import callbacks.SessionCallback;
import errors.VpnException;
import retry.RetryCounter;

public class SplashCallback implements SessionCallback<User>
{
    public final VPN_SplashActivity activity;

    public SplashCallback(VPN_SplashActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(User result)
    {
        // Resetting the counter to 0 gives the next launch its one restart attempt again.
        RetryCounter.count = 0;
        // The no-argument Handler binds to the calling thread's Looper, so this callback must
        // arrive on a thread that has one.
        new Handler().postDelayed(new SplashRedirectTask(this), 100L);
    }

    @Override
    public void onError(VpnException error)
    {
        // Restart the splash screen once before reporting the error
        if (RetryCounter.count == 0)
        {
            // The count goes from 0 to 1, so a second failure takes the toast branch instead of
            // restarting again.
            RetryCounter.count += 1;
            activity.startActivity(new Intent(activity, VPN_SplashActivity.class));
            activity.finish();
        }
        else
        {
            Toast.makeText(activity, error.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
