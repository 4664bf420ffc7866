/* Stand-in for baoyz SwipeMenuListView (com.baoyz.swipemenulistview), which no registry serves:
   fills the menu each row of a SwipeMenuListView opens. */
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
