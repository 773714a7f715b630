/*
 * Builds a modal Swing form whose size, compression, source and transparency controls are later
 * copied onto an ImageExport. The constructor adds no content; the protected create methods return
 * JGoodies-laid panels for a caller to place, and positionDialog packs and centres whatever was
 * added. Save sets the approved flag before closing, while Cancel only closes. A caller therefore
 * shows the dialog, reads isApproved once it has closed, and only then calls applyTo.
 */
package beldetia.marvin.common.swing.modules.image.io.export;

import beldetia.marvin.io.image.exporter.ImageExport;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ImageExportDialog extends JDialog {

    /**
     * Protected so subclasses can read and preset the controls; the field text reaches the export
     * unchecked.
     */
    protected JTextField widthField = new JTextField("300");
    protected JTextField heightField = new JTextField("300");
    protected JCheckBox saveSourceCheckBox = new JCheckBox("Save source", true);
    protected JCheckBox useCompressionCheckBox = new JCheckBox("Compressed");
    protected JCheckBox transparentCheckBox = new JCheckBox("Transparent");
    /**
     * Stays false when the window is closed or Cancel is pressed.
     */
    private boolean approved;

    public ImageExportDialog(Window parent) {
        super(parent, ModalityType.APPLICATION_MODAL);
    }

    protected JPanel createSizePanel() {
        JPanel p = new JPanel(new FormLayout("100px, 20px, 100px", "top:25px"));
        p.setBorder(BorderFactory.createTitledBorder("Width, height"));

        CellConstraints cc = new CellConstraints();
        p.add(widthField, cc.xy(1, 1));
        p.add(heightField, cc.xy(3, 1));
        return p;
    }

    protected JPanel createSaveSourcePanel() {
        return createCheckBoxPanel("Source", saveSourceCheckBox);
    }

    protected JPanel createTransparentPanel() {
        return createCheckBoxPanel("Background", transparentCheckBox);
    }

    private static JPanel createCheckBoxPanel(String title, JCheckBox box) {
        JPanel p = new JPanel(new FormLayout("250px", "top:20px"));
        p.setBorder(BorderFactory.createTitledBorder(title));
        p.add(box, new CellConstraints().xy(1, 1));
        return p;
    }

    protected JPanel createSaveOptionPanel() {
        JPanel p = new JPanel();
        JButton save = new JButton("Save");
        save.addActionListener(e -> {
            approved = true;
            dispose();
        });
        JButton cancel = new JButton("Cancel");
        cancel.addActionListener(e -> dispose());
        p.add(save);
        p.add(cancel);
        return p;
    }

    protected void positionDialog() {
        pack();
        setLocationRelativeTo(getParent());
    }

    public boolean isApproved() {
        return approved;
    }

    /**
     * Builds the string for ImageExport.setOptions: the defaults with Transparent ticked give
     * "w300,h300,transbg". An empty field yields a bare "w" or "h" with no digits, which the
     * parser ignores, so that side keeps the preferred size.
     */
    public void applyTo(ImageExport ie) {
        ie.compressionEnabled = useCompressionCheckBox.isSelected();
        ie.saveSource = saveSourceCheckBox.isSelected();
        ie.setOptions("w" + widthField.getText() + ",h" + heightField.getText()
                + (transparentCheckBox.isSelected() ? ",transbg" : ""));
    }
}
