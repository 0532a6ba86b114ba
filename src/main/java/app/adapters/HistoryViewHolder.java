/*
 * Caches the views of one history row so binding code can fill time, name, status, points and
 * reward image directly, with a shimmer frame for the loading look. It also stores the base
 * address returned by Tools.getbase() for use by that binding code.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textview.MaterialTextView;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.utils.Tools;

public final class HistoryViewHolder extends RecyclerView.ViewHolder {

	public final String baseUrl;
	public final ImageView rewardImage;
	public final MaterialTextView timeText;
	public final MaterialTextView nameText;
	public final MaterialTextView statusText;
	public final MaterialTextView pointsText;
	public final ShimmerFrameLayout shimmerLayout;

	public HistoryViewHolder(View itemView) {
        super(itemView);

		shimmerLayout = itemView.findViewById(R.id.shimmer_frame);
		timeText = itemView.findViewById(R.id.text_waktu);
		nameText = itemView.findViewById(R.id.text_nama);
		statusText = itemView.findViewById(R.id.text_status);
		pointsText = itemView.findViewById(R.id.text_poin);
		rewardImage = itemView.findViewById(R.id.imageview_hadiah);
		// A new Tools is created per holder, so the base address is read once per row view rather
		// than on every bind.
		baseUrl = new Tools().getbase();
    }
}
