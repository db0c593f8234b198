/*
 * Holds an Android Context for transport code, plus one shared logger tagged "TransportContext".
 */
package transport;

import android.content.Context;

import logging.Logger;

public class TransportContext {
    public static final Logger logger = new Logger("TransportContext");

    public final Context context;

    public TransportContext(Context context) {
        this.context = context;
    }
}
