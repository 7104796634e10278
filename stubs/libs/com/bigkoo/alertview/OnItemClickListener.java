// Stand-in for AlertView 1.0.x: told which button of an AlertView was tapped (-1 for cancel).
package com.bigkoo.alertview;

public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
