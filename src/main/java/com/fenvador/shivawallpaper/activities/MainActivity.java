/*
 * Launches into a grid of wallpaper thumbnails. The URLs come from the wallpapers string array, an
 * ImageAdapter shows them, and the activity gives it two callbacks. The load callback sends each
 * cell's URL to the shared image loader, which fills the cell's ImageView. The click callback
 * starts FullScreenImageGalleryActivity with the whole URL list and the tapped position.
 */
package com.fenvador.shivawallpaper.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import b.b.k.h;

import c.b.a.i;
import c.b.a.j;

import app.ui.gallery.ImageAdapter;
import app.ui.util.OrientationUtil;

import com.fenvador.shivawallpaper.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The launcher: the wallpapers as a grid of thumbnails; a tap opens the viewer at that position.
 */
public class MainActivity extends h {

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.activity_main);
        // The list is copied into an ArrayList because putStringArrayListExtra takes one; the
        // adapter and every click intent share this same list object.
        ArrayList<String> imageUrls = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.wallpapers)));
        RecyclerView grid = findViewById(R.id.grid);
        // The same column count as ImageAdapter's cell width.
        grid.setNumColumns(OrientationUtil.isLandscape(this) ? 4 : 3);
        ImageAdapter adapter = new ImageAdapter(this, imageUrls);
        adapter.imageLoadListener = (imageView, url, position) -> {
            j requestManager = c.b.a.b_2.a(this).g.a(this);
            i requestBuilder = new i(requestManager.b_4, requestManager, Drawable.class, requestManager.c_4);
            // G takes the URL and K marks it as set; a(imageView) then fetches and decodes it on
            // the loader's thread pool and posts the bitmap to the main thread, leaving the view
            // as it was if the load fails.
            requestBuilder.G = url;
            requestBuilder.K = true;
            requestBuilder.a(imageView);
        };
        adapter.itemClickListener = position -> startActivity(new Intent(this, FullScreenImageGalleryActivity.class)
                .putStringArrayListExtra("KEY_IMAGES", imageUrls)
                .putExtra("KEY_POSITION", position));
        grid.setAdapter(adapter);
    }
}
