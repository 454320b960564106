// Stand-in for Auto Image Slider (com.smarteist.autoimageslider.SliderViewAdapter): makes the slider's pages.
package com.smarteist.autoimageslider;

import android.view.View;
import android.view.ViewGroup;

public abstract class SliderViewAdapter<VH extends SliderViewAdapter.ViewHolder> {
    private SliderView slider;

    public abstract int getCount();

    public abstract VH onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(VH viewHolder, int position);

    public final void notifyDataSetChanged() {
        if (slider != null) slider.onDataSetChanged();
    }

    final void attach(SliderView slider) {
        this.slider = slider;
    }

    /**
     * Builds a new holder for every page, whereas Auto Image Slider reuses holders of destroyed
     * pages.
     */
    final View pageView(ViewGroup parent, int position) {
        VH holder = onCreateViewHolder(parent);
        onBindViewHolder(holder, position);
        return holder.itemView;
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
