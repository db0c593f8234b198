/*
 * Fetches location credentials from CredentialsContentProvider through the content resolver. A
 * missing reply or an error reply becomes a VpnException.
 */
package control;

import android.content.Context;
import android.os.Bundle;

import com.anchorfree.vpnsdk.vpnservice.credentials.CredentialsContentProvider;

import errors.VpnException;

public class CredentialsSource {
    public final Context context;

    public CredentialsSource(Context context) {
        this.context = context;
    }

    public Bundle load(String country, Bundle extras) throws VpnException {
        // The provider treats any method name other than "cancel_credentials" as a new request, so
        // this starts one for the country.
        Bundle result = context.getContentResolver().call(CredentialsContentProvider.uri(context), "get_credentials", country, extras);
        if (result == null || result.containsKey("error")) {
            // A null reply gives the message "No credentials". Otherwise the provider's error text
            // becomes the message.
            throw new VpnException(result == null ? "No credentials" : result.getString("error"));
        }
        return result;
    }
}
