/*
 * Gson model of one match's odds response: a success flag and the Matchst list of sides, which
 * OddsAdapter shows row by row.
 */
package com.quanerel.sgcricket.model;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Odds response of one match.
 */
public class MatchOddsModel {
    /**
     * Boxed Boolean, so a missing flag is null, and unboxing it in an if throws
     * NullPointerException.
     */
    @SerializedName("success")
    @Expose
    private Boolean success;
    /**
     * The JSON key is capitalised "Matchst" while the field is not, so this annotation is what
     * makes the two match.
     */
    @SerializedName("Matchst")
    @Expose
    private List<Matchst> matchst;

    public Boolean getSuccess() {
        return success;
    }
    public List<Matchst> getMatchst() {
        return matchst;
    }

    /**
     * One side with its back and lay rates.
     */
    public static class Matchst {
        @SerializedName("teamName")
        @Expose
        private String teamName;
        @SerializedName("back")
        @Expose
        private String back;
        @SerializedName("lay")
        @Expose
        private String lay;

        public String getTeamName() {
            return teamName;
        }
        public String getBack() {
            return back;
        }
        public String getLay() {
            return lay;
        }
    }
}
