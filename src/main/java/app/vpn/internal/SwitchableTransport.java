/*
 * Transport that forwards each call to one concrete transport chosen at runtime, creating each by
 * reflection from a descriptor's factory class name and caching it by name. start picks the
 * transport from a JSON descriptor in the config extras, while onRestoreState picks it by matching
 * the saved session's transport name against the list fetched from the transport source. Until a
 * transport is selected, or when creation fails, calls do nothing or return empty defaults, and
 * start throws InvalidTransportException.
 */
package app.vpn.internal;

import android.os.Bundle;

import com.anchorfree.sdk.exceptions.InvalidTransportException;

import config.TransportDescriptor;
import config.TransportListFetch;
import config.TransportRegistry;
import config.TransportSelection;
import config.TransportSource;

import errors.VpnException;

import config.VpnConfig;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import logging.Logger;

import network.EventSink;
import servers.Server;

import bolts.Task;

import scheduling.TaskExecutor;

import transport.TransportContext;
import transport.TransportFactory;

public class SwitchableTransport extends BaseVpnTransport {
  public static final Logger logger = new Logger("SwitchableTransport");

  public final TransportContext transportContext;
  public TransportRegistry registry;
  public final TaskExecutor executor;
  public final TransportSource transportSource;
  public final EventSink eventSink;
  public final EventSink statusSink;

  /**
   * Null until selectTransport succeeds; every delegating method checks it first.
   */
  public BaseVpnTransport current = null;
  /**
   * Keyed by descriptor name, so reselecting a name reuses the same instance; failed creations are
   * not stored and are tried again on the next selection.
   */
  public Map<String, BaseVpnTransport> transportsByName = new HashMap<>();

  @Override public void addListener(TransportListener listener) {
    // Listeners added while nothing is selected are dropped, and a listener stays with the
    // transport that was current when it was added.
    if (current != null) {
      current.addListener(listener);
    }
  }

  @Override public void configure(VpnConfig config) {
    if (current != null) {
      current.configure(config);
    }
  }

  @Override public ConnectionInfo getConfig() {
    return current != null ? current.getConfig() : ConnectionInfo.empty();
  }

  /**
   * 0 is returned for every key when nothing is selected.
   */
  @Override public int getValueFor(String key) {
    return current != null ? current.getValueFor(key) : 0;
  }

  @Override public int getVersion() {
    return current != null ? current.getVersion() : 0;
  }

  @Override public String getName() {
    return current != null ? current.getName() : "";
  }

  @Override public List<Server> getServerList() {
    return current != null ? current.getServerList() : Collections.<Server>emptyList();
  }

  @Override public boolean isAvailable() {
    return current != null && current.isAvailable();
  }

  @Override public void onCommand(int what, Bundle data) {
    if (current != null) {
      current.onCommand(what, data);
    }
  }

  @Override public void onReset() {
    if (current != null) {
      current.onReset();
    }
  }

  @Override public void onEvent(String eventName, String data) {
    if (current != null) {
      current.onEvent(eventName, data);
    }
  }

  @Override public void onRestoreState(Bundle extras) {
    try {
      // Any exception from here down, including from the wait or the nested restore, is caught and
      // only logged.
      TransportSelection select = registry.readSelection(extras);
      Task listTask = Task.call(new TransportListFetch(transportSource), transportSource.executor);
      // Blocks the calling thread until the list fetch on the source's executor completes.
      listTask.waitForCompletion();
      List<TransportDescriptor> list = (List<TransportDescriptor>) listTask.getResult();
      if (list != null) {
        for (TransportDescriptor transport : list) {
          // Matches against the transport named in the saved session config; only the first match
          // is used, and with no match current stays as it was.
          if (transport.getName().equals(select.getSessionConfig().getTransport())) {
            selectTransport(transport);
            // Needed because selectTransport leaves current null when creation fails.
            if (current != null) {
              current.onRestoreState(extras);
            }
            break;
          }
        }
      }
    } catch (Throwable e) {
      logger.error(e, "");
    }
  }

  @Override public void removeListener(TransportListener listener) {
    if (current != null) {
      current.removeListener(listener);
    }
  }

  @Override public void restart() {
    if (current != null) {
      current.restart();
    }
  }

  @Override public void start(VpnConfig config, TransportRequest request)
      throws InvalidTransportException, VpnException {
    // The descriptor arrives as JSON under the extra:transportid key; if it cannot be created,
    // current ends up null and start throws.
    selectTransport(registry.json.fromJson(config.extras.getString("extra:transportid"),
        TransportDescriptor.class));
    if (current != null) {
      current.start(config, request);
    } else {
      throw new InvalidTransportException();
    }
  }

  @Override public void stop() {
    if (current != null) {
      current.stop();
    }
  }

  public final void selectTransport(TransportDescriptor transport) {
    // Assigned before the null check, so a cache miss followed by a failed creation leaves current
    // null rather than the previous transport.
    current = transportsByName.get(transport.getName());
    if (current == null) {
      String className = transport.getFactorySpec().getClassName();
      BaseVpnTransport created;
      try {
        // The factory class needs a public no-arg constructor; the new transport gets the
        // context's Android context, the shared executor and both event sinks.
        created = ((TransportFactory) Class.forName(className).getConstructor().newInstance())
            .create(transportContext.context, executor, eventSink, statusSink);
      } catch (Throwable e) {
        // Any reflection or factory error is logged and handled as no transport.
        TransportContext.logger.error(e, "");
        created = null;
      }
      current = created;
      if (created != null) {
        transportsByName.put(transport.getName(), current);
      }
    }
  }

  public SwitchableTransport(TransportContext transportContext, TransportRegistry registry,
      TransportSource transportSource, TaskExecutor executor, EventSink eventSink,
      EventSink statusSink) {
    this.transportContext = transportContext;
    this.registry = registry;
    this.executor = executor;
    this.transportSource = transportSource;
    this.eventSink = eventSink;
    this.statusSink = statusSink;
  }
}
