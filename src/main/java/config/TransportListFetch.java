/*
 * Reads the app's raw resource named "transports" as UTF-8 JSON and parses it with Gson into a
 * list of transport descriptors, using the context held by TransportSource.
 */
package config;

import android.content.res.Resources;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.List;
import java.util.concurrent.Callable;

public class TransportListFetch implements Callable<List<TransportDescriptor>> {
    public final TransportSource source;

    public TransportListFetch(TransportSource source) {
        this.source = source;
    }

    @Override
    public List<TransportDescriptor> call() throws Exception {
        Resources resources = source.context.getResources();
        // The resource is looked up by name at run time. If it is missing, the id is 0 and
        // openRawResource throws to the caller of call.
        int id = resources.getIdentifier("transports", "raw", source.context.getPackageName());
        // try-with-resources closes the reader and its stream even when parsing fails.
        try (Reader reader = new InputStreamReader(resources.openRawResource(id), "UTF-8")) {
            return new Gson().fromJson(reader, new TypeToken<List<TransportDescriptor>>() { }.getType());
        }
    }
}
