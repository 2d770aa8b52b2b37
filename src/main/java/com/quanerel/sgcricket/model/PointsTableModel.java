/*
 * Gson binding for a points-table response: the outer object carries a message, a success flag and
 * a list of Pointsst rows, each holding one team's standing in a series. @SerializedName maps each
 * field to its JSON key. @Expose only matters when the Gson instance is built with
 * excludeFieldsWithoutExposeAnnotation(); every field here carries it, so none is dropped either
 * way. Gson fills the fields directly, and the setters exist only for code that builds or edits
 * instances by hand.
 */
package com.quanerel.sgcricket.model;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PointsTableModel {
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("success")
    @Expose
    private Boolean success;
    /**
     * If the response has no "pointsst" key, or it is null, this stays null rather than an empty
     * list, so callers must null-check getPointsst() before iterating.
     */
    @SerializedName("pointsst")
    @Expose
    private List<Pointsst> pointsst = null;

    public String getMsg() {
        return msg;
    }

    public List<Pointsst> getPointsst() {
        return pointsst;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPointsst(List<Pointsst> pointsst) {
        this.pointsst = pointsst;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    /**
     * One element of the "pointsst" JSON array. All numeric fields are boxed Integers, so a
     * missing key leaves null, and auto-unboxing that into an int throws NullPointerException.
     */
    public static class Pointsst {
        @SerializedName("NR")
        @Expose
        private Integer noResult;
        @SerializedName("Lost")
        @Expose
        private Integer lost;
        @SerializedName("Matches")
        @Expose
        private Integer matches;
        /**
         * Kept as the raw string sent, so sorting or comparing by it needs parsing first, and a
         * malformed value surfaces only then.
         */
        @SerializedName("NRR")
        @Expose
        private String nRR;
        @SerializedName("Pts")
        @Expose
        private Integer pts;
        @SerializedName("SeriesId")
        @Expose
        private Integer seriesId;
        @SerializedName("TeamImage")
        @Expose
        private String teamImage;
        @SerializedName("TeamName")
        @Expose
        private String teamName;
        @SerializedName("Tied")
        @Expose
        private Integer tied;
        @SerializedName("Url")
        @Expose
        private String url;
        @SerializedName("Won")
        @Expose
        private Integer won;

        public Integer getLost() {
            return lost;
        }
        public Integer getMatches() {
            return matches;
        }
        /**
         * The accessor pair is named after the "NR" JSON key rather than the noResult field it
         * reads and writes.
         */
        public Integer getNR() {
            return noResult;
        }
        public String getNRR() {
            return nRR;
        }
        public Integer getPts() {
            return pts;
        }
        public Integer getSeriesId() {
            return seriesId;
        }
        public String getTeamImage() {
            return teamImage;
        }
        public String getTeamName() {
            return teamName;
        }
        public Integer getTied() {
            return tied;
        }
        public String getUrl() {
            return url;
        }
        public Integer getWon() {
            return won;
        }
        public void setLost(Integer lost) {
            this.lost = lost;
        }
        public void setMatches(Integer matches) {
            this.matches = matches;
        }
        public void setNR(Integer noResult) {
            this.noResult = noResult;
        }
        public void setNRR(String nRR) {
            this.nRR = nRR;
        }public void setPts(Integer pts) {
            this.pts = pts;
        }
        public void setSeriesId(Integer seriesId) {
            this.seriesId = seriesId;
        }
        public void setTeamImage(String teamImage) {
            this.teamImage = teamImage;
        }
        public void setTeamName(String teamName) {
            this.teamName = teamName;
        }
        public void setTied(Integer tied) {
            this.tied = tied;
        }
        public void setUrl(String url) {
            this.url = url;
        }
        public void setWon(Integer won) {
            this.won = won;
        }
    }
}
