/*
 * Gson binding for the upcoming and finished match lists: the response's success flag and its
 * AllMatch array map onto this class, and each array element maps onto a nested AllMatch that
 * holds the match's strings as sent. The outer class can only be read through getters, while
 * AllMatch also has setters, so a caller can fill in or change a match copy.
 */
package com.quanerel.sgcricket.model.newclasss;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Upcoming or finished matches response.
 */
public class GetUpcomingMatchesPojo {
    /**
     * Boxed, so a response without a success key leaves it null rather than false; a caller that
     * unboxes it needs a null check first.
     */
    @SerializedName("success")
    @Expose
    private Boolean success;
    /**
     * The JSON key is matched case-sensitively, so it must arrive as "AllMatch"; a missing key or
     * a JSON null leaves the list null, not empty.
     */
    @SerializedName("AllMatch")
    @Expose
    private List<AllMatch> allMatch;

    public Boolean getSuccess() {
        return success;
    }
    public List<AllMatch> getAllMatch() {
        return allMatch;
    }

    /**
     * One match; UpcomingFragment copies it field by field.
     */
    public static class AllMatch {
        @SerializedName("title")
        @Expose
        private String title;
        /**
         * Kept as the server's text; nothing here parses it into a time.
         */
        @SerializedName("matchtime")
        @Expose
        private String matchtime;
        @SerializedName("venue")
        @Expose
        private String venue;
        @SerializedName("result")
        @Expose
        private String result;
        @SerializedName("teamA")
        @Expose
        private String teamA;
        @SerializedName("teamB")
        @Expose
        private String teamB;
        /**
         * Held as the server's text, with no check here that it forms a usable address.
         */
        @SerializedName("teamAImage")
        @Expose
        private String teamAImage;
        @SerializedName("teamBImage")
        @Expose
        private String teamBImage;
        @SerializedName("imageUrl")
        @Expose
        private String imageUrl;

        public String getTitle() {
            return title;
        }
        public void setTitle(String title) {
            this.title = title;
        }
        public String getMatchtime() {
            return matchtime;
        }
        public void setMatchtime(String matchtime) {
            this.matchtime = matchtime;
        }
        public String getVenue() {
            return venue;
        }
        public void setVenue(String venue) {
            this.venue = venue;
        }
        public String getResult() {
            return result;
        }
        public void setResult(String result) {
            this.result = result;
        }
        public String getTeamA() {
            return teamA;
        }
        public void setTeamA(String teamA) {
            this.teamA = teamA;
        }
        public String getTeamB() {
            return teamB;
        }
        public void setTeamB(String teamB) {
            this.teamB = teamB;
        }
        public String getTeamAImage() {
            return teamAImage;
        }
        public void setTeamAImage(String teamAImage) {
            this.teamAImage = teamAImage;
        }
        public String getTeamBImage() {
            return teamBImage;
        }
        public void setTeamBImage(String teamBImage) {
            this.teamBImage = teamBImage;
        }
        public String getImageUrl() {
            return imageUrl;
        }
        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }
}
