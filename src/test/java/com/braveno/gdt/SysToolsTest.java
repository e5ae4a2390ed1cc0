/*
 * Checks SysTools' static helpers against Robolectric's shadowed services after a plain launch:
 * app lookup and start, APK install intents, the clipboard, toasts, storage paths, device and
 * phone ids, SIM slots and vibration. Each test sets up the shadow first and then calls the
 * helper, so the helpers must read the services at call time.
 */
package com.braveno.gdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SysToolsTest extends AppRun {
    @Before
    public void start() {
        launch();
    }

    @Test
    public void checksAndStartsInstalledApps() {
        assertTrue(SysTools.checkAppInstalled(app.getPackageName()));
        // Unknown, empty and null package names all give false rather than throwing.
        assertFalse(SysTools.checkAppInstalled("com.example.absent"));
        assertFalse(SysTools.checkAppInstalled(""));
        assertFalse(SysTools.checkAppInstalled(null));

        // Starting an installed app launches its launcher activity, while an unknown package
        // starts nothing.
        SysTools.startApp(app.getPackageName());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.hasCategory(Intent.CATEGORY_LAUNCHER));
        SysTools.startApp("com.example.absent");
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void installApkOpensTheInstallerOrToastsAMissingFile() throws Exception {
        // A missing file gives a toast naming the path and starts nothing.
        SysTools.installapk("/no/such.apk");
        assertEquals("安装文件不存在: /no/such.apk", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        // A one-byte file is enough. The installer intent carries a content URI under the
        // fileprovider authority, with the file's absolute path as its path, and grants read
        // permission.
        File apk = new File(app.getCacheDir(), "game.apk");
        Files.write(apk.toPath(), new byte[] {1});
        SysTools.installapk(apk.getPath());
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
        assertEquals("com.braveno.gdt.fileprovider", install.getData().getAuthority());
        assertEquals(apk.getAbsolutePath(), install.getData().getPath());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void clipboardRoundTripAndToast() {
        // An empty clipboard reads as an empty string.
        assertEquals("", SysTools.getValueFromClp());
        SysTools.cpy2clp("邀请码 42");
        assertEquals("邀请码 42", SysTools.getValueFromClp());

        SysTools.showToast("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void storageAndDeviceInfo() {
        // With external storage removed the public directory is an empty string; once storage is
        // mounted, the Downloads path ends in /Download.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        assertEquals("", SysTools.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertTrue(SysTools.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).endsWith("/Download"));
        assertEquals(Environment.getDownloadCacheDirectory().getAbsolutePath(), SysTools.getDownloadCacheDirectory());

        // getUserAgent reads the http.agent property and is empty while it is unset. The property
        // is cleared afterwards, since system properties outlive the test.
        assertEquals("", SysTools.getUserAgent());
        System.setProperty("http.agent", "Dalvik/2.1.0");
        try {
            assertEquals("Dalvik/2.1.0", SysTools.getUserAgent());
        } finally {
            System.clearProperty("http.agent");
        }
        assertEquals(Build.VERSION.RELEASE, SysTools.getOSVersion());
        assertEquals(Build.MODEL, SysTools.getOSBrand());
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        assertEquals("a1b2c3", SysTools.getAndroidId());
        // The MAC is checked only for its shape: six upper-case hex pairs joined by colons.
        assertTrue(SysTools.getMAC().matches("([0-9A-F]{2}:){5}[0-9A-F]{2}"));
    }

    @Test
    public void phoneIdsNeedThePhoneStatePermission() {
        ShadowTelephonyManager phone = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
        phone.setImei("860000000000001");
        phone.setImei(1, "860000000000002");
        phone.setMeid("A0000000000001");
        // Without the privileged phone-state permission every id reads as empty, even though the
        // shadow holds values. Once the permission is granted, the stored MEID and IMEIs come
        // back, with slot 1 giving its own IMEI.
        assertEquals("", SysTools.getMeId());
        assertEquals("", SysTools.getDeviceId());
        assertEquals("", SysTools.getDeviceId(1));

        shadowOf(app.getApplication()).grantPermissions("android.permission.READ_PRIVILEGED_PHONE_STATE");
        assertEquals("A0000000000001", SysTools.getMeId());
        assertEquals("860000000000001", SysTools.getDeviceId());
        assertEquals("860000000000002", SysTools.getDeviceId(1));
    }

    @Test
    public void simSlotsAndVibration() {
        ShadowTelephonyManager phone = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
        // Two phone slots count as dual SIM and one does not; the SIM state of a given slot is
        // passed straight through.
        phone.setPhoneCount(1);
        assertFalse(SysTools.checkIsDoubleTelephone());
        phone.setPhoneCount(2);
        assertTrue(SysTools.checkIsDoubleTelephone());
        phone.setSimState(1, TelephonyManager.SIM_STATE_READY);
        assertEquals(TelephonyManager.SIM_STATE_READY, SysTools.getSimState(1));

        // vibrate runs the vibrator for the given 300 ms.
        SysTools.vibrate(300);
        ShadowVibrator vibrator = shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE));
        assertTrue(vibrator.isVibrating());
        assertEquals(300, vibrator.getMilliseconds());
    }
}
