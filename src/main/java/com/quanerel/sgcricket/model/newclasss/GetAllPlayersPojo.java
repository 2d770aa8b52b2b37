/*
 * Gson model of a match's players response: a success flag and a flat list of player rows. Each
 * row repeats its team's side, name and runs string beside the player's own figures. Team figures
 * are text, while runs, balls, fours and sixes are boxed Integers, so a missing count reads as
 * null and must be checked before unboxing. Grouping by team is left to the reader, keyed by
 * teamSide or teamName.
 */
package com.quanerel.sgcricket.model.newclasss;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Players response of one match.
 */
public class GetAllPlayersPojo {
    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("Playerslist")
    @Expose
    private List<Playerslist> playerslist;

    public Boolean getSuccess() {
        return success;
    }
    public List<Playerslist> getPlayerslist() {
        return playerslist;
    }

    /**
     * One player with the score of the innings.
     */
    public static class Playerslist {
        @SerializedName("teamSide")
        @Expose
        private String teamSide;
        @SerializedName("teamName")
        @Expose
        private String teamName;
        /**
         * Text, unlike the player counts below, and repeated on every row of a team.
         */
        @SerializedName("teamRuns")
        @Expose
        private String teamRuns;
        @SerializedName("playerName")
        @Expose
        private String playerName;
        @SerializedName("playerImage")
        @Expose
        private String playerImage;
        @SerializedName("outby")
        @Expose
        private String outby;
        /**
         * Stored as an Integer, not a Boolean. This class does not turn it into true or false.
         */
        @SerializedName("isnotout")
        @Expose
        private Integer isnotout;
        /**
         * Null when the key is absent. Arithmetic on it unboxes and throws NullPointerException.
         */
        @SerializedName("runs")
        @Expose
        private Integer runs;
        @SerializedName("balls")
        @Expose
        private Integer balls;
        @SerializedName("four")
        @Expose
        private Integer four;
        @SerializedName("six")
        @Expose
        private Integer six;

        public String getTeamSide() {
            return teamSide;
        }
        public String getTeamName() {
            return teamName;
        }
        public String getTeamRuns() {
            return teamRuns;
        }
        public String getPlayerName() {
            return playerName;
        }
        public String getPlayerImage() {
            return playerImage;
        }
        public String getOutby() {
            return outby;
        }
        public Integer getIsnotout() {
            return isnotout;
        }
        public Integer getRuns() {
            return runs;
        }
        public Integer getBalls() {
            return balls;
        }
        public Integer getFour() {
            return four;
        }
        public Integer getSix() {
            return six;
        }
    }
}
