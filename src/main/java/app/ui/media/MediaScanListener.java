package app.ui.media;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import app.text.TextJoiner;

/**
 * Logs each file that the media scanner has scanned for the download task.
 */
public class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
	public final AsyncTask<?, ?, ?> task;

	public MediaScanListener(AsyncTask<?, ?, ?> task) {
		this.task = task;
	}

	@Override
	public void onScanCompleted(String path, Uri uri) {
		Log.i("ExternalStorage", "Scanned " + path + ":");
		// The scanner gives a null uri when a scan fails; it then logs as "-> uri=null".
		Log.i("ExternalStorage", TextJoiner.concatWithUri("-> uri=", uri));
	}
}
