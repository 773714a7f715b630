/*
 * Builds the SVG export dialog on top of the general image export dialog. The constructor replaces
 * the layout with a single 350px column of five rows and fills those rows from top to bottom with
 * the size, save-source, compression, transparency and save-option panels, then positions the
 * window.
 */
package beldetia.marvin.common.swing.modules.image.io.export;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * Currently has the same behaviour in Image export,
 * it is a "normal" ImageExportDialog, just with some options 
 *
 */
public class SvgExportDialog extends ImageExportDialog {

    private static final long serialVersionUID = -6425265172165726198L;
    
    
    public SvgExportDialog(Window parent) {
        super(parent);

        this.setTitle("Export as SVG image");
        // Each row height fits the panel placed in it: 120px for size, 50px each for source and
        // compression, 150px for transparency and 40px for the save options.
        this.setLayout(new FormLayout("350px", //Columns
                                       "120px, 50px, 50px, 150px, 40px")); //Rows

        CellConstraints cc = new CellConstraints(1,5);
        add(createSizePanel(), cc.xy(1, 1));
        add(createSaveSourcePanel(), cc.xy(1, 2));
        add(createCompressionPanel(), cc.xy(1, 3));
        add(createTransparentPanel(), cc.xy(1,4));
        add(createSaveOptionPanel(), cc.xy(1, 5));
        
        positionDialog();
    }

    
    /**
     * Wraps the inherited compression checkbox in a titled panel with one cell, sized to fit the
     * 50px compression row.
     */
    protected JPanel createCompressionPanel() {
        JPanel p = new JPanel(new FormLayout("250px", "top:20px"));
        p.setBorder(BorderFactory.createTitledBorder("Compression"));

        CellConstraints cc = new CellConstraints(1,1);
        p.add(useCompressionCheckBox, cc.xy(1, 1));
        return p;
    }
}
