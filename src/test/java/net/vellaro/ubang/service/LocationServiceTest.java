/*
 * Checks that the location service the app queues at login uploads the member's position to the
 * server. After login the server still holds the default latitude. The test then sets the
 * amap.latitude and amap.longitude properties and builds the service from the queued start intent.
 * It polls the server record until the new coordinates appear, and clears the properties in the
 * finally block.
 */
package net.vellaro.ubang.service;

import android.content.Intent;

import net.vellaro.ubang.JobTestBase;
import net.vellaro.ubang.api.UserApi;
import net.vellaro.ubang.bean.IdoAccount;
import net.vellaro.ubang.config.IdoLocationManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class LocationServiceTest extends JobTestBase {

    @Test
    public void theApplicationsLocationServiceUploadsTheMembersPosition() throws Exception {
        IdoAccount me = login(newPhone());
        assertEquals("39.9087", serverAccount(me.id).lat);
        System.setProperty("amap.latitude", "31.2304");
        System.setProperty("amap.longitude", "121.4737");
        try {
            // Takes the intent the application asked to start, so the test fails if no service was
            // queued.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertEquals(LocationService.class.getName(), started.getComponent().getClassName());
            Robolectric.buildService(LocationService.class, started).create().startCommand(0, 1);

            IdoAccount onServer = serverAccount(me.id);
            // Up to ten idle rounds let the upload finish. The assertions below then report
            // whatever the server last held.
            for (int i = 0; i < 10 && !"31.2304".equals(onServer.lat); i++) {
                idle();
                onServer = serverAccount(me.id);
            }
            assertEquals("31.2304", onServer.lat);
            assertEquals("121.4737", onServer.lng);
            assertEquals("1", onServer.vercode);
        } finally {
            IdoLocationManager.mlocationClient.stopLocation(); // the shared client outlives this test
            System.clearProperty("amap.latitude");
            System.clearProperty("amap.longitude");
        }
    }

    /** The account as the app reads it back from the server (getmembermes). */
    private static IdoAccount serverAccount(String id) throws Exception {
        return (IdoAccount) send((ok, err) -> UserApi.buildGetUserInfoRequest(id, ok, err)).data;
    }
}
