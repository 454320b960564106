// Stand-in for AChartEngine (org.achartengine.renderer.XYSeriesRenderer): how one line is drawn.
package org.achartengine.renderer;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/** The stand-in draws no values and no legend, so those two settings are accepted and have nothing to change. */
public class XYSeriesRenderer {
    private int color = Color.BLUE;
    private float lineWidth = 1f;
    private final List<FillOutsideLine> fills = new ArrayList<>();

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setDisplayChartValues(boolean display) {
    }

    public void setShowLegendItem(boolean show) {
    }

    public void addFillOutsideLine(FillOutsideLine fill) {
        fills.add(fill);
    }

    public FillOutsideLine[] getFillOutsideLine() {
        return fills.toArray(new FillOutsideLine[0]);
    }

    /** Fills the area between the line and the bottom of the chart. */
    public static class FillOutsideLine {
        public enum Type { BOUNDS_ALL }

        private int color = Color.argb(125, 0, 0, 200);

        /**
         * The type is ignored and every fill reaches the bottom of the chart; the library also has
         * above and below fill types, which this stub lacks.
         */
        public FillOutsideLine(Type type) {
        }

        public void setColor(int color) {
            this.color = color;
        }

        public int getColor() {
            return color;
        }
    }
}
