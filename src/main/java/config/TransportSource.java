package config;

import android.content.Context;

import java.util.concurrent.Executor;

/**
 * The transports the app ships, listed in its raw resource "transports".
 */
public class TransportSource {
    public final Context context;
    public final Executor executor;

    public TransportSource(Context context, Executor executor) {
        this.context = context;
        this.executor = executor;
    }
}
