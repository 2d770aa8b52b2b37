/*
 * Gson binding for one element of the live matches array that ApiCall.getAllLiveMatchs returns as
 * a list: each field takes the JSON key named in its annotation, and only getters are offered, so
 * the values come only from parsing.
 */
package com.quanerel.sgcricket.model.newclasss;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One match of the live matches list; jsondata and jsonruns are JSON texts.
 */
public class MultimatchPojo {
    /**
     * Boxed Integer: a missing or null matchid stays null, so unboxing it into an int throws.
     */
    @SerializedName("matchid")
    @Expose
    private Integer matchid;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("matchtype")
    @Expose
    private String matchtype;
    @SerializedName("matchtime")
    @Expose
    private String matchtime;
    /**
     * These keys are all lower case ("teama", "teamaimage"), unlike the camel-case keys of
     * GetUpcomingMatchesPojo.AllMatch, so the two classes cannot share field mappings.
     */
    @SerializedName("teama")
    @Expose
    private String teama;
    @SerializedName("teamb")
    @Expose
    private String teamb;
    @SerializedName("teamaimage")
    @Expose
    private String teamaimage;
    @SerializedName("teambimage")
    @Expose
    private String teambimage;
    @SerializedName("result")
    @Expose
    private String result;
    /**
     * Gson stores this as a plain string, so a caller must parse it again to read it, and it is
     * null when the key is missing.
     */
    @SerializedName("jsondata")
    @Expose
    private String jsondata;
    @SerializedName("jsonruns")
    @Expose
    private String jsonruns;
    @SerializedName("adimage")
    @Expose
    private String adimage;
    @SerializedName("adphone")
    @Expose
    private String adphone;

    public Integer getMatchid() {
        return matchid;
    }
    public String getTitle() {
        return title;
    }
    public String getMatchtype() {
        return matchtype;
    }
    public String getMatchtime() {
        return matchtime;
    }
    public String getTeama() {
        return teama;
    }
    public String getTeamb() {
        return teamb;
    }
    public String getTeamaimage() {
        return teamaimage;
    }
    public String getTeambimage() {
        return teambimage;
    }
    public String getResult() {
        return result;
    }
    public String getJsondata() {
        return jsondata;
    }
    public String getJsonruns() {
        return jsonruns;
    }
    public String getAdimage() {
        return adimage;
    }
    public String getAdphone() {
        return adphone;
    }
}
