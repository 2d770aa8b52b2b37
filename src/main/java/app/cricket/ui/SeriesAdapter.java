/*
 * Lists series names with a start and end range, each date converted from day-month-year text to a
 * day and a short month name. formatDate returns null when parsing fails, and that null shows as
 * "null" in the range text.
 */
package app.cricket.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnovel.cricketapp.pulselive.android.R;
import com.quanerel.sgcricket.model.AllSeriesModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class SeriesAdapter extends RecyclerView.Adapter<SeriesAdapter.SeriesViewHolder> {
    /**
     * Held by reference, so the rows follow the caller's list after a notify.
     */
    ArrayList<AllSeriesModel> seriesList;

    public static class SeriesViewHolder extends RecyclerView.ViewHolder {
        public TextView seriesName, fromTo;

        public SeriesViewHolder(View view) {
            super(view);
            seriesName = view.findViewById(R.id.txtSeriesName);
            fromTo = view.findViewById(R.id.txtFromTo);
        }
    }

    public SeriesAdapter(Context context, ArrayList<AllSeriesModel> seriesList) {

        this.seriesList = seriesList;
    }

    @Override
    public SeriesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Not attached here; RecyclerView adds the row to the parent.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.home_series_adapter, parent, false);
        SeriesViewHolder vh = new SeriesViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(SeriesViewHolder holder, int position) {
        try {
            AllSeriesModel series = seriesList.get(position);

            holder.seriesName.setText("" + series.getSeriesname());
            // Both ends are formatted on their own, so one bad date does not affect the other.
            holder.fromTo.setText(formatDate(series.getStartdate()) + " - " + formatDate(series.getEnddate()));
        } catch (Exception ignored) {

        }
    }

    @Override
    public int getItemCount() {
        return seriesList.size();
    }

    /**
     * Creates new formatters on each call, so calls share no state. A parse failure prints the
     * stack trace and returns null.
     */
    public String formatDate(String dateString) {
        // Parsing is lenient by default, so a day or month out of range rolls over into the next
        // month or year instead of failing.
        SimpleDateFormat fmt = new SimpleDateFormat("dd-MM-yyy");
        Date date = null;
        try {
            date = fmt.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }

        // The output keeps the day and the month name in the default locale and drops the year.
        SimpleDateFormat fmtOut = new SimpleDateFormat("dd MMM");
        return fmtOut.format(date);
    }
}
