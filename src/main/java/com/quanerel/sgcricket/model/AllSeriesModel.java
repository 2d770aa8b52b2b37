/*
 * Gson model of one series. It maps seriesid, seriesname, startdate and enddate to read-only
 * getters, and the dates stay as the server's strings.
 */
package com.quanerel.sgcricket.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One series of the series list.
 */
public class AllSeriesModel {
    @SerializedName("seriesid")
    @Expose
    private Integer seriesid;
    @SerializedName("seriesname")
    @Expose
    private String seriesname;
    @SerializedName("startdate")
    @Expose
    private String startdate;
    @SerializedName("enddate")
    @Expose
    private String enddate;

    public Integer getSeriesid() {
        return seriesid;
    }
    public String getSeriesname() {
        return seriesname;
    }
    public String getStartdate() {
        return startdate;
    }
    public String getEnddate() {
        return enddate;
    }
}
