package beldetia.marvin.paint.internal;

public class MolPainterCommon {

    /** Scale in pixels per coordinate unit. */
    public double getScale() {
        // Fixed: a 4.6-unit-wide molecule prefers 138 pixels.
        return 30;
    }
}
