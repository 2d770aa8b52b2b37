/*
 * Shows one news item per row, with a heading, a description and an image, in a RecyclerView. The
 * mode given at construction affects only the count, capping it at five when it is 3.
 */
package app.cricket.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alnovel.cricketapp.pulselive.android.R;
import com.quanerel.sgcricket.model.NewsModel;

import java.util.ArrayList;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.NewsViewHolder> {
    private ArrayList<NewsModel.NewsList> newsList;
    private Context context;
    int mode;

    /**
     * Looks up the three row views once per inflated layout.
     */
    public static class NewsViewHolder extends RecyclerView.ViewHolder {
        public TextView newsHeading, newsText;
        public ImageView newsImage;

        public NewsViewHolder(View view) {
            super(view);
            newsImage = view.findViewById(R.id.newsImage);
            newsHeading = view.findViewById(R.id.newsHeading);
            newsText = view.findViewById(R.id.newsText);
        }
    }

    public NewsAdapter(Context context, ArrayList<NewsModel.NewsList> newsList, int mode) {
        this.newsList = newsList;
        this.context = context;
        this.mode = mode;
    }

    @Override
    public NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Not attached here; RecyclerView adds the row to the parent.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_news, parent, false);
        NewsViewHolder vh = new NewsViewHolder(v);
        return vh;
    }

    /**
     * With 8 items and mode 3 the first 5 rows show; with 3 items all 3 show. Any other mode shows
     * the whole list.
     */
    @Override
    public int getItemCount() {
        // In mode 3 the count is at most 5.
        if (mode == 3)
            return Math.min(5, newsList.size());
        else
            return newsList.size();
    }

    @Override
    public void onBindViewHolder(NewsViewHolder holder, int position) {
        // Any exception leaves the row partly bound and is not logged.
        try {
            // Only positions below getItemCount are bound, so in mode 3 only the first five items
            // are read.
            NewsModel.NewsList news = newsList.get(position);
            holder.newsHeading.setText(news.getTitle());
            holder.newsText.setText(news.getDescription());
            // A missing image URL loads the launcher icon explicitly, so a reused row does not
            // keep the previous article's picture.
            if (news.getURLToImage() != null)
                Glide.with(context).load(news.getURLToImage()).apply(new RequestOptions().placeholder(R.mipmap.ic_launcher).centerCrop().error(R.mipmap.ic_launcher)).into(holder.newsImage);
            else
                Glide.with(context).load(R.mipmap.ic_launcher).into(holder.newsImage);

        } catch (Exception ignored) {
        }
    }
}
