/*
 * Pings each address strictly between the request's two bounds, one after another, and appends
 * each one that answers to HostScanner's shared list for a later collectResults.
 */
package f4;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.ByteBuffer;

import m8.HostScanner;

/**
 * Checks every address between start and end on the caller's thread and hands each one that
 * answers to HostScanner.
 */
public class NetScanTask {

    /**
     * This timeout applies to each address, so n silent addresses block the caller for about n
     * times 200 ms.
     */
    private static final int TIMEOUT_MS = 200;

    /**
     * Nothing reads the options yet.
     */
    public NetScanTask(ScanOptions options) {
    }

    public void execute(ScanRequest request) throws IOException {
        int end = toInt(request.end);
        for (int host = toInt(request.start) + 1; host < end; host++) {
            // ByteBuffer is big-endian, so the int's highest byte becomes the first octet.
            InetAddress address = InetAddress.getByAddress(ByteBuffer.allocate(4).putInt(host).array());
            if (address.isReachable(TIMEOUT_MS)) {
                HostScanner.add(address.getHostAddress());
            }
        }
    }

    private static int toInt(String ip) throws IOException {
        return ByteBuffer.wrap(InetAddress.getByName(ip).getAddress()).getInt();
    }
}
