/*
 * Supplies the discovery tab's three entries to LinkListFragment, which builds the rows and hands
 * each link to the host on tap.
 */
package com.melnevel.igpsportandroidapp.v2.ui;

/**
 * 发现：排行榜、好友、车队
 */
public class DiscoveyFragment extends LinkListFragment {
    public interface OnFragmentInteractionListener extends LinkListFragment.Listener {
    }

    @Override
    protected String[][] links() {
        return new String[][]{
                {"排行榜", "?jmp=top_ranking"},
                {"我的好友", "?jmp=my_friends"},
                {"车队", "?jmp=team"},
        };
    }
}
