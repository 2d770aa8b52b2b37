/*
 * Retrofit interface: each method maps to a GET on a path relative to the base URL, and the caller
 * runs the returned Call, either synchronously with execute or queued with enqueue, with the body
 * turned into the given type by the configured converter.
 */
package com.quanerel.sgcricket.network;

import com.quanerel.sgcricket.model.AllSeriesModel;
import com.quanerel.sgcricket.model.MatchOddsModel;
import com.quanerel.sgcricket.model.MatchStatsModel;
import com.quanerel.sgcricket.model.NewsModel;
import com.quanerel.sgcricket.model.PointsTableModel;
import com.quanerel.sgcricket.model.SeriesMatchModel;
import com.quanerel.sgcricket.model.newclasss.GetAllPlayersPojo;
import com.quanerel.sgcricket.model.newclasss.GetLiveLinePojo;
import com.quanerel.sgcricket.model.newclasss.GetUpcomingMatchesPojo;
import com.quanerel.sgcricket.model.newclasss.MultimatchPojo;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * The data server's endpoints, relative to the base URL given to BaseFragment.createApiCall.
 * Parameters such as "MatchId" and "seriesid" go in the query string.
 */
public interface ApiCall {
    /**
     * The response body here is a bare JSON array, so the call yields a list directly rather than
     * a wrapper object.
     */
    @GET("getAllLiveMatchs")
    Call<ArrayList<MultimatchPojo>> getAllLiveMatchs();

    @GET("getNews")
    Call<NewsModel> getNews();

    @GET("getUpcomingMatches")
    Call<GetUpcomingMatchesPojo> getUpcomingMatches();

    /**
     * Same response shape as the upcoming matches, so both endpoints share GetUpcomingMatchesPojo.
     */
    @GET("getFinishedMatches")
    Call<GetUpcomingMatchesPojo> getFinishedMatches();

    @GET("getAllSeries")
    Call<ArrayList<AllSeriesModel>> getAllSeries();

    /**
     * Each map entry becomes one query parameter, with Retrofit URL-encoding the keys and values;
     * an empty map sends no query string.
     */
    @GET("getSeriesMatch")
    Call<ArrayList<SeriesMatchModel>> getSeriesMatch(@QueryMap Map<String, String> params);

    @GET("getPointstable")
    Call<PointsTableModel> getPointstable(@QueryMap Map<String, String> params);

    @GET("getMatchStats")
    Call<MatchStatsModel> getMatchStats(@QueryMap Map<String, String> params);

    @GET("getMatchOdds")
    Call<MatchOddsModel> getMatchOdds(@QueryMap Map<String, String> params);

    @GET("getAllPlayers")
    Call<GetAllPlayersPojo> getAllPlayers(@QueryMap Map<String, String> params);

    @GET("getLiveLineDetail")
    Call<ArrayList<GetLiveLinePojo>> getLiveLineDetail(@QueryMap Map<String, String> params);
}
