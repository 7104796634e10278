/*
 * Supplies the team tab's single entry, which carries the same "?jmp=team" link as the discovery
 * tab.
 */
package com.melnevel.igpsportandroidapp.v2.ui;

/**
 * 我的车队
 */
public class MyTeamFragment extends LinkListFragment {
    public interface OnFragmentInteractionListener extends LinkListFragment.Listener {
    }

    @Override
    protected String[][] links() {
        return new String[][]{
                {"加入或创建车队", "?jmp=team"},
        };
    }
}
