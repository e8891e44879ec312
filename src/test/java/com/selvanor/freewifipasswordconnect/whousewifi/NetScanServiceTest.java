package com.selvanor.freewifipasswordconnect.whousewifi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.selvanor.freewifipasswordconnect.DeviceWifi;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NetScanServiceTest {

    /**
     * Fresh for each test, since JUnit makes a new instance for every test method.
     */
    private final List<Integer> codes = new ArrayList<>();
    private final List<String[]> results = new ArrayList<>();

    private Intent scanIntent(boolean withReceiver) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NetScanService.class);
        if (withReceiver) {
            // With a null Handler, send calls onReceiveResult at once on the sending thread, so
            // the results are in place when the scan returns.
            intent.putExtra("receiver", new ResultReceiver(null) {
                @Override
                protected void onReceiveResult(int resultCode, Bundle resultData) {
                    codes.add(resultCode);
                    results.add(resultData.getStringArray("results"));
                }
            });
        }
        return intent;
    }

    private static String[] ownSubnetHosts() {
        String[] hosts = new String[6];
        for (int i = 0; i < hosts.length; i++) {
            hosts[i] = "127.0.0." + (i + 1);
        }
        return hosts;
    }

    @Test
    public void handsTheOwnSubnetsHostsToTheReceiver() {
        DeviceWifi.set(true, true);
        Robolectric.buildIntentService(NetScanService.class, scanIntent(true)).create().handleIntent();
        assertEquals(List.of(2), codes);
        assertArrayEquals(ownSubnetHosts(), results.get(0));
    }

    @Test
    public void withoutReceiverDeliversNothingAndTheNextScanStandsAlone() {
        DeviceWifi.set(true, true);
        NetScanService service = Robolectric.buildIntentService(NetScanService.class, scanIntent(false)).create().handleIntent().get();
        assertEquals(0, codes.size());

        // A second scan on the same service must report exactly six hosts, so nothing found by the
        // first scan, which had no receiver, may carry over.
        service.onHandleIntent(scanIntent(true));
        assertArrayEquals(ownSubnetHosts(), results.get(0));
    }
}
