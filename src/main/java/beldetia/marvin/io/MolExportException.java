/*
 * Checked exception, carrying only a message, thrown by export steps.
 */
package beldetia.marvin.io;

public class MolExportException extends Exception {

    public MolExportException(String message) {
        super(message);
    }
}
