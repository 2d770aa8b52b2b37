/*
 * Gson model of the live match snapshot. Every field is a String, numbers included, so scores,
 * overs, wickets and rates must be parsed by whoever reads them. A key missing from the JSON
 * leaves its field null. There are only getters, so an instance never changes after parsing.
 */
package com.quanerel.sgcricket.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Live match data, parsed from the "jsondata" JSON text of a match or live line.
 */
public class Jsondata {
    @SerializedName("appversion")
    @Expose
    private String appversion;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("matchtype")
    @Expose
    private String matchtype;
    /**
     * Kept as one text exactly as sent; no split into parts happens here.
     */
    @SerializedName("score")
    @Expose
    private String score;
    /**
     * One string, not a list. Any split into single balls is left to the reader.
     */
    @SerializedName("last6Balls")
    @Expose
    private String last6Balls;
    @SerializedName("totalballs")
    @Expose
    private String totalballs;
    @SerializedName("batsman")
    @Expose
    private String batsman;
    @SerializedName("bowler")
    @Expose
    private String bowler;
    @SerializedName("teamA")
    @Expose
    private String teamA;
    @SerializedName("teamB")
    @Expose
    private String teamB;
    /**
     * Banner values are used as given; no base URL is joined here.
     */
    @SerializedName("teamABanner")
    @Expose
    private String teamABanner;
    @SerializedName("teamBBanner")
    @Expose
    private String teamBBanner;
    @SerializedName("wicketA")
    @Expose
    private String wicketA;
    @SerializedName("wicketB")
    @Expose
    private String wicketB;
    @SerializedName("oversA")
    @Expose
    private String oversA;
    @SerializedName("oversB")
    @Expose
    private String oversB;
    /**
     * s4, ns4, s6 and ns6 keep the server's key names unchanged.
     */
    @SerializedName("s4")
    @Expose
    private String s4;
    @SerializedName("ns4")
    @Expose
    private String ns4;
    @SerializedName("s6")
    @Expose
    private String s6;
    @SerializedName("ns6")
    @Expose
    private String ns6;
    /**
     * The fields with the test prefix form a group separate from teamA and teamB, with two rates
     * per side and two for the draw. All seven stay null when the JSON lacks them.
     */
    @SerializedName("testTeamA")
    @Expose
    private String testTeamA;
    @SerializedName("testTeamB")
    @Expose
    private String testTeamB;
    @SerializedName("testTeamARate1")
    @Expose
    private String testTeamARate1;
    @SerializedName("testTeamARate2")
    @Expose
    private String testTeamARate2;
    @SerializedName("testTeamBRate1")
    @Expose
    private String testTeamBRate1;
    @SerializedName("testTeamBRate2")
    @Expose
    private String testTeamBRate2;
    @SerializedName("testdrawRate1")
    @Expose
    private String testdrawRate1;
    @SerializedName("testdrawRate2")
    @Expose
    private String testdrawRate2;

    /**
     * There are no setters, so values come only from Gson, which fills the private fields by
     * reflection.
     */
    public String getAppversion() {
        return appversion;
    }
    public String getTitle() {
        return title;
    }
    public String getMatchtype() {
        return matchtype;
    }
    public String getScore() {
        return score;
    }
    public String getLast6Balls() {
        return last6Balls;
    }
    public String getTotalballs() {
        return totalballs;
    }
    public String getBatsman() {
        return batsman;
    }
    public String getBowler() {
        return bowler;
    }
    public String getTeamA() {
        return teamA;
    }
    public String getTeamB() {
        return teamB;
    }
    public String getTeamABanner() {
        return teamABanner;
    }
    public String getTeamBBanner() {
        return teamBBanner;
    }
    public String getWicketA() {
        return wicketA;
    }
    public String getWicketB() {
        return wicketB;
    }
    public String getOversA() {
        return oversA;
    }
    public String getOversB() {
        return oversB;
    }
    public String getS4() {
        return s4;
    }
    public String getNs4() {
        return ns4;
    }
    public String getS6() {
        return s6;
    }
    public String getNs6() {
        return ns6;
    }
    public String getTestTeamA() {
        return testTeamA;
    }
    public String getTestTeamB() {
        return testTeamB;
    }
    public String getTestTeamARate1() {
        return testTeamARate1;
    }
    public String getTestTeamARate2() {
        return testTeamARate2;
    }
    public String getTestTeamBRate1() {
        return testTeamBRate1;
    }
    public String getTestTeamBRate2() {
        return testTeamBRate2;
    }
    public String getTestdrawRate1() {
        return testdrawRate1;
    }
    public String getTestdrawRate2() {
        return testdrawRate2;
    }
}
