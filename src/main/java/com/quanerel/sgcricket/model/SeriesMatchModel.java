package com.quanerel.sgcricket.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One match of a series.
 */
public class SeriesMatchModel {
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("teamA")
    @Expose
    private String teamA;
    @SerializedName("teamB")
    @Expose
    private String teamB;
    @SerializedName("teamAImage")
    @Expose
    private String teamAImage;
    @SerializedName("teamBImage")
    @Expose
    private String teamBImage;
    @SerializedName("matchtime")
    @Expose
    private String matchtime;
    @SerializedName("venue")
    @Expose
    private String venue;

    public String getTitle() {
        return title;
    }
    public String getTeamA() {
        return teamA;
    }
    public String getTeamB() {
        return teamB;
    }
    public String getTeamAImage() {
        return teamAImage;
    }
    public String getTeamBImage() {
        return teamBImage;
    }
    public String getMatchtime() {
        return matchtime;
    }
    public String getVenue() {
        return venue;
    }
}
