// Replacement for a view and image helper known only by its short name: selects a view, sets or clears its text or image, and loads image URLs through Picasso 2.5.2.
package com.b;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.b.b.c;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class a_2 {
    private final Context context;
    private final View root;
    private View view;

    public a_2(Context context) {
        this.context = context;
        this.root = null;
    }

    public a_2(View root) {
        this.context = root.getContext();
        this.root = root;
    }

    /** Selects the view with this id under the root. */
    public a_2 a(int id) {
        view = root.findViewById(id);
        return this;
    }

    /** Selects the view itself. */
    public a_2 a(View view) {
        this.view = view;
        return this;
    }

    /** Sets the selected view's text. */
    public a_2 a(String text) {
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
        return this;
    }

    /** Loads the image at url into the selected image view; memCache false bypasses the memory cache. */
    public a_2 a(String url, boolean memCache, boolean fileCache) {
        if (view instanceof ImageView) {
            request(url, memCache).into((ImageView) view);
        }
        return this;
    }

    /**
     * Loads the image at url for the selected image view and hands the bitmap to callback, which
     * decides what the view shows. A targetWidth or fallbackId of 0 means none.
     */
    public a_2 a(String url, boolean memCache, boolean fileCache, int targetWidth, int fallbackId, c callback) {
        if (view instanceof ImageView) {
            RequestCreator request = request(url, memCache);
            if (targetWidth > 0) {
                request.resize(targetWidth, 0);
            }
            if (fallbackId != 0) {
                request.error(fallbackId);
            }
            callback.load(request, url, (ImageView) view);
        }
        return this;
    }

    /** Clears the selected view: no text, or no image. */
    public a_2 b() {
        if (view instanceof ImageView) {
            Picasso.with(context).cancelRequest((ImageView) view);
            ((ImageView) view).setImageDrawable(null);
        } else if (view instanceof TextView) {
            ((TextView) view).setText("");
        }
        return this;
    }

    private RequestCreator request(String url, boolean memCache) {
        RequestCreator request = Picasso.with(context).load(url);
        if (!memCache) {
            request.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
        }
        return request;
    }
}
