/*
 * Serves credential requests through ContentProvider.call. Any method other than
 * "cancel_credentials" asks Backend for the credentials of location arg. It returns the resulting
 * Bundle, or a Bundle holding only an "error" string. The cancellation source lives in a field
 * that each request replaces, so a cancel call reaches the request started last. The query,
 * insert, update, delete and type operations do nothing.
 */
package com.anchorfree.vpnsdk.vpnservice.credentials;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import bolts.CancellationTokenSource;
import errors.VpnException;
import backend.Backend;

/**
 * Hands the VPN service the backend's credentials for a location; "cancel_credentials" cancels
 * the request under way.
 */
public class CredentialsContentProvider extends ContentProvider {
    public CancellationTokenSource request = new CancellationTokenSource();

    public static Uri uri(Context context) {
        return Uri.parse("content://" + context.getPackageName() + ".credentials");
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if ("cancel_credentials".equals(method)) {
            request.cancel();
            return null;
        }
        // Each request gets a fresh source, so a cancel issued before this call does not stop it.
        request = new CancellationTokenSource();
        Bundle result = new Bundle();
        try {
            result = new Backend(getContext()).credentials(arg, request.getToken());
        } catch (VpnException e) {
            // On failure, result is still the empty Bundle made above, so callers find only the
            // "error" key. CredentialsSource.load checks for that key.
            result.putString("error", e.getMessage());
        }
        return result;
    }

    @Override
    public boolean onCreate() {
        // There is nothing to set up, and returning true reports the provider as loaded.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
