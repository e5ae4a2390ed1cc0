// Stand-in for an image loader with Picasso's call shape: with(context).load(url).into(view) is Picasso 2.5.2's.
package com.imageloader.core;

import android.content.Context;

import com.squareup.picasso.Picasso;

public class ImageLoader {
    public static Picasso with(Context context) {
        return Picasso.with(context);
    }
}
