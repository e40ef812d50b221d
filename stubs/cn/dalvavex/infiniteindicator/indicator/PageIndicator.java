/* Stand-in for the outside library InfiniteIndicator (cn.dalvavex.infiniteindicator), which no
 * registry serves: a view that shows which page of a ViewPager is current. */
package cn.dalvavex.infiniteindicator.indicator;

import android.support.v4.view.ViewPager;

public interface PageIndicator {
    /**
     * Follows the pager from now on; realCount is the number of distinct pages, so a looping pager
     * with many more positions still shows one mark per page.
     */
    void setViewPager(ViewPager viewPager, int realCount);
}
