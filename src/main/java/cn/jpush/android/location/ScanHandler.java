/*
 * Runs a message-driven state machine for a WifiLocator owner and acts only while the owner's
 * handler field still points at this instance. Message 1 clears the best cell reading and falls
 * into message 2, which takes a cell reading every 600 ms while the owner is in state 2. Message 5
 * ends that phase, moves the owner to state 3, passes it the kept cell array and a fresh Wi-Fi
 * scan array, and asks it to stop scanning. Message 10 runs in state 1 when no scan is active and
 * compares current cell ids with the owner's stored ones to decide whether to stop or start a
 * scan.
 */
package cn.jpush.android.location;

import android.os.Handler;
import android.os.Message;

import cn.jpush.android.util.Logger;

import java.util.ArrayList;

import org.json.JSONArray;

final class ScanHandler extends Handler {
    /**
     * Cell array kept during the current reading phase, or null after a reset.
     */
    private JSONArray bestScans;
    /**
     * Float.MIN_VALUE is the smallest positive float, not the most negative one.
     */
    private float bestScore;
    WifiLocator owner;
    
    @Override
    public final void handleMessage(Message msg) {
        // If the owner has switched to another handler, messages still queued here are ignored.
        if (this.owner.handler == this) {
            switch (msg.what) {
                case 1:
                    bestScans = null;
                    bestScore = Float.MIN_VALUE;
                    // fall through: a reset also takes a new reading
                    
                case 2:
                    // Only a message handled in state 2 re-posts itself, so the 600 ms loop stops
                    // once the owner leaves state 2.
                    if (this.owner.state == 2) {
                        // get and evaluate new readings
                        JSONArray scans = this.owner.cellCollector.getCellJsonArray();
                        this.owner.cellCollector.estimateAccuracy();
                        if (scans != null) {
                            // The int constant widens to a float equal to the value stored on the
                            // next line, so this test passes only while bestScore still holds its
                            // reset value. The first non-null array after a reset is therefore the
                            // one kept.
                            if (1065353216 > bestScore) {
                                bestScans = scans;
                                bestScore = 1.0653532E9f;
                            }
                        }
                        
                        // reset timer to run again
                        sendEmptyMessageDelayed(2, 600L);
                    }
                    break;
                    
                case 5:
                    if (this.owner.state == 2) {
                        // stop scan timers
                        removeMessages(2);
                        // Also cancels any pending message-10 check, since the phase is ending.
                        removeMessages(10);
                        
                        // Leaving state 2 here means any message 2 or 5 that arrives later does
                        // nothing.
                        this.owner.setLocationState(3);
                        
                        // collect and evaluate results
                        if (this.owner.cellCollector.isGsm()) {
                            this.owner.cellCollector.getNeighborCells();
                        }
                        
                        this.owner.cellCollector.getBaseStationId();
                        
                        // Slot 0 holds the kept cell array and slot 1 the Wi-Fi scan array, and a
                        // null slot is not passed on.
                        JSONArray[] group = new JSONArray[2];
                        
                        group[0] = bestScans;
                        if (this.owner.wifiHelper.isWifiEnabled()) {
                            group[1] = this.owner.wifiHelper.toScanJsonArray();
                        }
                        
                        if (group[0] != null) {
                            new StringBuilder(strings[0]).append(group[0].toString()).toString();
                            Logger.debug();
                            this.owner.setCellJson(group[0]);
                        }
                        if (group[1] != null) {
                            new StringBuilder(strings[4]).append(group[1].toString()).toString();
                            Logger.debug();
                            this.owner.setWifiJson(group[1]);
                        }
                        
                        // Called even when both slots are null, so the phase always ends with a
                        // stop request.
                        this.owner.requestStopScan(strings[3]);
                    }
                    return;
                    
                case 10:
                    // test for nudge
                    if (this.owner.state == 1 && !this.owner.scanning) {
                        if (!this.owner.cellCollector.isGsm()) {
                            // For non-GSM networks, a base station id that differs from attempts
                            // schedules another check after SCAN_TIMEOUT. A matching id falls
                            // through to requestScan.
                            if (this.owner.attempts != this.owner.cellCollector.getBaseStationId()) {
                                sendEmptyMessageDelayed(10, WifiLocator.SCAN_TIMEOUT);
                                return;
                            }
                        } else {
                            // Without stored cell ids there is nothing to compare, so neither a
                            // stop nor a scan is requested.
                            if (this.owner.cellIds == null || this.owner.cellIds.length == 0) return;
                            
                            // test cell ids for change
                            int[] neighbors = this.owner.cellCollector.getNeighborCells();
                            if (neighbors != null && neighbors.length != 0) {
                                // A differing first entry is reported through requestStopScan and
                                // then still falls through to requestScan below.
                                if (this.owner.cellIds[0] == neighbors[0]) {
                                    int newCells = 0;
                                    // Both arrays hold pairs, and only the even-index entry of
                                    // each pair is compared.
                                    int lastCellCount = this.owner.cellIds.length / 2;
                                    ArrayList<Integer> cells1 = new ArrayList<Integer>(lastCellCount);
                                    ArrayList<Integer> cells2 = new ArrayList<Integer>(neighbors.length / 2);
                                    
                                    for (int k = 0, len = this.owner.cellIds.length; k < len; k += 2) {
                                        cells1.add(this.owner.cellIds[k]);
                                    }
                                        
                                    for (int k = 0; k < neighbors.length; k += 2) {
                                        cells2.add(neighbors[k]);
                                    }
                                    
                                    // Each old id found in the new list counts once, so a repeated
                                    // old id can count twice.
                                    int intersection = 0;
                                    for (Object each : cells1) {
                                    	if (cells2.contains(each))
                                    		intersection++;    
                                    }
                                    
                                    // newCells counts ids seen only in the stored list, and
                                    // delCells counts ids seen only in the current list. For
                                    // example, old {A,B,C} and new {A,B,D,E} give intersection 2,
                                    // newCells 1 and delCells 2, and 3 > 2 triggers a report.
                                    newCells = cells1.size() - intersection;
                                    int delCells = cells2.size() - intersection;
                                    
                                    // report when the changed cells outnumber the unchanged ones
                                    if ((newCells + delCells) > intersection) {
                                        StringBuilder diffString = new StringBuilder().append(newCells);
                                        
                                        diffString.append(strings[5]);
                                        diffString.append(delCells);
                                        diffString.append(strings[2]);
                                        this.owner.requestStopScan(diffString.append(intersection).toString());
                                    }
                                    // When the first cell matches, this branch never requests a
                                    // new scan, whether or not it reported a change.
                                    return;
                                }
                                this.owner.requestStopScan(strings[1]);
                            }
                        }
                        
                        this.owner.requestScan();
                    }
                    return;
            }
        }
    }
    
    private static final String[] strings;
    /**
     * Uses the same position-mod-5 XOR scheme with a different set of five key values.
     */
    static 
    {
        // each entry is XOR-obfuscated with a five-byte key
        String[] encoded = {"", "", "", "", "", ""};
        String[] sb = new String[encoded.length];
        for (int t = 0; t < encoded.length; t++) {
            char[] charArray = encoded[t].toCharArray();
            for (int inc = 0; inc < charArray.length; inc++) {
                char c = charArray[inc];
                switch(inc % 5) {
                case 0: c ^= 97; break;
                case 1: c ^= 52; break;
                case 2: c ^= 90; break;
                case 3: c ^= 88; break;
                default: c ^= 18; break;
                }
                charArray[inc] = c;
            }
            sb[t] = new String(charArray).intern();
        }
        strings = sb;
    }
}
