// Stand-in of MagicIndicator (net.lucode.hackware.magicindicator): a title of a CommonNavigator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** the page of this title is being left; leavePercent runs from 0 to 1 */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** the page of this title is being entered; enterPercent runs from 0 to 1 */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
