/*
 * Gson model of the news response: a success flag and NewsList items, each with a title,
 * description, content and image address.
 */
package com.quanerel.sgcricket.model;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * News response: a success flag and the news items.
 */
public class NewsModel {
    @SerializedName("success")
    @Expose
    private Boolean success;
    /**
     * The key "NewsList" matches the JSON's capital N.
     */
    @SerializedName("NewsList")
    @Expose
    private List<NewsList> newsList;

    public Boolean getSuccess() {
        return success;
    }
    public List<NewsList> getNewsList() {
        return newsList;
    }

    /**
     * One news item.
     */
    public static class NewsList {
        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("description")
        @Expose
        private String description;
        @SerializedName("content")
        @Expose
        private String content;
        /**
         * The JSON key urlToImage maps to this oddly cased field, and its getter is getURLToImage,
         * so callers must use that exact name.
         */
        @SerializedName("urlToImage")
        @Expose
        private String uRLToImage;

        public String getTitle() {
            return title;
        }
        public String getDescription() {
            return description;
        }
        public String getContent() {
            return content;
        }
        public String getURLToImage() {
            return uRLToImage;
        }
    }
}
