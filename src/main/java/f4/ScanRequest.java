/*
 * An immutable pair of dotted addresses; NetScanTask parses both and pings only the addresses
 * strictly between them.
 */
package f4;

/**
 * A scan of the addresses between start, the subnet's own address, and end, its broadcast address.
 */
public class ScanRequest {

    public final String start;
    public final String end;

    public ScanRequest(String start, String end) {
        this.start = start;
        this.end = end;
    }
}
