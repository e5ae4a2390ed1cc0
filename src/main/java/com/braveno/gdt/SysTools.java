/*
 * Static helpers for package checks and launching, APK install, clipboard access, toasts, storage
 * paths, OS and device strings, SIM and telephony identifiers, vibration and the Wi-Fi MAC
 * address. init stores the activity and clipboard manager in static fields that the helpers read,
 * so it must run before them. The identifier getters first check a phone-state permission, then
 * choose an API by Build.VERSION.SDK_INT, usually ending with an empty string when the permission
 * is missing or the lookup throws. The MAC lookup picks one of three strategies by version, each
 * falling back to the placeholder address on most failures.
 */
package com.braveno.gdt;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.braveno.cyycj.service.SDKClass;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class SysTools extends SDKClass {
    /**
     * Set only by init; helpers that use it without a null check throw NullPointerException before
     * init, while installapk returns early instead.
     */
    private static AppActivity app;
    /**
     * Null before init, in which case cpy2clp does nothing and getValueFromClp returns "".
     */
    private static ClipboardManager _clipBoardMgr;
    public static boolean checkAppInstalled(String packageName){

        Log.d("systoolds", "checkAppInstalled " + packageName);

        if (packageName == null || packageName.isEmpty()) {
            return false;
        }

        PackageInfo packageInfo = null;

        try {
            // NameNotFoundException for a package that is not installed is caught and leaves
            // packageInfo null, so the method returns false.
            packageInfo = app.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (packageInfo == null) {
            return false;
        } else {
            Log.d("systoolds", "checkAppInstalled true");
            return true;
        }
    }

    public static void installapk(final String apkPath) {
        Log.d("systoolds", "进入安卓APK--installapk Path:" + apkPath);

        if (app == null) {
            return;
        }

        // Posts the work to the UI thread so the Toast and the activity start run there whatever
        // thread called this.
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                File file = new File(apkPath);
                if (!file.exists()) {
                    Toast.makeText(app,  "安装文件不存在: " + apkPath, Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    String packageName = app.getApplicationInfo().packageName;
                    Log.d("systoolds", "进入安卓APK--installapk Path:" + packageName + file);
                    // The authority must match a provider declared as "<package>.fileprovider",
                    // otherwise getUriForFile throws IllegalArgumentException.
                    Uri data = FileProvider.getUriForFile(app, packageName + ".fileprovider", file);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setDataAndType(data, "application/vnd.android.package-archive");
                    app.startActivity(intent);
                }
                else {
                    // Before API 24 the installer opens the raw path, so the file mode is set to
                    // 604, giving other users read access; a failed chmod is only logged and the
                    // install is still attempted.
                    String[] command = {"chmod", "604", apkPath};
                    try {
                        Runtime.getRuntime().exec(command);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.parse("file://" + apkPath),"application/vnd.android.package-archive");
                    app.startActivity(intent);
                }
            }
        });
    }

    public static void cpy2clp(String content) {
        // The clip is built even when no manager exists and then dropped.
        ClipData clipData = ClipData.newPlainText("simple text", content);
        if (_clipBoardMgr != null) {
            _clipBoardMgr.setPrimaryClip(clipData);
        }
    }
    public static String getValueFromClp() {
        if (_clipBoardMgr == null) return "";
        if (! _clipBoardMgr.hasPrimaryClip()) return "";
        ClipData paste = _clipBoardMgr.getPrimaryClip();
        int count = paste.getItemCount();
        String content = "";
        for (int i = 0; i < count; i++) {
            ClipData.Item item = paste.getItemAt(i);
            // coerceToText also turns URI or intent items into text; all items are joined with no
            // separator, so items "ab" and "cd" give "abcd".
            CharSequence str = item.coerceToText(app);
            content += str;
        }
        return content;
    }

    public static void startApp(String packageName) {
        Log.d("startApp", packageName);
        PackageManager manager = app.getPackageManager();
        // Returns null for a package with no launch activity; then nothing is started.
        Intent i = manager.getLaunchIntentForPackage(packageName);
        if (i != null) {
            app.startActivity(i);
        }
    }

    public static void showToast(final String message) {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(app, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static String getExternalStoragePublicDirectory(String type) {
        String strPath = "";
        // Returns "" when external storage is not mounted or the directory lookup gives null; type
        // is passed straight through to Environment.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File futurePath = Environment.getExternalStoragePublicDirectory(type);
            if (futurePath != null)
                strPath = futurePath.getAbsolutePath();
        } else {
            Log.w("StorageHelper", "getExternalStoragePublicDirectory: no sdcard");
        }

        return strPath;
    }
    public static String getDownloadCacheDirectory() {
        return Environment.getDownloadCacheDirectory().getAbsolutePath();
    }

    public static String getUserAgent() {
        // The http.agent system property holds the runtime's default user agent; a missing
        // property becomes "".
        String s = System.getProperty("http.agent");
        if (s == null) {
            s = "";
        }
        Log.d("getUserAgent: ", s);
        return s;
    }

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getOSBrand() {
        // Returns Build.MODEL, the end-user model name, despite the method name.
        return Build.MODEL;
    }
    public  static String getAndroidId() {
        String mAndroidId = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A missing Settings value becomes "" so callers never get null.
        if(mAndroidId==null){
            mAndroidId="";
        }
        return mAndroidId;
    }

    public static String getMeId() {
        String m_strMeId = "";
        Log.d( "getOSVersion: ", SysTools.getOSVersion());
        Log.d( "getOSBrand: ", SysTools.getOSBrand());

        // Up to API 28 READ_PHONE_STATE is required; from API 29 the privileged phone-state
        // permission is checked instead, which ordinary apps cannot hold, so "" is usually
        // returned there.
        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.P){
            if(ActivityCompat.checkSelfPermission( app, Manifest.permission.READ_PHONE_STATE ) != PackageManager.PERMISSION_GRANTED){
                return "";
            }
        } else {
            if(ActivityCompat.checkSelfPermission( app, "android.permission.READ_PRIVILEGED_PHONE_STATE") != PackageManager.PERMISSION_GRANTED){
                return "";
            }
        }

        try {
            TelephonyManager telephonyManager = (TelephonyManager)app.getSystemService(Context.TELEPHONY_SERVICE);
            // Below API 23 getDeviceId is used, from 23 to 25 the hidden SystemProperties key
            // ril.cdma.meid is read by reflection, and from 26 TelephonyManager.getMeid is called
            // by reflection.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
                m_strMeId = telephonyManager.getDeviceId();
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O){
                try{
                    ClassLoader cl = app.getClassLoader();
                    Class<?> SystemProperties = cl.loadClass("android.os.SystemProperties");
                    Method get = SystemProperties.getMethod("get", String.class, String.class);
                    // get is static, so the object argument is ignored; the second argument makes
                    // a missing property yield "".
                    m_strMeId = (String) get.invoke(SystemProperties, "ril.cdma.meid", "");
                }
                catch (Exception ex){
                    ex.printStackTrace();
                }
            } else {
                Class<?> telClass = telephonyManager.getClass();
                Method m = telClass.getMethod("getMeid");
                // A missing method or a SecurityException is caught by the outer handler and
                // leaves m_strMeId as "".
                m_strMeId = (String)m.invoke(telephonyManager);
            }

            Log.d("getMeId" ,m_strMeId);
        }catch (Exception ex){
            ex.printStackTrace();
        }

        return m_strMeId;
    }

    public static String getDeviceId() {
        String m_strImei = "";
        // Same permission gate as getMeId, logging which branch refused.
        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.P){
            if(ActivityCompat.checkSelfPermission( app, Manifest.permission.READ_PHONE_STATE ) != PackageManager.PERMISSION_GRANTED){

                Log.d("yndr" , "m_strImei  如果权限不允许1");
                return "";
            }
        } else {
            if(ActivityCompat.checkSelfPermission( app, "android.permission.READ_PRIVILEGED_PHONE_STATE") != PackageManager.PERMISSION_GRANTED){
                Log.d("yndr" , "m_strImei  如果权限不允许2");
                return "";
            }
        }

        try {
            TelephonyManager telephonyManager = (TelephonyManager)app.getSystemService(Context.TELEPHONY_SERVICE);
            // Below API 21 getDeviceId is used; from 21 getImei is looked up by reflection, and if
            // it is absent the NoSuchMethodException is caught and "" is returned.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
                m_strImei = telephonyManager.getDeviceId();
            } else {
                Class<?> c = telephonyManager.getClass();
                Method getImei = c.getMethod("getImei");
                m_strImei = (String)getImei.invoke(telephonyManager);
            }

            Log.d("getDeviceId" ,"m_strImei:" + m_strImei);

        }catch (Exception ex){
            ex.printStackTrace();
        }
        return m_strImei;
    }

    public static String getDeviceId(int nSlotId) {
        Log.d("getDeviceId" , nSlotId + "===>");
        String m_strImei = "";
        // Same permission gate as the no-argument overload.
        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.P){
            if(ActivityCompat.checkSelfPermission( app, Manifest.permission.READ_PHONE_STATE ) != PackageManager.PERMISSION_GRANTED){
                return "";
            }
        } else {
            if(ActivityCompat.checkSelfPermission( app, "android.permission.READ_PRIVILEGED_PHONE_STATE") != PackageManager.PERMISSION_GRANTED){
                return "";
            }
        }
        try {
            TelephonyManager telephonyManager = (TelephonyManager)app.getSystemService(Context.TELEPHONY_SERVICE);
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
                // Below API 21 the slot number is ignored and the default device ID is returned.
                m_strImei = telephonyManager.getDeviceId();
            } else {
                Class<?> c = telephonyManager.getClass();
                Method getImei = c.getMethod("getImei", int.class);
                m_strImei = (String)getImei.invoke(telephonyManager, nSlotId);
                // A null IMEI for an empty or unknown slot is turned into "".
                if (m_strImei == null) m_strImei = "";
            }


        }catch (Exception ex){
            ex.printStackTrace();
        }
        Log.d("getDeviceId" , nSlotId + " -> " + m_strImei);
        return m_strImei;
    }

    public static boolean checkIsDoubleTelephone(){
        boolean isDoubleSim;
        TelephonyManager tm = (TelephonyManager)app.getSystemService(Context.TELEPHONY_SERVICE);
        // From API 23 getPhoneCount decides directly, e.g. 2 gives true; this path returns early
        // and skips the log below.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            return tm.getPhoneCount() > 1? true : false;
        }else{
            try {
                // Below API 23 the vendor method getSimStateGemini is probed for slots 0 and 1;
                // only if both calls succeed is the phone treated as dual-SIM, and any exception
                // means single-SIM.
                Method method = TelephonyManager.class.getMethod("getSimStateGemini",
                        int.class);
                method.invoke(tm, 0);
                method.invoke(tm, 1);
                isDoubleSim = true;
            } catch (NoSuchMethodException e) {
                isDoubleSim = false;
                e.printStackTrace();
            } catch (SecurityException e) {
                isDoubleSim = false;
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                isDoubleSim = false;
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                isDoubleSim = false;
                e.printStackTrace();
            } catch (Exception e) {
                isDoubleSim = false;
                e.printStackTrace();
            }
        }

        Log.d("checkIsDoubleTelephone",  isDoubleSim?"YES":"NO");

        return isDoubleSim;
    }

    /**
     * 获取SIM卡地状态
     */
    public static int getSimState(int nSlotId) {

        Log.d("getSimState" , "entry double" + nSlotId);

        TelephonyManager manager = (TelephonyManager)app.getSystemService(Context.TELEPHONY_SERVICE);

        int simState = 0;
        // getSimState(int) exists only from API 26, so older versions ignore nSlotId and report
        // the default SIM.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            simState = manager.getSimState(nSlotId);
        } else {
            simState = manager.getSimState();
        }

        // The switch only logs; the raw TelephonyManager constant is returned, and values with no
        // case, such as SIM_STATE_PERM_DISABLED, fall through unlogged.
        switch (simState) {
            case TelephonyManager.SIM_STATE_ABSENT:
                Log.d("getSimState" , "simState:无卡");
                break;
            case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
                Log.d("getSimState", "simState:需要NetworkPIN解锁");
                break;
            case TelephonyManager.SIM_STATE_PIN_REQUIRED:
                Log.d("getSimState" , "simState:需要PIN解锁");
                break;
            case TelephonyManager.SIM_STATE_PUK_REQUIRED:
                Log.d("getSimState", "simState:需要PUK解锁");
                break;
            case TelephonyManager.SIM_STATE_READY:
                Log.d("getSimState", "simState:良好");
                break;
            case TelephonyManager.SIM_STATE_UNKNOWN:
                Log.d("getSimState", "simState:未知状态");
                break;
        }

        Log.d("getSimState" , "simState:" + simState);
        return simState;
    }

    public static void vibrate(int milliseconds) {
        Vibrator vibrator = (Vibrator) app.getSystemService(app.VIBRATOR_SERVICE);
        // Devices without vibration hardware are skipped; the int duration is widened to the long
        // that vibrate takes.
        if (vibrator.hasVibrator()) {
            vibrator.vibrate(milliseconds);
        }
    }

    public static String getMAC() {
        // 02:00:00:00:00:00 is the fixed address Android reports from API 23 in place of the real
        // one; one of the three version ranges below always overwrites it.
        String mac = "02:00:00:00:00:00";
        // 6.0前获取mac
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mac = getMacDefault();
        }
        // 6.0-7.0获取mac
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            mac = getMacAddress();
        }
        // 7.0以上获取mac
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mac = getMacFromHardware();
        }
        return mac;
    }

    private static String getMacAddress() {
        String macSerial = "02:00:00:00:00:00";
        try {
            // Returns null if the file is empty.
            try (BufferedReader reader = new BufferedReader(new FileReader(new File("/sys/class/net/wlan0/address")))) {
                // The reader is closed by try-with-resources; an IOException keeps the
                // placeholder.
                macSerial = reader.readLine();
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        return macSerial;
    }
    private static String getMacDefault() {
        // Each missing piece returns the placeholder, and exceptions from getConnectionInfo are
        // swallowed so they end the same way.
        if (app == null) {
            return "02:00:00:00:00:00";
        }
        WifiManager wifi = (WifiManager) app.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifi == null) {
            return "02:00:00:00:00:00";
        }
        WifiInfo info = null;
        try {
            info = wifi.getConnectionInfo();
        } catch (Exception e) {
        }
        if (info == null) {
            return "02:00:00:00:00:00";
        }
        String mac = info.getMacAddress();
        // The address is upper-cased only when it is not empty.
        if (!TextUtils.isEmpty(mac)) {
            mac = mac.toUpperCase(Locale.ENGLISH);
        }


        return mac;
    }

    private static String getMacFromHardware() {
        try {
            // Only the interface named wlan0, compared case-insensitively, is used; with no such
            // interface the loop ends and the placeholder is returned, while wlan0 with no
            // hardware address gives "".
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!nif.getName().equalsIgnoreCase("wlan0")) {
                    continue;
                }

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }

                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    // Each byte becomes two upper-case hex digits and a colon, e.g. bytes 0x0A and
                    // 0xFF give "0A:FF:" before the trailing colon is removed.
                    res1.append(String.format("%02X:", b));
                }

                // Guards the zero-length array, which leaves the builder empty and returns "".
                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "02:00:00:00:00:00";
    }

    @Override
    public void init(Context context) {
        // Throws ClassCastException for a context that is not an AppActivity; caches the clipboard
        // manager used by the two clipboard helpers.
        app = (AppActivity) context;
        _clipBoardMgr =  (ClipboardManager) app.getSystemService(app.CLIPBOARD_SERVICE);
    }
}
