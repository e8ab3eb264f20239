/*
 * Builds an emoticon panel in code and tracks it together with the soft keyboard. The Builder
 * collects page sets, a tap listener and a container. The private constructor lays out a weighted
 * grid above a bar that holds one tab per page set and a delete key, then adds the panel, hidden,
 * to the container. It also hooks the nearest enclosing SoftHandleLayout, so that window resizes
 * update the soft-keyboard flag. getKbState derives its answer from that flag and from the panel's
 * visibility, which showKb, hideKb, the two soft-keyboard methods and onBackPressed change.
 */
package cn.bravanex.chatkeyboard.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import cn.bravanex.chatkeyboard.lib.callback.OnEmoticonClickListener;
import cn.bravanex.chatkeyboard.lib.data.PageSet;
import cn.bravanex.chatkeyboard.lib.view.SoftHandleLayout;
import cn.bravanex.emoticons.emoticons.Emoticon;

/**
 * The emoticon keyboard: a panel of emoticon grids (one per page set, chosen by the tabs at its
 * bottom, with a delete key) shown in the container given to {@link Builder#with}, and the soft
 * keyboard. The panel stays in place while the soft keyboard covers it, so closing the soft
 * keyboard shows the panel again.
 */
public class Kb {

    /** Neither the panel nor the soft keyboard is shown. */
    public static final int KB_STATE_NONE = 100;
    /** The emoticon panel is shown. */
    public static final int KB_STATE_EMOTICON = 101;
    /** The soft keyboard is shown. */
    public static final int KB_STATE_SOFT = 102;

    /** actionType of {@link OnEmoticonClickListener#onEmoticonClick}: an emoticon was tapped. */
    public static final int ACTION_EMOTICON = 1;
    /** The panel's delete key. */
    public static final String DELETE_OPERATION = "DELETE_OPERATION";

    /**
     * Supplies the context for every view, and also the input method service and window token used
     * when the soft keyboard is shown or hidden.
     */
    private final Activity activity;
    /**
     * The Builder's own list, in addPageSet order; tab i and selectPage(i) both refer to entry i.
     */
    private final List<PageSet> pageSets;
    /**
     * May be null; every tap checks it before calling.
     */
    private final OnEmoticonClickListener listener;
    private final View panel;
    private final RecyclerView grid;
    /**
     * One tab per page set, in the same order, so selectPage can highlight a tab by index.
     */
    private final List<View> tabs = new ArrayList<>();
    /**
     * Set true by openSoftKeyboard or a SoftHandleLayout shrinking, and false by closeSoftKeyboard
     * or that layout growing. It is never read from the system, so it reflects the last of these
     * events.
     */
    private boolean softShown;

    private Kb(Builder builder) {
        activity = builder.activity;
        pageSets = builder.pageSets;
        listener = builder.listener;

        // The grid has height 0 and weight 1, so it takes whatever the 40 dp bar leaves: 210 dp
        // inside the 250 dp panel.
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#F4F4F4"));
        grid = new RecyclerView(activity);
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout bar = new LinearLayout(activity);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(Color.WHITE);
        int barHeight = dp(activity, 40);
        for (int i = 0; i < pageSets.size(); i++) {
            // Copied into a final local so that each tab's click lambda captures its own fixed
            // index.
            final int index = i;
            ImageView tab = new ImageView(activity);
            tab.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            tab.setPadding(dp(activity, 8), dp(activity, 8), dp(activity, 8), dp(activity, 8));
            // An icon of 0 means none was set on the PageSet, so the tab stays blank but still
            // switches pages.
            if (pageSets.get(i).getIcon() != 0) {
                tab.setImageResource(pageSets.get(i).getIcon());
            }
            tab.setOnClickListener(v -> selectPage(index));
            bar.addView(tab, new LinearLayout.LayoutParams(dp(activity, 56), barHeight));
            tabs.add(tab);
        }
        // An empty weighted view that pushes the delete key to the right end of the bar.
        bar.addView(new View(activity), new LinearLayout.LayoutParams(0, barHeight, 1f));
        TextView delete = new TextView(activity);
        delete.setText("删除");
        delete.setTextColor(Color.DKGRAY);
        delete.setGravity(Gravity.CENTER);
        // The delete key only reports DELETE_OPERATION; removing the text is left to the listener.
        delete.setOnClickListener(v -> {
            if (listener != null) {
                listener.onOperation(DELETE_OPERATION);
            }
        });
        bar.addView(delete, new LinearLayout.LayoutParams(dp(activity, 64), barHeight));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight));

        panel = root;
        // The panel starts hidden, so a new Kb reports KB_STATE_NONE.
        panel.setVisibility(View.GONE);
        // Without a container the panel is built but added to no window, so showKb only changes an
        // unattached view.
        if (builder.container != null) {
            builder.container.addView(panel, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, dp(activity, 250)));
            // The search starts at the container itself and walks up its parents, so the container
            // may be the SoftHandleLayout or lie anywhere inside one.
            SoftHandleLayout handleLayout = findHandleLayout(builder.container);
            if (handleLayout != null) {
                // Replaces any listener set on that layout before, so only the last Kb built on it
                // receives resize events.
                handleLayout.setOnSoftKeyboardListener(shown -> softShown = shown);
            }
        }
        // With no page sets the grid gets no layout manager or adapter, and the bar holds only the
        // delete key.
        if (!pageSets.isEmpty()) {
            selectPage(0);
        }
    }

    /**
     * Creates a new layout manager and adapter on every call, because the column count and the
     * list differ between page sets; index must lie within pageSets.
     */
    private void selectPage(int index) {
        PageSet pageSet = pageSets.get(index);
        grid.setLayoutManager(new GridLayoutManager(activity, pageSet.getColumn()));
        grid.setAdapter(new EmoticonAdapter(pageSet.getEmoticons(), index));
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setBackgroundColor(i == index ? Color.parseColor("#E0E0E0") : Color.TRANSPARENT);
        }
    }

    private static SoftHandleLayout findHandleLayout(View view) {
        View current = view;
        while (current != null) {
            if (current instanceof SoftHandleLayout) {
                return (SoftHandleLayout) current;
            }
            ViewParent parent = current.getParent();
            current = parent instanceof View ? (View) parent : null;
        }
        return null;
    }

    /**
     * {@link #KB_STATE_SOFT}, {@link #KB_STATE_EMOTICON} or {@link #KB_STATE_NONE}.
     */
    public int getKbState() {
        // The soft keyboard takes precedence: while the flag is set, the state is KB_STATE_SOFT
        // even if the panel is still visible behind it.
        if (softShown) {
            return KB_STATE_SOFT;
        }
        return panel.getVisibility() == View.VISIBLE ? KB_STATE_EMOTICON : KB_STATE_NONE;
    }

    /**
     * Shows the emoticon panel in place of the soft keyboard.
     */
    public void showKb() {
        // Closing the soft keyboard first clears the flag, so that getKbState then reports the
        // panel.
        closeSoftKeyboard();
        panel.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the emoticon panel.
     */
    public void hideKb() {
        panel.setVisibility(View.GONE);
    }

    /**
     * The panel is not hidden here; it stays visible under the keyboard, as the class comment
     * describes.
     */
    public void openSoftKeyboard(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
        // Set regardless of whether the input method really appeared, because showSoftInput's
        // result is not checked.
        softShown = true;
    }

    public void closeSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = activity.getCurrentFocus();
        // With nothing focused, the decor view's token is used; it belongs to the same window, so
        // the hide request still targets this activity.
        View tokenView = focus != null ? focus : activity.getWindow().getDecorView();
        if (imm != null) {
            imm.hideSoftInputFromWindow(tokenView.getWindowToken(), 0);
        }
        softShown = false;
    }

    /**
     * Closes the panel and the soft keyboard; false when neither was shown, so that the activity
     * handles the back key itself.
     */
    public boolean onBackPressed() {
        // Changes nothing and returns false, so the caller can pass the back key on.
        if (getKbState() == KB_STATE_NONE) {
            return false;
        }
        hideKb();
        closeSoftKeyboard();
        return true;
    }

    /**
     * Rounds to whole pixels. At density 2.75, 40 dp gives 110 px and 250 dp gives 687.5, which
     * rounds to 688.
     */
    private static int dp(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Shows one page set's emoticons one image per cell, filling rows of the page set's column
     * count from left to right in list order.
     */
    private class EmoticonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<Emoticon> emoticons;
        private final int pageIndex;

        EmoticonAdapter(List<Emoticon> emoticons, int pageIndex) {
            this.emoticons = emoticons;
            this.pageIndex = pageIndex;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            int padding = dp(parent.getContext(), 6);
            imageView.setPadding(padding, padding, padding, padding);
            // Each cell fills its column's width, is 44 dp high and has 6 dp of padding on every
            // side.
            imageView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, dp(parent.getContext(), 44)));
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Emoticon emoticon = emoticons.get(position);
            ImageView imageView = (ImageView) holder.itemView;
            // The tag doubles as the content description, so accessibility services read out the
            // tag text.
            imageView.setImageResource(emoticon.getResId());
            imageView.setContentDescription(emoticon.getTag());
            imageView.setOnClickListener(v -> {
                if (listener != null) {
                    // pageIndex is the index of the page set, not the emoticon's position within
                    // the grid.
                    listener.onEmoticonClick(emoticon, ACTION_EMOTICON, pageIndex);
                }
            });
        }

        @Override
        public int getItemCount() {
            return emoticons.size();
        }
    }

    public static class Builder {
        private final Activity activity;
        private final List<PageSet> pageSets = new ArrayList<>();
        private OnEmoticonClickListener listener;
        private ViewGroup container;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder addPageSet(PageSet pageSet) {
            pageSets.add(pageSet);
            return this;
        }

        public Builder setOnEmoticonClickListener(OnEmoticonClickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The view that the emoticon panel goes into.
         */
        public Builder with(ViewGroup container) {
            this.container = container;
            return this;
        }

        /**
         * May be called more than once; every Kb built this way shares the Builder's page-set list
         * and adds its own panel to the container.
         */
        public Kb build() {
            return new Kb(this);
        }
    }
}
