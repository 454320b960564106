// Stand-in for Auto Image Slider (com.smarteist.autoimageslider.SliderView): shows one page of its adapter at a time.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Moves to the next page every scroll time while cycling, wrapping after the last, and tells the page listener. */
public class SliderView extends FrameLayout {

    public interface OnSliderPageListener {
        void onSliderPageChanged(int position);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable next = this::slideToNextPosition;
    private SliderViewAdapter<?> adapter;
    private OnSliderPageListener pageListener;
    private int currentPage;
    private int scrollTimeInSec = 2;
    private boolean cycling;

    public SliderView(Context context) {
        super(context);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SliderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSliderAdapter(SliderViewAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.attach(this);
        currentPage = 0;
        showPage();
    }

    public void setCurrentPageListener(OnSliderPageListener listener) {
        pageListener = listener;
    }

    public void setScrollTimeInSec(int seconds) {
        scrollTimeInSec = seconds;
    }

    public void setAutoCycle(boolean autoCycle) {
        if (autoCycle) startAutoCycle();
        else stopAutoCycle();
    }

    public void startAutoCycle() {
        cycling = true;
        handler.removeCallbacks(next);
        handler.postDelayed(next, scrollTimeInSec * 1000L);
    }

    public void stopAutoCycle() {
        cycling = false;
        handler.removeCallbacks(next);
    }

    public int getCurrentPagePosition() {
        return currentPage;
    }

    public void setCurrentPagePosition(int position) {
        currentPage = position;
        showPage();
        if (pageListener != null) pageListener.onSliderPageChanged(position);
    }

    void onDataSetChanged() {
        if (currentPage >= adapter.getCount()) currentPage = 0;
        showPage();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (cycling) startAutoCycle();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    private void slideToNextPosition() {
        int count = adapter == null ? 0 : adapter.getCount();
        if (count > 0) setCurrentPagePosition((currentPage + 1) % count);
        handler.postDelayed(next, scrollTimeInSec * 1000L);
    }

    private void showPage() {
        removeAllViews();
        // Swapping in a fresh page view is all the paging this stub does: it takes no swipes and
        // animates nothing, while the library's slider pages through a view pager the user can
        // drag.
        if (adapter != null && currentPage < adapter.getCount()) addView(adapter.pageView(this, currentPage));
    }
}
