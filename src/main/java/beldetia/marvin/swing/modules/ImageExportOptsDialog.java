/*
 * Offers an option dialog in which each check box writes straight to a field as it toggles, plus a
 * batch export that paints molecules onto subclass-made backgrounds. Subclasses decide the panels,
 * the backgrounds and the export module. showDialog only appends an OK/Cancel row and reports
 * which one was chosen.
 */
package beldetia.marvin.swing.modules;

import beldetia.marvin.io.MolExportException;
import beldetia.marvin.io.image.exporter.ImageExport;
import beldetia.marvin.paint.internal.MolPainter;
import beldetia.marvin.paint.internal.MolPainterCommon;
import beldetia.struc.Molecule;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Window;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

public abstract class ImageExportOptsDialog {
    protected boolean compressionEnabled;
    protected boolean saveSource = true;
    private boolean transparent;

    public boolean showDialog(Window parent) {
        JDialog dlg = new JDialog(parent, "Export options", JDialog.DEFAULT_MODALITY_TYPE);
        GridBagLayout gbl = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        dlg.setLayout(gbl);
        addPanels(gbl, gbc, dlg);

        // The option pane serves only as the button row: any value change, OK or Cancel, closes
        // the dialog.
        JOptionPane buttons = new JOptionPane(null, JOptionPane.PLAIN_MESSAGE,
                JOptionPane.OK_CANCEL_OPTION);
        buttons.addPropertyChangeListener(JOptionPane.VALUE_PROPERTY, e -> dlg.dispose());
        // Places the buttons one row below the last row addPanels left in gbc.
        gbc.gridy++;
        gbl.setConstraints(dlg.add(buttons), gbc);

        dlg.pack();
        dlg.setLocationRelativeTo(parent);
        dlg.setVisible(true);
        // The modal setVisible call blocks until the dialog closes. Closing the window leaves the
        // pane's value uninitialised, so only an explicit OK returns true.
        return Integer.valueOf(JOptionPane.OK_OPTION).equals(buttons.getValue());
    }

    protected Component addSaveSourcePanel(JDialog dlg) {
        JCheckBox cb = new JCheckBox("Save source", saveSource);
        cb.addItemListener(e -> saveSource = cb.isSelected());
        return dlg.add(cb);
    }

    protected Component addCompressionCheckBox(JDialog dlg) {
        JCheckBox cb = new JCheckBox("Compressed", compressionEnabled);
        cb.addItemListener(e -> compressionEnabled = cb.isSelected());
        return dlg.add(cb);
    }

    protected Component addAlphaPanel(JDialog dlg) {
        JCheckBox cb = new JCheckBox("Transparent", transparent);
        cb.addItemListener(e -> transparent = cb.isSelected());
        // Disabled unless a subclass reports alpha support.
        cb.setEnabled(isAlphaSupported());
        return dlg.add(cb);
    }

    protected Color getBackground() {
        // Color(0, true) is ARGB 0, fully transparent.
        return transparent ? new Color(0, true) : Color.white;
    }

    protected abstract void addPanels(GridBagLayout gbl, GridBagConstraints gbc, JDialog dlg);

    protected abstract Object[] createBackgrounds(Dimension size, int areas);

    protected abstract Object createExportModule();

    protected boolean isAlphaSupported() {
        return false;
    }

    /**
     * Each molecule gets its own background object, which serves as the Graphics2D to paint on and
     * is then handed to doExportImage. preconvert runs first, so the source recorded for that
     * molecule is current when its image is exported.
     */
    public byte[][] export(Molecule[] mols, Dimension size) throws MolExportException {
        ImageExport ie = (ImageExport) createExportModule();
        Object[] backgrounds = createBackgrounds(size, mols.length);
        byte[][] images = new byte[mols.length][];
        for (int i = 0; i < mols.length; i++) {
            Molecule m = ie.preconvert(mols[i]);
            ie.paint(m, new MolPainter(new MolPainterCommon()), (Graphics2D) backgrounds[i], size);
            images[i] = ie.doExportImage(backgrounds[i], null);
        }
        return images;
    }
}
