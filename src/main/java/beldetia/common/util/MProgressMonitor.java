/*
 * Marker interface with no methods, taken by ImageExport.doExportImage.
 */
package beldetia.common.util;

public interface MProgressMonitor {
}
