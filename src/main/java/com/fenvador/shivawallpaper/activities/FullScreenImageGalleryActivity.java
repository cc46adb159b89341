/*
 * Shows one image from a list of URLs full screen, with buttons to set it as the wallpaper or save
 * it to a folder on external storage. onCreate reads the URL list and index from the intent extras
 * before setupImageViews loads the image into imgDisplay and wires both buttons. Saving needs
 * write permission: without it the URL waits in pendingDownloadWallPaperUrl until
 * onRequestPermissionsResult reports a grant. onCreate also loads a banner and an interstitial ad;
 * the interstitial is shown after a successful wallpaper set or any finished download, and both
 * ads are destroyed in onDestroy.
 */
package com.fenvador.shivawallpaper.activities;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import b.b.k.h;

import c.b.a.i;
import c.b.a.j;

import app.ui.media.MediaScanListener;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.fenvador.shivawallpaper.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Random;

public class FullScreenImageGalleryActivity extends h {
    public final String TAG = FullScreenImageGalleryActivity.class.getSimpleName();
    /**
     * URLs from the KEY_IMAGES extra; position is a zero-based index into this list.
     */
    public List<String> imageUrls;
    public int position;
    /**
     * The URL on screen; both button handlers read it when clicked.
     */
    public String currentImageUrl;
    public Toolbar toolbar;
    public ImageView imgDisplay;
    public ImageView prog;
    /**
     * Holds the URL to save while the storage permission request is outstanding.
     */
    public String pendingDownloadWallPaperUrl;
    public AdView adView;
    /**
     * Shown only while isAdLoaded is true, from the set handler and from onPostExecute.
     */
    public InterstitialAd interstitialAd;

    /**
     * Must run after onCreate has found imgDisplay and read the extras, since both are used here;
     * the formatted label counts from one, so position 0 yields 1.
     */
    public final void setupImageViews() throws IOException {
        h().a(String.format("Shivawall %d", position + 1));
        // Throws IndexOutOfBoundsException when position is negative or not below the list size.
        currentImageUrl = imageUrls.get(position);
        a.a.a.a.a_2.a(this,
                "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        j requestManager = c.b.a.b_2.a(this).g.a(this);
        i requestBuilder = new i(requestManager.b_4, requestManager, Drawable.class, requestManager.c_4);
        requestBuilder.G = currentImageUrl;
        requestBuilder.K = true;
        requestBuilder.a(imgDisplay);
        final TextView set = findViewById(R.id.set);
        TextView download = findViewById(R.id.download);
        
        set.setOnClickListener(v -> {
            WallpaperManager wallpaperManager = (WallpaperManager) getSystemService(WALLPAPER_SERVICE);
            // The bitmap is whatever imgDisplay draws at the moment of the click, not a fresh
            // download of the URL.
            imgDisplay.buildDrawingCache();
            Bitmap bm = imgDisplay.getDrawingCache();
            try {
                // setBitmap may throw IOException, which leads to the failure toast and no ad.
                wallpaperManager.setBitmap(bm);
                Toast.makeText(FullScreenImageGalleryActivity.this, "Wallpaper Set Successfully!!", Toast.LENGTH_SHORT).show();
    
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                }
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(FullScreenImageGalleryActivity.this, "Setting WallPaper Failed!!", Toast.LENGTH_SHORT).show();
            }
        });
        download.setOnClickListener(v -> {
            // Requesting the permission
            String permission = "android.permission.WRITE_EXTERNAL_STORAGE";
            // Without the permission, the URL is kept until the permission result arrives.
            if (b.f.e.a_2.a(FullScreenImageGalleryActivity.this, permission) == PackageManager.PERMISSION_GRANTED) {
                saveImage(currentImageUrl);
            } else {
                pendingDownloadWallPaperUrl = currentImageUrl;
                // Request code 123 is what onRequestPermissionsResult checks before resuming the
                // save.
                b.f.d.a_2.a(FullScreenImageGalleryActivity.this, new String[]{permission}, 123);
            }
        });
    }
    
    /**
     * Downloads url into a new file through an AsyncTask: a progress dialog shows on the UI
     * thread, doInBackground fetches and writes off it, and onPostExecute reports the result.
     */
    @SuppressLint("StaticFieldLeak")
    public void saveImage(String url) {
        // Without mounted external storage the method only logs and returns, so the user sees no
        // message.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            Log.e("SaveFile", "No External Storage!");
            return;
        }
        // A null or empty URL, both of which TextUtils.isEmpty accepts, ends the call with no task
        // and no message.
        if (!TextUtils.isEmpty(url)) {
            AsyncTask<String, Void, File> task = new AsyncTask<String, Void, File>() {
                // Created in onPreExecute and dismissed in onPostExecute, both on the UI thread.
                ProgressDialog p;
                
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    p = new ProgressDialog(FullScreenImageGalleryActivity.this);
                    p.setMessage("Please Wait...");
                    p.setIndeterminate(false);
                    // Cancelable lets the user close the dialog, which does not stop the download;
                    // onPostExecute therefore checks isShowing before dismissing.
                    p.setCancelable(true);
                    p.show();

                }
                
                @Override
                protected File doInBackground(String... params) {
                    try {
                        // The URL comes from saveImage's argument captured by the task; a
                        // malformed one throws MalformedURLException, an IOException, and the task
                        // returns null.
                        URL u = new URL(url);
                        File path = new File(Environment
                                .getExternalStorageDirectory() + "/Shiva Wallpaper/");
                        // mkdir creates only the last folder level; if the folder still does not
                        // exist, opening the FileOutputStream fails and the catch returns null.
                        if (!path.exists()) {
                            path.mkdir();
                        }
                        // The file name is a random number below 10000 that no earlier file has.
                        File file;
                        do {
                            file = new File(path, new Random().nextInt(10000) + ".jpg");
                        } while (file.exists());
                        
                        // The connection opens only after a free file name is chosen, and the file
                        // itself is created only once the response code is 200.
                        HttpURLConnection c = (HttpURLConnection) u.openConnection();
                        c.setRequestMethod("GET");
                        c.connect();
                        // On any other response code nothing is saved: the IOException is
                        // handled by the catch below.
                        if (c.getResponseCode() != HttpURLConnection.HTTP_OK) {
                            throw new IOException("Response code " + c.getResponseCode());
                        }
                        InputStream is = c.getInputStream();
                        FileOutputStream fos = new FileOutputStream(file);
                        try {
                            // getContentLength returns -1 when the server sends no length; the
                            // value is only logged.
                            int lengthOfFile = c.getContentLength();
                            // Each read fills at most 1024 bytes; a 2500-byte body takes at least
                            // three reads, leaving total at 1024, 2048 and 2500 when each read
                            // fills what it can.
                            byte[] buffer = new byte[1024];
                            int len1;
                            long total = 0L;
                            while ((len1 = is.read(buffer)) > 0) {
                                fos.write(buffer, 0, len1);
                                total += len1; //total = total + len1
                                Log.i("Progress:", "downloadedSize:" + total + "totalSize:" + lengthOfFile);
                            }
                        } finally {
                            // Streams and connection are closed whether the copy finishes or
                            // throws; an exception still reaches the outer catch afterwards.
                            fos.close();
                            is.close();
                            c.disconnect();
                        }
                        Log.d("test","Image Saved in sdcard..");
                        
                        // The saved path is handed to the media scanner; its completion goes to a
                        // MediaScanListener built with this task object.
                        MediaScannerConnection.scanFile(FullScreenImageGalleryActivity.this, new String[]{file.toString()}, null, new MediaScanListener(this));
                        return file;
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A failed download returns null, so onPostExecute tells of the failure.
                    return null;
                }
             
                @Override
                protected void onPostExecute(File result) {
                    if (result != null){
                        Toast.makeText(FullScreenImageGalleryActivity.this, getResources().getString(R.string.file_saved),
                            Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(FullScreenImageGalleryActivity.this, "Download Failed!!", Toast.LENGTH_SHORT).show();
                    }
                    if (p.isShowing()){
                        p.dismiss();
                    }
                    // Unlike the set handler, this shows the ad after a failed download too.
                    if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                        interstitialAd.show();
                    }
                }
            };
            // execute uses AsyncTask's serial executor, so a second save waits until the first
            // finishes.
            task.execute("");
        }
    }
    
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }
    
    @Override
    public void onBackPressed() {
        f.a();
    }
    
    /**
     * Order matters: the layout is set before any findViewById, and imgDisplay and the extras are
     * ready before setupImageViews uses them.
     */
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.activity_full_screen_image_gallery);
        prog = findViewById(R.id.prog);
        prog.startAnimation(AnimationUtils.loadAnimation(this, R.anim.scale));
        imgDisplay = findViewById(R.id.img);
        toolbar = findViewById(R.id.toolbar);
        a(toolbar);
        b.b.k.a_2 supportActionBar = h();
        if (supportActionBar != null) {
            supportActionBar.c(true);
        }
        Intent i = getIntent();
        if (null != i) {
            Bundle bundle = i.getExtras();
            if (bundle != null) {
                // Without extras, imageUrls stays null and setupImageViews throws.
                imageUrls = bundle.getStringArrayList("KEY_IMAGES");
                // getInt returns 0 when KEY_POSITION is missing, so the first image is shown.
                position = bundle.getInt("KEY_POSITION");
            }
        }
        // Only the IOException declared by setupImageViews is caught; it is printed and the ads
        // still load.
        try {
            setupImageViews();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The banner joins banner_container before its load starts; its listener callbacks do
        // nothing.
        adView = new AdView(this, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }
            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
            }
            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }
            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };
        AdView.AdViewLoadConfig loadAdConfig = adView.buildLoadAdConfig().withAdListener(adListener).build();
        adView.loadAd(loadAdConfig);
        interstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            }
    
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(TAG, "Interstitial ad dismissed.");
                // Reloading after each dismissal lets a later set or download show another ad.
                interstitialAd.loadAd();
            }
    
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }
    
            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
            }
    
            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(TAG, "Interstitial ad clicked!");
            }
    
            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(TAG, "Interstitial ad impression logged!");
            }
        };
        InterstitialAd.InterstitialLoadAdConfig interstitialLoadAdConfig = interstitialAd
                .buildLoadAdConfig()
                .withAdListener(interstitialAdListener)
                .build();
        interstitialAd.loadAd(interstitialLoadAdConfig);

    }
        
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home item makes the same f.a() call as onBackPressed.
        if (item.getItemId() == android.R.id.home) {
            f.a();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Resumes only for request code 123 with exactly one permission, the storage one, granted;
        // a denial leaves the URL pending and nothing is saved.
        if (requestCode == 123 && permissions.length == 1 && permissions[0]
                .equals("android.permission.WRITE_EXTERNAL_STORAGE")
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            saveImage(pendingDownloadWallPaperUrl);
        }
    }
}
