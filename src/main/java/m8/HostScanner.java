/*
 * Keeps one process-wide list behind the class lock: scans append to it, and a reader takes the
 * whole list at once.
 */
package m8;

import java.util.ArrayList;
import java.util.List;

/**
 * Gathers the addresses that a scan finds, until they are collected.
 */
public class HostScanner {

    private static List<String> found = new ArrayList<>();

    public static synchronized void add(String address) {
        found.add(address);
    }

    /**
     * Returns the addresses found since the last call, in the order found.
     */
    public static synchronized List<String> collectResults() {
        List<String> results = found;
        // Swapping in a new list, instead of clearing the old one, leaves the returned list
        // untouched by later adds.
        found = new ArrayList<>();
        return results;
    }
}
