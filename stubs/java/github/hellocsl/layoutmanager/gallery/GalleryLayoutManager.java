// Stand-in for the GalleryLayoutManager library: only the members this app calls.
package github.hellocsl.layoutmanager.gallery;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A one-row list whose items snap to the middle. The item in the middle is the selected one;
 * the listener hears of it once items are first laid out and after each scroll comes to rest.
 * The transformer is given every item with its distance from the middle in item widths (-1..1).
 */
public class GalleryLayoutManager extends LinearLayoutManager {

    public interface ItemTransformer {
        void transformItem(GalleryLayoutManager layoutManager, View item, float fraction);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(RecyclerView recyclerView, View item, int position);
    }

    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private RecyclerView recyclerView;
    private ItemTransformer itemTransformer;
    private OnItemSelectedListener onItemSelectedListener;
    private int initialPosition;
    private int selectedPosition = RecyclerView.NO_POSITION;
    private boolean notified;

    public GalleryLayoutManager(int orientation) {
        super(null, orientation, false);
    }

    public void attach(RecyclerView recyclerView, int selectedPosition) {
        this.recyclerView = recyclerView;
        this.initialPosition = selectedPosition;
        recyclerView.setLayoutManager(this);
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    selectMiddleItem();
                }
            }
        });
    }

    public void setItemTransformer(ItemTransformer itemTransformer) {
        this.itemTransformer = itemTransformer;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        transformItems();
        if (recyclerView == null || getChildCount() == 0) {
            return;
        }
        // Pads both ends so the first and last items can reach the middle.
        View first = getChildAt(0);
        final int horizontalPad = getOrientation() == HORIZONTAL
                ? Math.max(0, (getWidth() - getDecoratedMeasuredWidth(first)) / 2) : 0;
        final int verticalPad = getOrientation() == HORIZONTAL
                ? 0 : Math.max(0, (getHeight() - getDecoratedMeasuredHeight(first)) / 2);
        // This stub lets the end items reach the middle by padding the RecyclerView and turning
        // off clip-to-padding, so it changes the RecyclerView's padding; the library lays items
        // out centred itself.
        if (recyclerView.getPaddingLeft() != horizontalPad || recyclerView.getPaddingTop() != verticalPad) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    recyclerView.setClipToPadding(false);
                    recyclerView.setPadding(horizontalPad, verticalPad, horizontalPad, verticalPad);
                    if (!notified) {
                        scrollToPosition(Math.min(initialPosition, getItemCount() - 1));
                    }
                }
            });
        } else if (!notified) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    selectMiddleItem();
                }
            });
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        transformItems();
        return scrolled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        transformItems();
        return scrolled;
    }

    private void transformItems() {
        if (itemTransformer == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float fraction;
            if (getOrientation() == HORIZONTAL) {
                float center = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f;
                fraction = (center - getWidth() / 2f) / Math.max(1, getDecoratedMeasuredWidth(child));
            } else {
                float center = (getDecoratedTop(child) + getDecoratedBottom(child)) / 2f;
                fraction = (center - getHeight() / 2f) / Math.max(1, getDecoratedMeasuredHeight(child));
            }
            itemTransformer.transformItem(this, child, Math.max(-1f, Math.min(1f, fraction)));
        }
    }

    private void selectMiddleItem() {
        View middle = snapHelper.findSnapView(this);
        if (middle == null) {
            return;
        }
        int position = getPosition(middle);
        if (position != selectedPosition || !notified) {
            selectedPosition = position;
            notified = true;
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(recyclerView, middle, position);
            }
        }
    }
}
