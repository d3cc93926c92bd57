package com.sm.area.pick.tools.location;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.APSService;
import com.sm.area.pick.AppHarness;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class LocationMangerTest extends AppHarness {

    /** AMap's threads work in real time and wait on the clock: move both on, step by step. */
    private static void run(int steps, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < steps && !done.getAsBoolean(); i++) {
            idleFor(100);
            Thread.sleep(10);
        }
    }

    /**
     * AMap's client binds APSService (declared in the manifest) and sends its request to the
     * Messenger behind the binder it is given; the service answers through the client's Messenger.
     */
    @Test
    public void oneFixIsAskedAndAMapsAnswerForwarded() throws Exception {
        ShadowApplication application = shadowOf((Application) app());
        application.grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Intent bind = new Intent(app(), APSService.class);
        application.setComponentNameAndServiceForBindService(bind.getComponent(),
                Robolectric.setupService(APSService.class).onBind(bind));
        List<AMapLocation> got = new ArrayList<>();
        LocationManger.getInstance().onInit(app(), got::add);
        run(2000, () -> !got.isEmpty());
        assertFalse("AMap gave no answer", got.isEmpty());
        // a repeating client answers again every 2 s
        run(200, () -> got.size() > 1);
        assertEquals(1, got.size());
    }
}
