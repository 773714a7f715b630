/*
 * Draws a Molecule with Java2D. bounds gives the atom box widened by one coordinate unit on every
 * side, getPreferredSize scales that box by the common scale, and paint fits it into a given pixel
 * size.
 */
package beldetia.marvin.paint.internal;

import beldetia.struc.Molecule;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

public class MolPainter {
    private final MolPainterCommon common;

    public MolPainter(MolPainterCommon common) {
        this.common = common;
    }

    public Dimension getPreferredSize(Molecule m) {
        Rectangle2D r = bounds(m);
        return new Dimension((int) Math.ceil(r.getWidth() * common.getScale()),
                (int) Math.ceil(r.getHeight() * common.getScale()));
    }

    /** Fits and centres the molecule, y up. */
    public void paint(Molecule m, Graphics2D g, Dimension size) {
        Rectangle2D r = bounds(m);
        // One scale for both axes keeps proportions; the margin keeps the box at least 2 units
        // wide and high, so even a single atom gives a finite scale.
        double s = Math.min(size.width / r.getWidth(), size.height / r.getHeight());
        int n = m.getAtomCount();
        int[] x = new int[n], y = new int[n];
        for (int i = 0; i < n; i++) {
            x[i] = (int) Math.round(size.width / 2.0 + (m.getX(i) - r.getCenterX()) * s);
            y[i] = (int) Math.round(size.height / 2.0 - (m.getY(i) - r.getCenterY()) * s);
            String sym = m.getSymbol(i);
            if (!sym.equals("C")) {
                g.drawString(sym, x[i] - g.getFontMetrics().stringWidth(sym) / 2,
                        y[i] + g.getFontMetrics().getAscent() / 2);
            }
        }
        // Bonds come in a second pass because they need both end positions computed first.
        for (int i = 0; i < m.getBondCount(); i++) {
            int[] b = m.getBond(i);
            int dx = x[b[1]] - x[b[0]], dy = y[b[1]] - y[b[0]];
            for (int k = 0; k < b[2]; k++) {
                // Parallel lines sit 4 px apart, centred on the bond: order 2 gives offsets of -2
                // and +2 px along the perpendicular (-dy, dx).
                double off = (k - (b[2] - 1) / 2.0) * 4 / Math.hypot(dx, dy);
                int ox = (int) Math.round(-dy * off), oy = (int) Math.round(dx * off);
                g.drawLine(x[b[0]] + ox, y[b[0]] + oy, x[b[1]] + ox, y[b[1]] + oy);
            }
        }
    }

    private static Rectangle2D bounds(Molecule m) {
        // Starts from atom 0, so an empty molecule throws IndexOutOfBoundsException.
        Rectangle2D r = new Rectangle2D.Double(m.getX(0), m.getY(0), 0, 0);
        for (int i = 1; i < m.getAtomCount(); i++) {
            r.add(m.getX(i), m.getY(i));
        }
        r.setRect(r.getX() - 1, r.getY() - 1, r.getWidth() + 2, r.getHeight() + 2);
        return r;
    }
}
