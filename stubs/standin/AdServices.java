// Shared by the ad-service stand-ins (GDT, TT): answers posted later on the main thread, the plain "Ad" view, and a picture file served over HTTP from this machine.
package standin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AdServices {
    /** How long a load takes to answer, as a network answer would. */
    public static final long ANSWER_MS = 100;
    /** How long a splash stays on screen. */
    public static final long SPLASH_MS = 3000;
    public static final int PICTURE_WIDTH = 64;
    public static final int PICTURE_HEIGHT = 36;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** The picture files that pictureUrl wrote, by name: all that the server serves. */
    private static final Map<String, File> PICTURES = new ConcurrentHashMap<>();
    private static HttpServer server;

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

    /** An http://127.0.0.1 URL of a solid picture in the app's cache, one file per slot. */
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
        PICTURES.put(file.getName(), file);
        return "http://127.0.0.1:" + server().getAddress().getPort() + "/" + file.getName();
    }

    /** Serves the pictures by name, on a port that the system picks; started once. */
    private static synchronized HttpServer server() {
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            server.createContext("/", exchange -> {
                File file = PICTURES.get(exchange.getRequestURI().getPath().substring(1));
                if (file == null) {
                    exchange.sendResponseHeaders(404, -1);
                } else {
                    exchange.getResponseHeaders().set("Content-Type", "image/png");
                    exchange.sendResponseHeaders(200, file.length());
                    try (OutputStream out = exchange.getResponseBody()) {
                        Files.copy(file.toPath(), out);
                    }
                }
                exchange.close();
            });
            server.start();
        }
        return server;
    }
}
