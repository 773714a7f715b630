/*
 * Supplies the SVG-specific parts of an image export options dialog. It stacks extra panels in a
 * grid-bag layout, prepares one SVG canvas per area filled with the chosen background, reports
 * alpha as supported, and builds an export module that carries the dialog's compression and
 * save-source choices.
 */
package beldetia.marvin.swing.modules;

import beldetia.marvin.io.formats.vectgraphics.SvgExport;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JDialog;

import org.apache.batik.svggen.SVGGraphics2D;

public class SvgExportOptsDialog extends ImageExportOptsDialog {
    private static final long serialVersionUID = 1L;

    @Override
    protected void addPanels(GridBagLayout gbl, GridBagConstraints gbc, JDialog dlg) {
        // Each panel goes one grid row lower and is anchored top-left; gridwidth is set to 1
        // before the compression and alpha panels so each takes a single column.
        gbc.gridy++;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbl.setConstraints(addSaveSourcePanel(dlg), gbc);
        gbc.gridy++;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.gridwidth = 1;
        gbl.setConstraints(addCompressionCheckBox(dlg), gbc);
        gbc.gridy++;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.gridwidth = 1;
        gbl.setConstraints(addAlphaPanel(dlg), gbc);
    }

    @Override
    protected Object[] createBackgrounds(Dimension size, int areas) {
        // Each area gets its own generator, sized to the given dimension and cleared, which fills
        // it with the background colour. When areas is 0, an empty array is returned.
        SVGGraphics2D[] res = new SVGGraphics2D[areas];
        for (int i = 0; i < areas; i++) {
            // Create an instance of the SVG Generator.
            SVGGraphics2D svgGen = SvgExport.createSvgGenerator();

            svgGen.setSVGCanvasSize(size);
            svgGen.setBackground(getBackground());
            svgGen.clearRect(0, 0, size.width, size.height);
            res[i] = svgGen;
        }
        return res;
    }

    @Override
    protected boolean isAlphaSupported() {
        return true;
    }

    @Override
    protected Object createExportModule() {
        SvgExport mie = new SvgExport();
        // The module takes the dialog's current compression and save-source settings at the moment
        // it is created.
        mie.compressionEnabled = compressionEnabled;
        mie.saveSource = saveSource;
        return mie;
    }
}
