package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

/**
 * Stand-in for androidx's RecyclerView, handing on to the framework GridView: an Adapter is a
 * ListAdapter that creates and binds ViewHolders, and setNumColumns lays out the grid.
 */
public class RecyclerView extends GridView {
	public RecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** A short text naming the view, its adapter and layout, for messages. */
	public String k() {
		return " " + super.toString() + ", adapter:" + getAdapter() + ", layout:" + getNumColumns() + " columns";
	}

	public abstract static class Adapter<VH extends ViewHolder> extends BaseAdapter {
		public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

		public abstract void onBindViewHolder(VH holder, int position);

		public abstract int getItemCount();

		@Override
		public int getCount() {
			return getItemCount();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		@SuppressWarnings("unchecked")
		public View getView(int position, View convertView, ViewGroup parent) {
			// viewType is always 0 here; RecyclerView passes getItemViewType(position).
			VH holder = convertView == null ? onCreateViewHolder(parent, 0) : (VH) convertView.getTag();
			holder.itemView.setTag(holder);
			holder.position = position;
			onBindViewHolder(holder, position);
			return holder.itemView;
		}
	}

	public abstract static class ViewHolder {
		public final View itemView;
		int position = -1;

		public ViewHolder(View itemView) {
			this.itemView = itemView;
		}

		/** The adapter position this holder is bound to, or -1 when it has none. */
		public final int c() {
			return position;
		}
	}
}
