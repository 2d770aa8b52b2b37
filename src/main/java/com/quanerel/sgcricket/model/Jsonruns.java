/*
 * Gson model of rates, sessions, fav and summary, carried as a separate JSON text. All eight
 * values are Strings, so any numeric rate must be parsed by its reader, and absent keys read as
 * null.
 */
package com.quanerel.sgcricket.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Rates, sessions and summary, parsed from the "jsonruns" JSON text of a match or live line.
 */
public class Jsonruns {
    @SerializedName("rateA")
    @Expose
    private String rateA;
    @SerializedName("rateB")
    @Expose
    private String rateB;
    @SerializedName("sessionA")
    @Expose
    private String sessionA;
    @SerializedName("sessionB")
    @Expose
    private String sessionB;
    @SerializedName("fav")
    @Expose
    private String fav;
    @SerializedName("summary")
    @Expose
    private String summary;
    /**
     * runxa and runxb keep the server's key names unchanged.
     */
    @SerializedName("runxa")
    @Expose
    private String runxa;
    @SerializedName("runxb")
    @Expose
    private String runxb;

    public String getRateA() {
        return rateA;
    }
    public String getRateB() {
        return rateB;
    }
    public String getSessionA() {
        return sessionA;
    }
    public String getSessionB() {
        return sessionB;
    }
    public String getFav() {
        return fav;
    }
    public String getSummary() {
        return summary;
    }
    public String getRunxa() {
        return runxa;
    }
    public String getRunxb() {
        return runxb;
    }
}
