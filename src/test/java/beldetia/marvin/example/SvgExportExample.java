/*
 * Lets a user pick SVG options in the dialog and writes acetic acid to a file named from the first
 * argument. It then reads the file back and prints the atoms and bonds it recovers.
 */
package beldetia.marvin.example;

import beldetia.marvin.common.swing.modules.image.io.export.SvgExportDialog;
import beldetia.marvin.io.formats.vectgraphics.SvgExport;
import beldetia.marvin.io.image.importer.SvgImport;
import beldetia.struc.Molecule;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.zip.GZIPInputStream;

public class SvgExportExample {

    /**
     * Heavy atoms only: two carbons, a double-bonded oxygen and a single-bonded oxygen.
     */
    public static Molecule aceticAcid() {
        Molecule m = new Molecule();
        m.addAtom("C", 0, 0);
        m.addAtom("C", 1.3, 0.75);
        m.addAtom("O", 1.3, 2.25);
        m.addAtom("O", 2.6, 0);
        m.addBond(0, 1, 1);
        m.addBond(1, 2, 2);
        m.addBond(1, 3, 1);
        return m;
    }

    public static void main(String[] args) throws Exception {
        SvgExportDialog dlg = new SvgExportDialog(null);
        dlg.setVisible(true);
        // The dialog is modal, so this line runs only after it closes.
        if (!dlg.isApproved()) return;
        SvgExport export = new SvgExport();
        dlg.applyTo(export);
        String file = args[0] + "." + export.modifyFormat("svg");
        Files.write(Paths.get(file), (byte[]) export.convert(aceticAcid()));

        InputStream in = Files.newInputStream(Paths.get(file));
        // A compressed export must be gunzipped before the importer sees it.
        Molecule m = new SvgImport().readMol(export.compressionEnabled ? new GZIPInputStream(in) : in);
        for (int i = 0; i < m.getAtomCount(); i++) {
            System.out.println(m.getSymbol(i) + " " + m.getX(i) + " " + m.getY(i));
        }
        for (int i = 0; i < m.getBondCount(); i++) {
            System.out.println(Arrays.toString(m.getBond(i)));
        }
    }
}
