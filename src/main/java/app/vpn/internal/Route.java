/*
 * A parcelable route made of an address string and an integer mask. Two routes are equal when both
 * the mask and the route string match. Writing and reading a Parcel use the same order: string
 * first, then int.
 */
package app.vpn.internal;

import android.os.Parcel;
import android.os.Parcelable;

import util.StringBuilders;

public class Route implements Parcelable {
    public final String route;
    public final int mask;

    public Route(Parcel parcel) {
        String routeTo = parcel.readString();
        route = routeTo;
        // The read order must match writeToParcel, or the mask would be read from the wrong field.
        mask = parcel.readInt();
    }

    public Route(String route, int mask) {
        this.route = route;
        this.mask = mask;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || Route.class != o.getClass()) {
            return false;
        }
        Route route2 = (Route) o;
        if (mask != route2.mask) {
            return false;
        }
        // The mask is compared first, which is the cheaper check, and then the route strings.
        return route.equals(route2.route);
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals. With a route hash of h and a mask of 24, the result
        // is h*31+24.
        return (route.hashCode() * 31) + mask;
    }

    @Override
    public String toString() {
        StringBuilder builder = StringBuilders.of("Route{route='");
        StringBuilders.appendAll(builder, route, '\'', ", mask=");
        builder.append(mask);
        builder.append('}');
        return builder.toString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(route);
        out.writeInt(mask);
    }

    public static final Creator<Route> CREATOR = new Creator<Route>() {
        @Override
        public Route createFromParcel(Parcel in) {
            return new Route(in);
        }

        @Override
        public Route[] newArray(int size) {
            return new Route[size];
        }
    };
}
