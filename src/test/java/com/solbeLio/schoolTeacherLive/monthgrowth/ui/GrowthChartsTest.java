/*
 * Checks the drawing arithmetic of HistogramView and RadarMapView without a screen. draw()
 * measures and lays out a view at 480 by 480 and draws it onto a Recorder, a Canvas that keeps the
 * coordinates of every drawRect and drawLine call. types(n) builds n subjects with scores 50, 51
 * and so on, an average of 60 and a maximum of 100. The histogram must draw two rectangles per
 * type and keep them inside the view, and the radar's outer ring must have seven equal sides.
 */
package com.solbeLio.schoolTeacherLive.monthgrowth.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The drawing arithmetic of the growth charts at one and at seven subject types. */
@RunWith(RobolectricTestRunner.class)
public class GrowthChartsTest {

    /** Remembers the bars and lines drawn. */
    static class Recorder extends Canvas {
        /**
         * Each entry is {left, top, right, bottom}, in the order of the calls.
         */
        final List<float[]> rects = new ArrayList<>();
        /**
         * Each entry is {x1, y1, x2, y2}, in the order of the calls.
         */
        final List<float[]> lines = new ArrayList<>();

        @Override
        public void drawRect(float l, float t, float r, float b, Paint p) {
            // Records without calling super, so nothing is actually rendered.
            rects.add(new float[]{l, t, r, b});
        }

        @Override
        public void drawLine(float x1, float y1, float x2, float y2, Paint p) {
            lines.add(new float[]{x1, y1, x2, y2});
        }
    }

    private static List<TypeInfoEn> types(int n) {
        List<TypeInfoEn> list = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            TypeInfoEn t = new TypeInfoEn();
            t.Name = "T" + i;
            // Score 50 + i makes each type different, for example 50 to 56 for seven types.
            t.Score = 50 + i;
            t.AvgScore = 60;
            t.MaxScore = 100;
            list.add(t);
        }
        return list;
    }

    private static Recorder draw(View v) {
        // EXACTLY specs force 480 px whatever the view asks for, and layout then fixes the bounds
        // that draw uses.
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 480);
        Recorder c = new Recorder();
        v.draw(c);
        return c;
    }

    @Test
    public void histogramDrawsOneTypeThenSevenInsideTheView() {
        HistogramView v = new HistogramView(RuntimeEnvironment.getApplication());
        v.setListData(types(1), 100);
        // One type gives 2 rectangles, so seven types must give 14.
        assertEquals(2, draw(v).rects.size());
        v.setListData(types(7), 100);
        Recorder c = draw(v);
        assertEquals(14, c.rects.size());
        float[] last = c.rects.get(13);
        // The last rectangle's right edge stays within 480, and it lies to the right of rectangle
        // 11, so the bars move rightward.
        assertTrue(last[2] <= 480 && last[0] > c.rects.get(11)[0]);
    }

    @Test
    public void radarWebIsARegularHeptagon() {
        RadarMapView v = new RadarMapView(RuntimeEnvironment.getApplication());
        v.setListData(types(7));
        Recorder c = draw(v);
        // the outer ring: its seven sides are the last seven lines of one radius
        List<Double> sides = new ArrayList<>();
        for (float[] l : c.lines) {
            // The length of each line, worked out from its end points.
            sides.add(Math.hypot(l[2] - l[0], l[3] - l[1]));
        }
        // The last line is the reference side.
        double side = sides.get(sides.size() - 1);
        // Each of the last seven lines must match it within 0.5 px, as the seven sides of a
        // regular heptagon do.
        for (int i = sides.size() - 7; i < sides.size(); i++) {
            assertEquals(side, sides.get(i), 0.5);
        }
    }
}
