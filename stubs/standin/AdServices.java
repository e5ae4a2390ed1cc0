// Shared by the ad-service stand-ins (GDT, TT): answers posted later on the main thread, the plain "Ad" view, and a picture file on this machine.
package standin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class AdServices {
    /** How long a load takes to answer, as a network answer would. */
    public static final long ANSWER_MS = 100;
    /** How long a splash stays on screen. */
    public static final long SPLASH_MS = 3000;
    public static final int PICTURE_WIDTH = 64;
    public static final int PICTURE_HEIGHT = 36;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AdServices() {
    }

    /** Runs answer on the main thread after delayMs; cancel(owner) drops it. */
    public static void later(Object owner, Runnable answer, long delayMs) {
        MAIN.postAtTime(answer, owner, SystemClock.uptimeMillis() + delayMs);
    }

    public static void later(Object owner, Runnable answer) {
        later(owner, answer, ANSWER_MS);
    }

    public static void cancel(Object owner) {
        MAIN.removeCallbacksAndMessages(owner);
    }

    /** The view a service hands over: the word "Ad" on a solid colour. */
    public static TextView adView(Context context, int colour) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(colour);
        return view;
    }

    /** A file: URI of a solid picture in the app's cache, one file per slot. */
    public static String pictureUrl(Context context, String slot) {
        File file = new File(context.getCacheDir(), "ad-" + Integer.toHexString(slot.hashCode()) + ".png");
        if (!file.exists()) {
            Bitmap bitmap = Bitmap.createBitmap(PICTURE_WIDTH, PICTURE_HEIGHT, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.rgb(0x43, 0xA0, 0x47));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return Uri.fromFile(file).toString();
    }
}
