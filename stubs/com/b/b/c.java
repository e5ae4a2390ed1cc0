// Replacement for an image callback known only by its short name: gets the bitmap that Picasso 2.5.2 loaded for a view (null when the load failed).
package com.b.b;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import java.util.HashSet;
import java.util.Set;

public abstract class c {
    // Picasso keeps its targets only weakly: they are held here until they have answered.
    private static final Set<Target> pending = new HashSet<>();

    protected abstract void a(String url, ImageView iv, Bitmap bm, b_2 status);

    public void load(RequestCreator request, final String url, final ImageView iv) {
        Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                pending.remove(this);
                a(url, iv, bitmap, new b_2());
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                pending.remove(this);
                a(url, iv, null, new b_2());
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };
        pending.add(target);
        request.into(target);
    }
}
