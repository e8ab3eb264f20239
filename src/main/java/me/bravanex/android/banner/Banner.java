/*
 * Sets up a RecyclerView as a horizontal, snapping pager. The scroll listener and the auto-play
 * runnable both call select, which keeps current and notifies the listener. autoPlay posts next on
 * the main looper. next moves one page and posts itself again until stop, a non-looping end, or
 * fewer than two items. Attach and detach events pause and resume that posting.
 */
package me.bravanex.android.banner;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns a RecyclerView into a page-by-page banner: horizontal pages that snap, pageMargin px
 * between pages, pageOffset px of the neighbours showing at each side, and autoPlay() to turn the
 * page every 3 s (after the last page: back to the first when loop, else it stops).
 */
public class Banner {

    /**
     * This is the delay between page turns, in milliseconds.
     */
    private static final long INTERVAL = 3000;

    public interface OnPageSelectedListener {
        void onPageSelected(int position);
    }

    private final RecyclerView recyclerView;
    private final boolean loop;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPageSelectedListener listener;
    private int current = 0;
    private boolean playing;

    /**
     * Each run turns one page and reschedules itself. Returning without a repost ends the cycle
     * until autoPlay is called again.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
            int count = adapter == null ? 0 : adapter.getItemCount();
            // With no adapter, or only one item, there is nothing to turn. The cycle ends, but
            // playing stays true.
            if (!playing || count < 2) {
                return;
            }
            int target = current + 1;
            // Past the last page: without loop, playing is cleared so a later reattach does not
            // restart the cycle.
            if (target >= count) {
                if (!loop) {
                    playing = false;
                    return;
                }
                target = 0;
                // The jump back to page 0 has no animation, so select(0) updates current and the
                // listener directly.
                recyclerView.scrollToPosition(0);
                select(0);
            } else {
                // The animated scroll reports its page through the idle callback in the scroll
                // listener.
                recyclerView.smoothScrollToPosition(target);
            }
            handler.postDelayed(this, INTERVAL);
        }
    };

    public Banner(RecyclerView recyclerView, int pageMargin) {
        this(recyclerView, pageMargin, 0, true);
    }

    public Banner(RecyclerView recyclerView, int pageMargin, int pageOffset) {
        this(recyclerView, pageMargin, pageOffset, true);
    }

    public Banner(RecyclerView recyclerView, int pageMargin, int pageOffset, boolean loop) {
        this.recyclerView = recyclerView;
        this.loop = loop;
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.HORIZONTAL, false));
        // SnapHelper throws if the RecyclerView already has a fling listener, so it is only
        // attached when none is set.
        if (recyclerView.getOnFlingListener() == null) {
            snapHelper.attachToRecyclerView(recyclerView);
        }
        if (pageOffset > 0) {
            // The left and right padding, with clipping turned off, leaves pageOffset px where the
            // neighbouring pages show.
            recyclerView.setPadding(pageOffset, recyclerView.getPaddingTop(), pageOffset, recyclerView.getPaddingBottom());
            recyclerView.setClipToPadding(false);
        }
        if (pageMargin > 0) {
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    // Each page gets half the margin on each side, so two neighbours are a full
                    // pageMargin apart. With 20 the gap is 10 + 10; with 21 it is also 10 + 10.
                    outRect.left = pageMargin / 2;
                    outRect.right = pageMargin / 2;
                }
            });
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                // The page is read only once scrolling has settled, so a page passed mid-fling is
                // not reported.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                View snap = snapHelper.findSnapView(rv.getLayoutManager());
                if (snap != null) {
                    // getChildAdapterPosition may give NO_POSITION; select ignores it.
                    select(rv.getChildAdapterPosition(snap));
                }
            }
        });
        recyclerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // On reattach, a playing banner waits a full interval again. Removing the callback
                // first keeps only one run pending.
                if (playing) {
                    handler.removeCallbacks(next);
                    handler.postDelayed(next, INTERVAL);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // playing is left as it was, so attaching again resumes the cycle.
                handler.removeCallbacks(next);
            }
        });
    }

    public RecyclerView.Adapter<?> getAdapter() {
        return recyclerView.getAdapter();
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        // current is reset without notifying the listener.
        current = 0;
        recyclerView.setAdapter(adapter);
    }

    public void setOnPageSelectedListener(OnPageSelectedListener listener) {
        this.listener = listener;
    }

    public int getCurrentItem() {
        return current;
    }

    /**
     * Starts turning the pages (again from now on if already playing).
     */
    public void autoPlay() {
        playing = true;
        // Removing before posting leaves a single pending run, so repeated calls restart the wait.
        handler.removeCallbacks(next);
        handler.postDelayed(next, INTERVAL);
    }

    public void stop() {
        playing = false;
        handler.removeCallbacks(next);
    }

    private void select(int position) {
        // A repeated or missing position changes nothing and does not notify the listener.
        if (position == RecyclerView.NO_POSITION || position == current) {
            return;
        }
        current = position;
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }
}
