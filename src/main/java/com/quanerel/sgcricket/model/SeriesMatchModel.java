package com.quanerel.sgcricket.model;

import com.quanerel.sgcricket.model.newclasss.GetUpcomingMatchesPojo;

/**
 * One match of a series: the same fields as a match of the upcoming and finished lists.
 */
public class SeriesMatchModel extends GetUpcomingMatchesPojo.AllMatch {
}
