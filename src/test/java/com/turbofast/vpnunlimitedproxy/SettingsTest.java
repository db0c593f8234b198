/*
 * Tests the settings screen reached from main. Back closes it. Email goes to a mail compose
 * activity or toasts that none is found. Privacy, terms and rate open their pages. Share writes a
 * banner image once under the external cache and shares it through a content provider. Main's
 * error dialog closes with its button. click() presses a view and takes the next started activity,
 * so each check sees only the intent that click produced.
 */
package com.turbofast.vpnunlimitedproxy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.turbofast.vpnunlimitedproxy.VPN_Activity.VPN_MainActivity;
import com.turbofast.vpnunlimitedproxy.VPN_Activity.VPN_Setting_Activity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    public final AppHost host = new AppHost();

    /**
     * Opens settings through the main screen's button and builds the activity that button starts.
     */
    public VPN_Setting_Activity settings() {
        host.main().findViewById(R.id.settings_button).performClick();
        return host.launch(VPN_Setting_Activity.class);
    }

    public Intent click(VPN_Setting_Activity settings, int id) {
        settings.findViewById(id).performClick();
        // Takes and removes the next started intent, or gives null if the click started nothing.
        return shadowOf(host.app).getNextStartedActivity();
    }

    @Test
    public void opensOnTopAndBackReturns() {
        VPN_Setting_Activity settings = settings();
        settings.findViewById(R.id.back_button).performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void emailGoesToGmailOrSaysItIsMissing() throws Exception {
        VPN_Setting_Activity settings = settings();
        // Makes Robolectric refuse intents with no matching activity, so the branch for a missing
        // mail app runs.
        shadowOf(host.app).checkActivities(true);
        click(settings, R.id.email_button);
        assertEquals("Gmail app not found on this device", AppHost.toast());
        ComponentName gmail = new ComponentName("com.google.android.gm", "com.google.android.gm.Compose");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType("*/*");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // Registers a compose activity that accepts ACTION_SEND of any type in the default
        // category, so the second click resolves.
        shadowOf(host.app.getPackageManager()).addActivityIfNotPresent(gmail);
        shadowOf(host.app.getPackageManager()).addIntentFilterForActivity(gmail, filter);
        Intent email = click(settings, R.id.email_button);
        // The subject and recipient are set as fixed extras.
        assertEquals("VPN - Android", email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertArrayEquals(new String[]{"support@developer.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    @Test
    public void privacyTermsAndRateOpenTheirPages() {
        VPN_Setting_Activity settings = settings();
        assertEquals(Uri.parse("https://developer.example/privacy"), click(settings, R.id.privacy_button).getData());
        assertEquals(Uri.parse("https://developer.example/terms"), click(settings, R.id.terms_button).getData());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.turbofast.vpnunlimitedproxy"),
                click(settings, R.id.rate_button).getData());
    }

    @Test
    public void shareWritesTheBannerOnceAndSharesIt() throws Exception {
        VPN_Setting_Activity settings = settings();
        // The share intent is wrapped, and the actual send intent is carried in EXTRA_INTENT.
        Intent share = click(settings, R.id.share_button).getParcelableExtra(Intent.EXTRA_INTENT);
        File banner = new File(settings.getExternalCacheDir(), ".temp/temp.png");
        // The first share writes a non-empty banner file.
        assertTrue(banner.length() > 0);
        assertEquals("image/*", share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.turbofast.vpnunlimitedproxy.provider", stream.getAuthority());
        // Overwriting the banner with one byte shows whether a second share reuses the existing
        // file instead of rewriting it.
        Files.write(banner.toPath(), new byte[]{1});
        // The same content URI is shared both times.
        assertEquals(stream, click(settings, R.id.share_button).<Intent>getParcelableExtra(Intent.EXTRA_INTENT)
                .getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(1, banner.length());
    }

    @Test
    public void errorDialogClosesWithItsButton() {
        VPN_MainActivity main = host.main();
        // With the backend offline, the connect click leads to the error dialog.
        Backend.online = false;
        main.findViewById(R.id.connect_button).performClick();
        host.await(() -> main.dialog != null && main.dialog.isShowing());
        // It must be the latest dialog shown.
        assertEquals(main.dialog, ShadowDialog.getLatestDialog());
        main.dialog.findViewById(R.id.dialog_close).performClick();
        assertTrue(!main.dialog.isShowing());
    }
}
