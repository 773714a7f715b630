/*
 * Rebuilds a Molecule from the CML text a subclass extracts from an image. The bytes are parsed as
 * XML with doctype declarations refused. Atom elements then become atoms in document order, and
 * bond elements are linked to them through their id attributes.
 */
package beldetia.marvin.io.image.importer;

import beldetia.struc.Molecule;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public abstract class ImageImportModule {

    protected abstract byte[] readSourceFromImage(InputStream in) throws IOException;

    public Molecule readMol(InputStream in) throws IOException {
        Document doc;
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            doc = f.newDocumentBuilder()
                .parse(new ByteArrayInputStream(readSourceFromImage(in)));
        } catch (Exception e) {
            throw new IOException(e.getMessage(), e);
        }
        Molecule m = new Molecule();
        Map<String, Integer> ids = new HashMap<>();
        NodeList atoms = doc.getElementsByTagName("atom");
        for (int i = 0; i < atoms.getLength(); i++) {
            Element a = (Element) atoms.item(i);
            ids.put(a.getAttribute("id"), m.addAtom(a.getAttribute("elementType"),
                    Double.parseDouble(a.getAttribute("x2")),
                    Double.parseDouble(a.getAttribute("y2"))));
        }
        NodeList bonds = doc.getElementsByTagName("bond");
        for (int i = 0; i < bonds.getLength(); i++) {
            Element b = (Element) bonds.item(i);
            String[] refs = b.getAttribute("atomRefs2").split(" ");
            // Ids map back to indexes, so a1 becomes atom 0; an id with no atom gives null, and
            // unboxing it throws NullPointerException rather than IOException.
            m.addBond(ids.get(refs[0]), ids.get(refs[1]),
                    Integer.parseInt(b.getAttribute("order")));
        }
        return m;
    }
}
