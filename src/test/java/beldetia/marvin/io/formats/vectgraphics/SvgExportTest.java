/*
 * Checks SvgExport end to end on acetic acid. The tests cover how option strings shape the output,
 * that import reverses export, and that both option dialogs feed their choices into the exporter.
 */
package beldetia.marvin.io.formats.vectgraphics;

import static beldetia.marvin.example.SvgExportExample.aceticAcid;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import beldetia.marvin.common.swing.modules.image.io.export.SvgExportDialog;
import beldetia.marvin.io.image.importer.SvgImport;
import beldetia.marvin.swing.modules.SvgExportOptsDialog;
import beldetia.struc.Molecule;

import java.awt.Dimension;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Scanner;
import java.util.zip.GZIPInputStream;

import org.junit.Test;

public class SvgExportTest {

    private static byte[] export(SvgExport ex, String opts) throws Exception {
        ex.setOptions(opts);
        return (byte[]) ex.convert(aceticAcid());
    }

    @Test
    public void optionsShapeTheSvg() throws Exception {
        // "w,h" carries no digits, so no size is set and the height comes from the preferred size:
        // (2.25 + 2) * 30 = 127.5, rounded up to 128.
        String svg = new String(export(new SvgExport(), "w,h"));
        assertTrue(svg.startsWith("<?xml") && svg.contains("<rect") && svg.contains("height=\"128\""));
        svg = new String(export(new SvgExport(), "w250, h120,nosource headless\ttransbg"));
        assertTrue(svg.startsWith("<svg") && svg.contains("width=\"250\"") && svg.contains("height=\"120\""));
        assertTrue(!svg.contains("MolSource") && !svg.contains("<rect"));

        String id = SvgExport.getSystemId();
        // The system id is static, so it is restored afterwards to keep other tests unaffected.
        SvgExport.setSystemId("svg10.dtd");
        assertTrue(new String(export(new SvgExport(), "")).contains("'svg10.dtd'"));
        SvgExport.setSystemId(id);

        SvgExport ex = new SvgExport();
        assertEquals("svg", ex.modifyFormat("svgz"));
        ex.compressionEnabled = true;
        assertEquals("svgz", ex.modifyFormat("svg"));
    }

    @Test
    public void importReadsBackTheSameMolecule() throws Exception {
        byte[] svg = export(new SvgExport(), "");
        Molecule back = new SvgImport().readMol(new ByteArrayInputStream(svg));
        // Re-exporting the imported molecule must give identical bytes, showing that atoms,
        // coordinates and bond orders survive the round trip.
        assertEquals(new String(svg), new String((byte[]) new SvgExport().convert(back)));
    }

    @Test(expected = IOException.class)
    public void importOfSvgWithoutSourceFails() throws Exception {
        new SvgImport().readMol(new ByteArrayInputStream(export(new SvgExport(), "nosource")));
    }

    @Test(expected = IOException.class)
    public void importRefusesSourceWithDoctype() throws Exception {
        // The DOCTYPE in the embedded source must make parsing fail, which readMol reports as
        // IOException.
        new SvgImport().readMol(new ByteArrayInputStream("MolSource:\n<!DOCTYPE cml>\n<cml/>".getBytes()));
    }

    @Test
    public void formDialogChoicesReachTheExport() throws Exception {
        SvgExport ex = new SvgExport();
        // The double-brace subclass reaches the protected controls; applyTo then passes
        // "w250,h300" with compression on and source off.
        new SvgExportDialog(null) {{
            widthField.setText("250");
            useCompressionCheckBox.setSelected(true);
            saveSourceCheckBox.setSelected(false);
        }}.applyTo(ex);
        // Empty options change nothing, so the size set through the dialog still applies.
        GZIPInputStream gz = new GZIPInputStream(new ByteArrayInputStream(export(ex, "")));
        // The delimiter $ matches only at end of input, so next returns the whole decompressed
        // text.
        String svg = new Scanner(gz).useDelimiter("$").next();
        assertTrue(svg.contains("width=\"250\"") && !svg.contains("MolSource"));
    }

    @Test
    public void optsDialogExportsEachMoleculeWithItsSource() throws Exception {
        Molecule nitrogen = new Molecule();
        nitrogen.addAtom("N", 0, 0);
        Molecule[] mols = {aceticAcid(), nitrogen};
        // One exporter serves both molecules, so each image must carry only its own source.
        byte[][] svgs = new SvgExportOptsDialog().export(mols, new Dimension(200, 100));
        String acid = new String(svgs[0]);
        assertTrue(acid.contains("height=\"100\"") && acid.contains("\"O\"") && !acid.contains("\"N\""));
        assertTrue(new String(svgs[1]).contains("elementType=\"N\""));
        svgs = new SvgExportOptsDialog() {{ compressionEnabled = true; }}.export(mols, new Dimension(9, 9));
        // 0x8b is the second byte of the gzip header, so compression reached the batch export.
        assertEquals((byte) 0x8b, svgs[1][1]);
    }
}
