/*
 * Supplies a two-page pager for a series, with matches first and the points table second, under
 * fixed tab titles.
 */
package app.cricket.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.quanerel.sgcricket.fragments.PointsTableFragment;
import com.quanerel.sgcricket.fragments.UpcomingMatchFragment;

/**
 * The two tabs of a series: its matches and its points table.
 */
public class SeriesPagerAdapter extends FragmentStatePagerAdapter {

    public SeriesPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 gives the points table. A new fragment is created on each
        // call, and FragmentStatePagerAdapter restores its saved state into it.
        return position == 0 ? new UpcomingMatchFragment() : new PointsTableFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position == 0 ? "Matches" : "Points Table";
    }
}
