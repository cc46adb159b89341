/*
 * Forwards a cell tap to the adapter's itemClickListener, reading both the listener and the value
 * from holder.c() at click time; a value of -1 or an unset listener drops the tap.
 */
package app.ui.gallery;

import android.view.View;

public class ItemClickListener implements View.OnClickListener {
	public final ImageAdapter.ImageViewHolder holder;
	public final ImageAdapter adapter;

	public ItemClickListener(ImageAdapter imageAdapter, ImageAdapter.ImageViewHolder imageViewHolder) {
		adapter = imageAdapter;
		holder = imageViewHolder;
	}

	@Override
	public void onClick(View view) {
		int clickedPosition = holder.c();
		if (clickedPosition != -1) {
			ImageAdapter.OnItemClickListener listener = adapter.itemClickListener;
			if (listener != null) {
				listener.onItemClick(clickedPosition);
			}
		}
	}
}
