/*
 * Gson model of a match's stats response, read under the same success and Matchst keys as the odds
 * response but into Entry items. Each entry holds a match name and three fixed slots of stat name
 * with description rather than a list. A fourth stat therefore has no place, and unused slots read
 * as null.
 */
package com.quanerel.sgcricket.model;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Stats response of one match.
 */
public class MatchStatsModel {
    @SerializedName("success")
    @Expose
    private Boolean success;
    /**
     * Same "Matchst" key as MatchOddsModel. The element type decides which fields Gson fills, and
     * unknown keys are skipped.
     */
    @SerializedName("Matchst")
    @Expose
    private List<Entry> matchst;

    public Boolean getSuccess() {
        return success;
    }
    public List<Entry> getMatchst() {
        return matchst;
    }

    /**
     * A match name and up to three named HTML stat pages.
     */
    public static class Entry {
        @SerializedName("matchname")
        @Expose
        private String matchname;
        /**
         * Each statN name pairs with the statN descr of the same number.
         */
        @SerializedName("stat1name")
        @Expose
        private String stat1name;
        @SerializedName("stat1descr")
        @Expose
        private String stat1descr;
        @SerializedName("stat2name")
        @Expose
        private String stat2name;
        @SerializedName("stat2descr")
        @Expose
        private String stat2descr;
        @SerializedName("stat3name")
        @Expose
        private String stat3name;
        @SerializedName("stat3descr")
        @Expose
        private String stat3descr;

        public String getMatchname() {
            return matchname;
        }
        public String getStat1name() {
            return stat1name;
        }
        public String getStat1descr() {
            return stat1descr;
        }
        public String getStat2name() {
            return stat2name;
        }
        public String getStat2descr() {
            return stat2descr;
        }
        public String getStat3name() {
            return stat3name;
        }
        public String getStat3descr() {
            return stat3descr;
        }
    }
}
