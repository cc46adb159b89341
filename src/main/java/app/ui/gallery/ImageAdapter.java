/*
 * RecyclerView adapter for a grid of image URLs whose cells are square and sized from the display
 * width. Image loading and taps are handed to listeners held in public fields: onBindViewHolder
 * passes each cell's ImageView, URL and position to imageLoadListener, and ItemClickListener
 * forwards taps to itemClickListener.
 */
package app.ui.gallery;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.util.OrientationUtil;

import com.fenvador.shivawallpaper.R;

import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	public final List<String> items;
	public int itemWidth;
	public OnItemClickListener itemClickListener;
	public ImageBindListener imageLoadListener;

	public ImageAdapter(Context context, List<String> items) {
		this.items = items;
		// The context has to be an Activity, since the cast fails for any other Context.
		Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		// Four columns in landscape, three otherwise; for example a display 1080 pixels wide in
		// portrait gives 360-pixel cells.
		itemWidth = size.x / (OrientationUtil.isLandscape(context) ? 4 : 3);
	}

	@Override
	public int getItemCount() {
		// A null list counts as empty.
		return items != null ? items.size() : 0;
	}

	/**
	 * Inflates a square cell of itemWidth whose taps reach itemClickListener.
	 */
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false);
		ImageViewHolder holder = new ImageViewHolder(view);
		ViewGroup.LayoutParams params = holder.frameLayout.getLayoutParams();
		params.width = itemWidth;
		params.height = itemWidth;
		view.setOnClickListener(new ItemClickListener(this, holder));
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// imageLoadListener has to be set before the first bind, because it is called without a
		// null check.
		imageLoadListener.bindImage(((ImageViewHolder) holder).imageView, items.get(position), position);
	}
	
	public static class ImageViewHolder extends RecyclerView.ViewHolder {
		public final FrameLayout frameLayout;
		public final ImageView imageView;
	
		public ImageViewHolder(View view) {
			super(view);
			imageView = view.findViewById(R.id.iv);
			frameLayout = view.findViewById(R.id.fl);
		}
	}

	public interface ImageBindListener {
		void bindImage(ImageView imageView, String url, int position);
	}

	public interface OnItemClickListener {
		void onItemClick(int position);
	}
}
