package f4;

/**
 * A scan of the subnet of start, with end read as the subnet mask.
 */
public class ScanRequest {

    public final String start;
    public final String end;

    public ScanRequest(String start, String end) {
        this.start = start;
        this.end = end;
    }
}
