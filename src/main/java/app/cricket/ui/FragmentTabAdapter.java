/*
 * Supplies a view pager with its pages and tab titles, kept in two lists that grow only through
 * addFragment. A page and its title share an index, so the count, title and item lookups all read
 * the same position.
 */
package app.cricket.ui;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentTabAdapter extends FragmentStatePagerAdapter {
    /**
     * Pages in the order they were added; index i here pairs with index i in titles.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public FragmentTabAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * Appends the page and its title together, so both lists stay the same length and the new tab
     * takes the next position.
     */
    public void addFragment(Fragment fragment, String title, String matchTypeID) {
        fragments.add(fragment);
        titles.add(title);
        Log.e(" addFragment " , " addFragment ");
    }
}
