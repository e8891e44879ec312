package f4;

/**
 * Options of a network scan. Nothing reads them yet.
 */
public class ScanOptions {
}
