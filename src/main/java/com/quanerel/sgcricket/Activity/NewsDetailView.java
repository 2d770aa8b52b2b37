/*
 * Shows one news item passed in the launching Intent: the newsTitle and newsDesc extras go into
 * the title and body views, and the newsImage URL is loaded with Glide, using the launcher icon as
 * placeholder and on error. The back button only finishes the activity.
 */
package com.quanerel.sgcricket.Activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alnovel.cricketapp.pulselive.android.R;
import com.quanerel.sgcricket.utility.BaseActivity;

import com.bumptech.glide.request.RequestOptions;

public class NewsDetailView extends BaseActivity {
    private TextView newsTitleView,newsDetailsView;
    private ImageView backButton,newsImageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);

        backButton = findViewById(R.id.backbtn);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        newsTitleView = findViewById(R.id.newtitle);
        newsDetailsView = findViewById(R.id.newDetails);
        newsImageView = findViewById(R.id.imageNews);
        if(getIntent() != null){
            Log.e("newsdetails",""+getIntent().getStringExtra("newsDesc"));
            newsTitleView.setText(getIntent().getStringExtra("newsTitle"));
            newsDetailsView.setText(getIntent().getStringExtra("newsDesc"));
            // Without a newsImage extra, Glide is not called and the image view keeps its layout
            // default.
            if(getIntent().getStringExtra("newsImage") != null){
                Glide.with(NewsDetailView.this)
                        .load(getIntent().getStringExtra("newsImage"))
                        .apply(new RequestOptions()
                                .placeholder(R.mipmap.ic_launcher)
                                .centerCrop().error(R.mipmap.ic_launcher))
                        .into(newsImageView);
            }
        }

    }
}
