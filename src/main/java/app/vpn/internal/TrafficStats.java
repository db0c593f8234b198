/*
 * Immutable pair of byte counters that can travel through a Parcel, for example as the data passed
 * to notifyBroadcast.
 */
package app.vpn.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class TrafficStats implements Parcelable {
    public static final Parcelable.Creator<TrafficStats> CREATOR;

    public final long bytesRx;
    public final long bytesTx;
    
   
    /**
     * Arguments come tx first, matching notifyTrafficUpdate, even though the fields are declared
     * rx first; swapping them silently swaps the counters.
     */
    public TrafficStats(long bytesTx, long bytesRx) {
        this.bytesRx = bytesRx;
        this.bytesTx = bytesTx;
    }
    
    public TrafficStats(Parcel parcel) {
        this.bytesRx = parcel.readLong();
        this.bytesTx = parcel.readLong();
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("TrafficStats{bytesRx=");
        builder.append(this.bytesRx);
        builder.append(", bytesTx=");
        builder.append(this.bytesTx);
        builder.append('}');
        return builder.toString();
    }
    
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Writes rx before tx; the Parcel constructor reads in this same order, and changing one
        // without the other swaps the values.
        parcel.writeLong(this.bytesRx);
        parcel.writeLong(this.bytesTx);
    }
    
    static {
        // CREATOR lets Android rebuild instances from a Parcel and allocate typed arrays of them.
        CREATOR = new Creator() {
            @Override
            public Object createFromParcel(Parcel parcel) {
                return new TrafficStats(parcel);
            }
            
            @Override
            public Object[] newArray(int size) {
                return new TrafficStats[size];
            }
        };
    }
}
