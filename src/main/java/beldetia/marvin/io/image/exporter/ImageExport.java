/*
 * Holds the settings shared by image exporters and the steps they build on. An option string sets
 * size and alpha, preconvert records the molecule as CML text, initPainter picks the output size
 * and paint hands drawing to MolPainter. Subclasses supply convert, makeImage and doExportImage,
 * and can read the recorded source and the alpha flag. Options accumulate across setOptions calls;
 * nothing resets width, height or alphaChannel.
 */
package beldetia.marvin.io.image.exporter;

import beldetia.common.util.MProgressMonitor;
import beldetia.marvin.io.MolExportException;
import beldetia.marvin.paint.internal.MolPainter;
import beldetia.struc.Molecule;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;

public abstract class ImageExport {
    public boolean compressionEnabled;
    public boolean saveSource = true;
    protected boolean headless;
    protected Color backgroundColor = Color.white;
    /**
     * Zero means the painter's preferred size is used for that side.
     */
    private int width;
    private int height;
    private boolean alphaChannel;
    private String molSource;

    public void setOptions(String opts) {
        int p = 0;
        // Separators are skipped and anything else goes to parseOption. When a token is not
        // recognised, Math.max still moves on by one character, so unknown text is passed over one
        // character at a time. For "w250, h120,nosource" this sets width 250 and height 120.
        while (p < opts.length()) {
            if (" ,\n\r\t".indexOf(opts.charAt(p)) >= 0) {
                p++;
            } else p = Math.max(parseOption(opts, p), p + 1);
        }
    }

    protected int parseOption(String opts, int p)
            throws IllegalArgumentException {
        if (opts.startsWith("transbg", p)) {
            alphaChannel = true;
            return p + "transbg".length();
        }
        // A size option is w or h followed by at least one digit; "w," has none and returns p
        // unchanged. Digits that overflow int make parseInt throw NumberFormatException.
        int e = p + 1;
        while (e < opts.length() && Character.isDigit(opts.charAt(e))) e++;
        if (e == p + 1) return p;
        if (opts.charAt(p) == 'w') {
            width = Integer.parseInt(opts.substring(p + 1, e));
        } else if (opts.charAt(p) == 'h') {
            height = Integer.parseInt(opts.substring(p + 1, e));
        } else return p;
        return e;
    }

    public abstract Object convert(Molecule mol) throws MolExportException;

    protected abstract Object makeImage(Dimension size) throws MolExportException;

    public abstract byte[] doExportImage(Object img, MProgressMonitor mon)
            throws MolExportException;

    public String modifyFormat(String format) {
        return format;
    }

    public Molecule preconvert(Molecule mol) {
        StringBuilder sb = new StringBuilder("<cml>\n<molecule>\n<atomArray>\n");
        for (int i = 0; i < mol.getAtomCount(); i++) {
            sb.append(String.format("<atom id=\"a%d\" elementType=\"%s\" x2=\"%s\" y2=\"%s\"/>\n",
                    i + 1, mol.getSymbol(i), mol.getX(i), mol.getY(i)));
        }
        sb.append("</atomArray>\n<bondArray>\n");
        for (int i = 0; i < mol.getBondCount(); i++) {
            int[] b = mol.getBond(i);
            sb.append(String.format("<bond atomRefs2=\"a%d a%d\" order=\"%d\"/>\n",
                    b[0] + 1, b[1] + 1, b[2]));
        }
        molSource = sb + "</bondArray>\n</molecule>\n</cml>\n";
        return mol;
    }

    public Dimension initPainter(MolPainter mp, Molecule m) {
        Dimension d = mp.getPreferredSize(m);
        return new Dimension(width > 0 ? width : d.width, height > 0 ? height : d.height);
    }

    public void paint(Molecule m, MolPainter mp, Graphics2D g, Dimension size) {
        mp.paint(m, g, size);
    }

    protected boolean isAlphaChannelEnabled() {
        return alphaChannel;
    }

    protected String getMolSource() {
        return molSource;
    }
}
