/*
 * Supplies the more tab's six entries to LinkListFragment. The array order is the row order, and
 * each link reaches the host unchanged.
 */
package com.melnevel.igpsportandroidapp.v2.ui;

/**
 * 更多：设备、记录、账户
 */
public class MoreFragment extends LinkListFragment {
    public interface OnFragmentInteractionListener extends LinkListFragment.Listener {
    }

    @Override
    protected String[][] links() {
        return new String[][]{
                {"搜索设备", "?jmp=device_seach"},
                {"骑行记录", "?jmp=ride_history"},
                {"消息中心", "?jmp=message_center"},
                {"修改密码", "?jmp=update_password"},
                {"关于", "?jmp=about"},
                {"退出登录", "?jmp=logoff"},
        };
    }
}
