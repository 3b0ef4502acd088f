/*
 * Doodle message body: a list of strokes, each a list of points and a colour string, plus an ext
 * value. Lists are stored as the references passed in, not copied.
 */
package com.renvozo.library.im.message2;

import java.util.List;

/**
 * 涂鸦消息
 */
public class DoodleMsgBody extends MessageBody {

    /**
     * color has a setter only.
     */
    public static class Stroke {
        private List<Point> points;
        private String color;

        public List<Point> getPoints() {
            return points;
        }

        public void setPoints(List<Point> points) {
            this.points = points;
        }

        public void setColor(String color) {
            this.color = color;
        }
    }

    /**
     * One stroke point as a pair of float coordinates.
     */
    public static class Point {
        private float x;
        private float y;

        public float getX() {
            return x;
        }

        public void setX(float x) {
            this.x = x;
        }

        public float getY() {
            return y;
        }

        public void setY(float y) {
            this.y = y;
        }
    }

    private List<Stroke> strokes;
    private String ext;

    public String getExt() {
        return ext;
    }

    public DoodleMsgBody setExt(String ext) {
        this.ext = ext;
        return this;
    }

    public List<Stroke> getStrokes() {
        return strokes;
    }

    /**
     * Returns void, unlike setExt, so it cannot be chained.
     */
    public void setStrokes(List<Stroke> strokes) {
        this.strokes = strokes;
    }

    /**
     * Always returns the constant "Doodle", so logs show no stroke data.
     */
    @Override
    public String toString() {
        return "Doodle";
    }
}
