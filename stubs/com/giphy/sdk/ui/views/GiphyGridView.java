// Stand-in for the Giphy SDK's GIF grid (not served here): a two-column grid of the GIFs of its
// content (trending or a search over the catalogue shipped with the stand-in). A tap on a cell
// hands its Media to the callback, as the SDK's grid does.
package com.giphy.sdk.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.giphy.sdk.core.models.Image;
import com.giphy.sdk.core.models.Media;
import com.giphy.sdk.ui.GiphyLoadingProvider;
import com.giphy.sdk.ui.pagination.GPHContent;

import java.util.ArrayList;
import java.util.List;

/**
 * setContent fills the grid at once from content.load() and calls contentDidUpdate before it
 * returns, with no network request and no paging. The SDK's grid instead fetches results from
 * Giphy's API asynchronously and reports them later. Cells here always load the fixedWidth
 * rendition through Glide; a missing rendition loads null.
 */
public class GiphyGridView extends FrameLayout {
    private final RecyclerView recyclerView;
    private final List<Media> items = new ArrayList<>();
    private GPHGridCallback callback;
    private GiphyLoadingProvider loadingProvider;

    public GiphyGridView(Context context) {
        this(context, null);
    }

    public GiphyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.setAdapter(new Adapter());
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setCallback(GPHGridCallback callback) {
        this.callback = callback;
    }

    public void setGiphyLoadingProvider(GiphyLoadingProvider provider) {
        this.loadingProvider = provider;
    }

    /** Shows the GIFs of the content and tells the callback how many there are. */
    public void setContent(GPHContent content) {
        items.clear();
        if (content != null) {
            items.addAll(content.load());
        }
        recyclerView.getAdapter().notifyDataSetChanged();
        if (callback != null) {
            callback.contentDidUpdate(items.size());
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    private final class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
            final Media media = items.get(position);
            ImageView imageView = (ImageView) holder.itemView;
            imageView.setContentDescription(media.getTitle());
            Image image = media.getImages().getFixedWidth();
            RequestBuilder<?> request = Glide.with(imageView).load(image != null ? image.getGifUrl() : null);
            if (loadingProvider != null) {
                request = request.placeholder(loadingProvider.getLoadingDrawable(position));
            }
            request.into(imageView);
            imageView.setOnClickListener(view -> {
                if (callback != null) {
                    callback.didSelectMedia(media);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
