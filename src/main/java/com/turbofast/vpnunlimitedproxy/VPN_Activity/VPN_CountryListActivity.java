/*
 * Shows the backend's country codes as English country names and returns the picked code and name
 * to the caller as the activity result. The activity is itself the callback for the country
 * request. onSuccess fills the list and sets up click handling, and onError only shows a toast.
 */
package com.turbofast.vpnunlimitedproxy.VPN_Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.turbofast.vpnunlimitedproxy.R;
import com.turbofast.vpnunlimitedproxy.VPN_MyApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.vpn.ui.CountryListBackClickListener;
import callbacks.SessionCallback;
import errors.VpnException;

public class VPN_CountryListActivity extends Activity implements SessionCallback<List<String>> {
    public ListView countryList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_list);
        countryList = findViewById(R.id.country_list);
        findViewById(R.id.back_button).setOnClickListener(new CountryListBackClickListener(this));
        // The list stays empty until the backend answers through onSuccess or onError.
        VPN_MyApplication.sdk.backend().countries(this);
    }

    @Override
    public void onSuccess(List<String> codes) {
        List<String> names = new ArrayList<>();
        for (String code : codes) {
            // An empty language with the code as the region yields the English country name, for
            // example "DE" gives "Germany". A code with no known name falls back to the code
            // itself.
            names.add(new Locale("", code).getDisplayCountry(Locale.ENGLISH));
        }
        countryList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        countryList.setOnItemClickListener((parent, view, position, id) -> {
            // codes and names share positions, so the clicked position selects both the code and
            // its name.
            setResult(RESULT_OK, new Intent().putExtra("country_code", codes.get(position))
                    .putExtra("country_name", names.get(position)));
            finish();
        });
    }

    @Override
    public void onError(VpnException error) {
        // The error shows briefly, and the activity stays open with an empty list.
        Toast.makeText(this, error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
