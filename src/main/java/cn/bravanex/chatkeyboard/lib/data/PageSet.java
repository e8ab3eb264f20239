/*
 * Holds one page set of the panel as Kb reads it: a grid column count, an emoticon list and a tab
 * icon, all fixed once built through the Builder.
 */
package cn.bravanex.chatkeyboard.lib.data;

import java.util.ArrayList;
import java.util.List;

import cn.bravanex.emoticons.emoticons.Emoticon;

/**
 * One emoticon set of the panel: its emoticons, the number of columns of its grid and the icon of
 * its tab.
 */
public class PageSet {

    private final int column;
    private final List<Emoticon> emoticons;
    private final int icon;

    private PageSet(Builder builder) {
        column = builder.column;
        emoticons = builder.emoticons;
        icon = builder.icon;
    }

    public int getColumn() {
        return column;
    }

    public List<Emoticon> getEmoticons() {
        return emoticons;
    }

    public int getIcon() {
        return icon;
    }

    public static class Builder {
        /**
         * Seven columns unless setColumn is called.
         */
        private int column = 7;
        private List<Emoticon> emoticons = new ArrayList<>();
        private int icon;

        public Builder setColumn(int column) {
            // Values below one become one, so setColumn(0) or setColumn(-3) gives a single column
            // and GridLayoutManager never receives zero.
            this.column = Math.max(1, column);
            return this;
        }

        public Builder setEmoticons(List<Emoticon> emoticons) {
            // Copies the given list, so later changes to the caller's list do not reach the panel;
            // null gives an empty page.
            this.emoticons = emoticons == null ? new ArrayList<>() : new ArrayList<>(emoticons);
            return this;
        }

        public Builder setIcon(int icon) {
            this.icon = icon;
            return this;
        }

        public PageSet build() {
            return new PageSet(this);
        }
    }
}
