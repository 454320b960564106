// Stand-in for DpadRecyclerView (com.rubensousa.dpadrecyclerview.DpadRecyclerView): a RecyclerView for D-pad navigation.
package com.rubensousa.dpadrecyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one selected position, which focus follows and which is scrolled to the keyline of the parent alignment.
 * Lays out with a grid manager (one span unless the layout's spanCount says more), using android:orientation.
 */
public class DpadRecyclerView extends RecyclerView {

    public interface OnLayoutCompletedListener {
        void onLayoutCompleted(RecyclerView.State state);
    }

    public interface SmoothScrollByBehavior {
        int configSmoothScrollByDuration(int dx, int dy);

        Interpolator configSmoothScrollByInterpolator(int dx, int dy);
    }

    private final List<OnLayoutCompletedListener> layoutCompletedListeners = new ArrayList<>();
    private final List<OnViewHolderSelectedListener> selectedListeners = new ArrayList<>();
    private DpadLayoutManager pivotLayout;
    private ParentAlignment parentAlignment = new ParentAlignment();
    private ChildAlignment childAlignment = new ChildAlignment();
    private ExtraLayoutSpaceStrategy extraLayoutSpaceStrategy;
    private SmoothScrollByBehavior smoothScrollBehavior;
    private boolean focusOutFront = true;
    private boolean focusOutBack = true;
    private boolean focusOutSideFront = true;
    private boolean focusOutSideBack = true;
    private int selectedPosition = NO_POSITION;
    private boolean alignAfterLayout;
    private boolean smoothAfterLayout;

    public DpadRecyclerView(Context context) {
        this(context, null);
    }

    public DpadRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public DpadRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutManager.Properties props = LayoutManager.getProperties(context, attrs, defStyleAttr, 0);
        pivotLayout = new DpadLayoutManager(context, Math.max(1, props.spanCount), props.orientation, props.reverseLayout);
        setLayoutManager(pivotLayout);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /** Selects the position and puts it at the keyline at once; it takes focus if the list has it. */
    public void setSelectedPosition(int position) {
        select(position, false);
    }

    public void setSelectedPositionSmooth(int position) {
        select(position, true);
    }

    public void setParentAlignment(ParentAlignment alignment, boolean smooth) {
        parentAlignment = alignment;
        alignSelected(smooth);
    }

    public void setChildAlignment(ChildAlignment alignment, boolean smooth) {
        childAlignment = alignment;
        alignSelected(smooth);
    }

    public void setExtraLayoutSpaceStrategy(ExtraLayoutSpaceStrategy strategy) {
        extraLayoutSpaceStrategy = strategy;
        requestLayout();
    }

    public void setSmoothScrollBehavior(SmoothScrollByBehavior behavior) {
        smoothScrollBehavior = behavior;
    }

    /** Each move is scrolled to as it comes, so no moves or alignments wait in a queue to be limited. */
    public void setSmoothScrollMaxPendingAlignments(int max) {
    }

    /**
     * Also ignored; in the library it caps how many key presses may queue during smooth scrolling.
     */
    public void setSmoothScrollMaxPendingMoves(int max) {
    }

    /** Whether focus may leave the list past its first item (front) or its last (back). */
    public void setFocusOutAllowed(boolean throughFront, boolean throughBack) {
        focusOutFront = throughFront;
        focusOutBack = throughBack;
    }

    /** Whether focus may leave the list across its sides: front is left of a column or above a row. */
    public void setFocusOutSideAllowed(boolean throughFront, boolean throughBack) {
        focusOutSideFront = throughFront;
        focusOutSideBack = throughBack;
    }

    public void addOnLayoutCompletedListener(OnLayoutCompletedListener listener) {
        layoutCompletedListeners.add(listener);
    }

    public void addOnViewHolderSelectedListener(OnViewHolderSelectedListener listener) {
        selectedListeners.add(listener);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        int position = getChildAdapterPosition(child);
        if (position == NO_POSITION) return;
        if (position != selectedPosition) {
            selectedPosition = position;
            dispatchSelected(child);
        }
        post(() -> align(child, true));
    }

    @Override
    public View focusSearch(View focused, int direction) {
        View found = super.focusSearch(focused, direction);
        if (found == null || isInside(found)) return found;
        boolean vertical = pivotLayout.getOrientation() == VERTICAL;
        boolean allowed;
        switch (direction) {
            case FOCUS_UP:
                allowed = vertical ? focusOutFront : focusOutSideFront;
                break;
            case FOCUS_DOWN:
                allowed = vertical ? focusOutBack : focusOutSideBack;
                break;
            case FOCUS_LEFT:
                allowed = vertical ? focusOutSideFront : focusOutFront;
                break;
            case FOCUS_RIGHT:
                allowed = vertical ? focusOutSideBack : focusOutBack;
                break;
            default:
                allowed = true;
        }
        return allowed ? found : focused;
    }

    /** Focus coming into the list goes to the selected item. */
    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        View selected = hasFocus() ? null : pivotLayout.findViewByPosition(selectedPosition);
        int before = views.size();
        if (selected != null) selected.addFocusables(views, direction, focusableMode);
        if (views.size() == before) super.addFocusables(views, direction, focusableMode);
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        View selected = pivotLayout.findViewByPosition(selectedPosition);
        if (selected != null && selected.requestFocus(direction, previouslyFocusedRect)) return true;
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }

    private void select(int position, boolean smooth) {
        boolean changed = position != selectedPosition;
        selectedPosition = position;
        View view = pivotLayout.findViewByPosition(position);
        if (view == null) {
            alignAfterLayout = true;
            smoothAfterLayout = smooth;
            scrollToPosition(position);
            return;
        }
        if (changed) dispatchSelected(view);
        if (hasFocus() && view.requestFocus()) return;
        post(() -> align(view, smooth));
    }

    private void alignSelected(boolean smooth) {
        View view = pivotLayout.findViewByPosition(selectedPosition);
        if (view != null) post(() -> align(view, smooth));
    }

    private void afterLayout(RecyclerView.State state) {
        if (selectedPosition == NO_POSITION && state.getItemCount() > 0) {
            selectedPosition = 0;
            alignAfterLayout = true;
        }
        View view = pivotLayout.findViewByPosition(selectedPosition);
        if (alignAfterLayout && view != null) {
            alignAfterLayout = false;
            boolean smooth = smoothAfterLayout;
            post(() -> {
                if (view.getParent() != this) return;
                dispatchSelected(view);
                if (!(hasFocus() && view.requestFocus())) align(view, smooth);
            });
        }
        for (OnLayoutCompletedListener listener : new ArrayList<>(layoutCompletedListeners)) {
            listener.onLayoutCompleted(state);
        }
    }

    private void dispatchSelected(View view) {
        ViewHolder holder = getChildViewHolder(view);
        for (OnViewHolderSelectedListener listener : new ArrayList<>(selectedListeners)) {
            // The sub-position is always 0 here; the library reports the one selected within an
            // item that has several.
            listener.onViewHolderSelected(this, holder, selectedPosition, 0);
        }
    }

    /** Scrolls so that the child's alignment point meets the keyline, stopping at the edges the alignment names. */
    private void align(View child, boolean smooth) {
        if (child.getParent() != this) return;
        boolean vertical = pivotLayout.getOrientation() == VERTICAL;
        int size = vertical ? getHeight() : getWidth();
        int paddingStart = vertical ? getPaddingTop() : getPaddingLeft();
        int paddingEnd = vertical ? getPaddingBottom() : getPaddingRight();
        int childStart = vertical ? child.getTop() : child.getLeft();
        int childSize = vertical ? child.getHeight() : child.getWidth();
        float keyline = parentAlignment.getOffset() + (parentAlignment.isFractionEnabled() ? parentAlignment.getFraction() * size : 0f);
        float anchor = childStart + childAlignment.getOffset()
                + (childAlignment.isFractionEnabled() ? childAlignment.getFraction() * childSize : 0f);
        int delta = Math.round(anchor - keyline);
        ParentAlignment.Edge edge = parentAlignment.getEdge();
        View first = pivotLayout.findViewByPosition(0);
        View last = pivotLayout.findViewByPosition(pivotLayout.getItemCount() - 1);
        if (last != null && (edge == ParentAlignment.Edge.MAX || edge == ParentAlignment.Edge.MIN_MAX)) {
            int lastEnd = vertical ? pivotLayout.getDecoratedBottom(last) : pivotLayout.getDecoratedRight(last);
            delta = Math.min(delta, Math.max(0, lastEnd - (size - paddingEnd)));
        }
        if (first != null && (edge == ParentAlignment.Edge.MIN || edge == ParentAlignment.Edge.MIN_MAX)) {
            int firstStart = vertical ? pivotLayout.getDecoratedTop(first) : pivotLayout.getDecoratedLeft(first);
            delta = Math.max(delta, Math.min(0, firstStart - paddingStart));
        }
        if (delta == 0) return;
        int dx = vertical ? 0 : delta;
        int dy = vertical ? delta : 0;
        if (!smooth) {
            scrollBy(dx, dy);
        } else if (smoothScrollBehavior != null) {
            smoothScrollBy(dx, dy, smoothScrollBehavior.configSmoothScrollByInterpolator(dx, dy),
                    smoothScrollBehavior.configSmoothScrollByDuration(dx, dy));
        } else {
            smoothScrollBy(dx, dy);
        }
    }

    private boolean isInside(View view) {
        for (ViewParent p = view.getParent(); p != null; p = p.getParent()) {
            if (p == this) return true;
        }
        return false;
    }

    /**
     * A GridLayoutManager here; the library lays out with its own PivotLayoutManager instead.
     */
    private final class DpadLayoutManager extends GridLayoutManager {
        DpadLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
            super(context, spanCount, orientation, reverseLayout);
        }

        @Override
        protected void calculateExtraLayoutSpace(RecyclerView.State state, int[] extraLayoutSpace) {
            if (extraLayoutSpaceStrategy == null) {
                super.calculateExtraLayoutSpace(state, extraLayoutSpace);
                return;
            }
            extraLayoutSpace[0] = extraLayoutSpaceStrategy.calculateStartExtraLayoutSpace(state);
            extraLayoutSpace[1] = extraLayoutSpaceStrategy.calculateEndExtraLayoutSpace(state);
        }

        /** The list scrolls focused items to the keyline itself, not just into view. */
        @Override
        public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate,
                                                     boolean focusedChildVisible) {
            return false;
        }

        @Override
        public void onLayoutCompleted(RecyclerView.State state) {
            super.onLayoutCompleted(state);
            afterLayout(state);
        }
    }
}
