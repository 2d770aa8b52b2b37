/*
 * Gson binding for a response that carries two payloads, jsondata and jsonruns, as plain strings
 * that callers must parse themselves, alongside an Appversion value.
 */
package com.quanerel.sgcricket.model.newclasss;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetLiveLinePojo {
    @SerializedName("Appversion")
    @Expose
    private Object appversion;
    @SerializedName("jsondata")
    @Expose
    private String jsondata;
    @SerializedName("jsonruns")
    @Expose
    private String jsonruns;


    public Object getAppversion() {
        return appversion;
    }
    public String getJsondata() {
        return jsondata;
    }
    public String getJsonruns() {
        return jsonruns;
    }
    public void setAppversion(Object appversion) {
        this.appversion = appversion;
    }
    public void setJsondata(String jsondata) {
        this.jsondata = jsondata;
    }
    public void setJsonruns(String jsonruns) {
        this.jsonruns = jsonruns;
    }
}
