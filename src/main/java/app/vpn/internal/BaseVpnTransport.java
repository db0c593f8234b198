/*
 * Defines the base every VPN transport extends: subclasses must supply start, stop, getConfig and
 * getName. The optional hooks here either do nothing, return a default, or throw
 * UnsupportedOperationException until a subclass overrides them. Observers join through
 * addListener and leave through removeListener. The notify methods pass each connecting, status,
 * traffic or broadcast event to every registered listener, in registration order, on the calling
 * thread.
 */
package app.vpn.internal;

import android.os.Bundle;
import android.os.Parcelable;

import com.anchorfree.sdk.exceptions.InvalidTransportException;

import config.VpnConfig;

import errors.VpnException;
import core.TransportStatus;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import servers.Server;

public abstract class BaseVpnTransport {
    /**
     * Copy-on-write list, so each notify loop walks a snapshot and a listener may add or remove
     * listeners during a callback without a ConcurrentModificationException; a listener removed
     * mid-dispatch still gets the event in progress.
     */
    public List<TransportListener> listeners = new CopyOnWriteArrayList();
    
    public int getValueFor(String key) {
        throw new UnsupportedOperationException();
    }
    
    public int getVersion() {
        throw new UnsupportedOperationException();
    }
    
    public void onCommand(int command, Bundle params) {
        throw new UnsupportedOperationException();
    }
    
    public void onEvent(String name, String value) {
    }
    
    public void onReset() {
    }
    
    public void onRestoreState(Bundle state) {
    }
    
    public void addListener(TransportListener listener) {
        // The list accepts duplicates, so adding the same listener twice makes it receive every
        // event twice, and one removeListener call drops only one occurrence.
        this.listeners.add(listener);
    }
    
    public void configure(VpnConfig config) {
        throw new UnsupportedOperationException();
    }
    
    public abstract ConnectionInfo getConfig();
    
    public abstract String getName();
    
    public List<Server> getServerList() {
        return Collections.emptyList();
    }
    
    public boolean isAvailable() {
        return true;
    }
    
    /**
     * If a listener throws, the exception leaves this loop and the listeners after it miss the
     * event; the same holds for the other notify methods.
     */
    public void notifyConnecting() {
        Iterator iterator = this.listeners.iterator();
        
        while(iterator.hasNext()) {
            ((TransportListener)iterator.next()).onConnecting();
        }
        
    }
    
    public final void notifyStatus(TransportStatus status) {
        Iterator iterator = this.listeners.iterator();
        
        while(iterator.hasNext()) {
            ((TransportListener)iterator.next()).onStatus(status);
        }
        
    }
    
    public final void notifyTrafficUpdate(long bytesTx, long bytesRx) {
        Iterator iterator = this.listeners.iterator();
        
        while(iterator.hasNext()) {
            ((TransportListener)iterator.next()).onTrafficUpdate(bytesTx, bytesRx);
        }
        
    }
    
    public final void notifyBroadcast(Parcelable data) {
        Iterator iterator = this.listeners.iterator();
        
        while(iterator.hasNext()) {
            ((TransportListener)iterator.next()).onBroadcast(data);
        }
        
    }
    
    public void removeListener(TransportListener listener) {
        this.listeners.remove(listener);
    }
    
    public void restart() {
        throw new UnsupportedOperationException();
    }
    
    public abstract void start(VpnConfig config, TransportRequest request) throws InvalidTransportException, VpnException;
    
    public abstract void stop();
}
