package beldetia.marvin.io.image.importer;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * If the molecule was exported from Marvin by svg-source option
 * this importer can read it
 * 
 * See {@link ImageImportModule} for documentation of abstract methods
 *
 */
public class SvgImport extends ImageImportModule {

    /*
     * (non-Javadoc)
     * @see beldetia.marvin.io.image.importer.ImageImportModule#readSourceFromImage(java.io.InputStream)
     */
    protected byte[] readSourceFromImage(InputStream in) throws IOException {
        // The reset at the end needs mark support, so a stream without it is wrapped.
        if (!in.markSupported()) {
            in = new BufferedInputStream(in);
        }
        // Marks with the largest limit because the BufferedReader may read ahead past any smaller
        // limit, which would make the reset fail.
        in.mark(Integer.MAX_VALUE);
        BufferedReader br = new BufferedReader(new InputStreamReader(in));
        String line;
        boolean readSource = false;
        boolean finished = false;
        StringBuilder source = new StringBuilder();
        // collect the lines after the "MolSource:" marker up to the closing cml tag
        while (!finished && (line = br.readLine()) != null) {
            // This runs before the marker test, so the marker line is left out and collection
            // starts on the next line. The line holding the closing cml tag is kept. Without a
            // marker the result is an empty array.
            if (readSource) {
                source.append(line);
                source.append("\n");
                if (line.contains("</cml>")) {
                    finished = true;
                }
            }
            if (line.startsWith("MolSource:")) {
                readSource = true;
            }
        }
        in.reset();
        // Encodes with the platform default charset, the same one the InputStreamReader used for
        // decoding.
        return source.toString().getBytes();
    }
}
