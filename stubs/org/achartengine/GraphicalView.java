// Stand-in for AChartEngine (org.achartengine.GraphicalView): a view that draws a line chart.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/** Scales each series to the view (y from 0 or its lowest point), fills below the line, then draws the line and axes. */
public class GraphicalView extends View {
    private final XYMultipleSeriesDataset dataset;
    private final XYMultipleSeriesRenderer renderer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    GraphicalView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
        super(context);
        this.dataset = dataset;
        this.renderer = renderer;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Paints the margins colour over the whole view behind the lines, where AChartEngine uses
        // it only for the band around the plot area.
        canvas.drawColor(renderer.getMarginsColor());
        int count = Math.min(dataset.getSeriesCount(), renderer.getSeriesRendererCount());
        for (int i = 0; i < count; i++) {
            drawSeries(canvas, dataset.getSeriesAt(i), renderer.getSeriesRendererAt(i), width, height);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1f);
        paint.setColor(renderer.getXAxisColor());
        canvas.drawLine(0, height - 1, width, height - 1, paint);
        paint.setColor(renderer.getYAxisColor());
        canvas.drawLine(0, 0, 0, height, paint);
    }

    private void drawSeries(Canvas canvas, XYSeries series, XYSeriesRenderer seriesRenderer, int width, int height) {
        int n = series.getItemCount();
        if (n == 0) return;
        // Each series is scaled to its own x and y range, so series with different ranges are
        // stretched over each other; the library puts the series of one scale on shared axes.
        double minX = series.getX(0), maxX = minX, minY = 0, maxY = 0;
        for (int i = 0; i < n; i++) {
            minX = Math.min(minX, series.getX(i));
            maxX = Math.max(maxX, series.getX(i));
            minY = Math.min(minY, series.getY(i));
            maxY = Math.max(maxY, series.getY(i));
        }
        double spanX = maxX > minX ? maxX - minX : 1;
        double spanY = maxY > minY ? maxY - minY : 1;
        Path line = new Path();
        for (int i = 0; i < n; i++) {
            float x = (float) ((series.getX(i) - minX) / spanX * width);
            float y = (float) (height - (series.getY(i) - minY) / spanY * height);
            if (i == 0) line.moveTo(x, y);
            else line.lineTo(x, y);
        }
        for (XYSeriesRenderer.FillOutsideLine fill : seriesRenderer.getFillOutsideLine()) {
            Path area = new Path(line);
            area.lineTo((float) ((series.getX(n - 1) - minX) / spanX * width), height);
            area.lineTo((float) ((series.getX(0) - minX) / spanX * width), height);
            area.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(fill.getColor());
            canvas.drawPath(area, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(seriesRenderer.getLineWidth());
        paint.setColor(seriesRenderer.getColor());
        canvas.drawPath(line, paint);
    }
}
