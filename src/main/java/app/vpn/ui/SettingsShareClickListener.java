/*
 * Shares the app. It decodes the banner drawable, keeps a PNG copy of it in a ".temp" folder under
 * the external cache directory, and exposes that file through FileProvider with the authority
 * package name plus ".provider". It then opens a chooser for an ACTION_SEND intent that carries
 * the image and a text with the store link. The PNG is written only when the file is missing;
 * later clicks reuse it.
 */
package app.vpn.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.turbofast.vpnunlimitedproxy.R;
import com.turbofast.vpnunlimitedproxy.VPN_Activity.VPN_Setting_Activity;

import java.io.File;
import java.io.FileOutputStream;

import text.Strings;

public final class SettingsShareClickListener implements View.OnClickListener
{
    public final VPN_Setting_Activity activity;

    public SettingsShareClickListener(VPN_Setting_Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        // The banner is decoded on every click, although only the branch that writes the file uses
        // the bitmap.
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.banner);
        String temp_path = activity.getExternalCacheDir() + "/.temp";
        String Name = Strings.concat(temp_path, "/temp.png");
        File Dir = new File(temp_path);
        File File_Path = new File(Name);

        if (!Dir.exists())
        {
            // mkdirs also creates any missing parent folders.
            Dir.mkdir();
            Dir.mkdirs();
        }
        Intent intent1;
        Uri contentUri;
        // The banner image is written once and reused on later shares
        if (File_Path.exists())
        {
            // getUriForFile throws IllegalArgumentException if the file is not under a path
            // configured for that provider authority.
            contentUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", File_Path);
            intent1 = new Intent("android.intent.action.SEND");
            // FLAG_ACTIVITY_NEW_TASK is set on the inner share intent, not on the chooser that
            // wraps it.
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent1.putExtra("android.intent.extra.TEXT", "Check Out This Amazing App At : \n" +
                    "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
            intent1.putExtra("android.intent.extra.STREAM", contentUri);
            intent1.setType("image/*");
            activity.startActivity(Intent.createChooser(intent1, "Share with"));
        }
        else
        {
            // Try-with-resources closes the stream even if compression fails. Failures are only
            // logged, and sharing goes on with whatever file exists.
            try (FileOutputStream fos = new FileOutputStream(File_Path))
            {
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            // The URI is taken only after the write, so it points at the newly created file.
            contentUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", File_Path);

            Intent intent = new Intent("android.intent.action.SEND");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("android.intent.extra.TEXT", "Check Out This Amazing App At : \n" +
                    "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
            intent.putExtra("android.intent.extra.STREAM", contentUri);
            intent.setType("image/*");
            activity.startActivity(Intent.createChooser(intent, "Share with"));
        }
    }

}
