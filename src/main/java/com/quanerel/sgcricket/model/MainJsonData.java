package com.quanerel.sgcricket.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Wrapper of the "jsondata" JSON text: {"jsondata": {...}}.
 */
public class MainJsonData {
    @SerializedName("jsondata")
    @Expose
    private Jsondata jsondata;

    public Jsondata getJsondata() {
        return jsondata;
    }
}
