// Replacement for the support library's FileProvider (not served): a content: URI for the file under the authority given.
package android.support.v4.content;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class FileProvider {
    public static Uri getUriForFile(Context context, String authority, File file) {
        // The path is the file's absolute path, unlike FileProvider, which maps configured roots.
        return new Uri.Builder().scheme("content").authority(authority).path(file.getAbsolutePath()).build();
    }
}
