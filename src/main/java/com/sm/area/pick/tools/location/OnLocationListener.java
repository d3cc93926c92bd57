/*
 * Callback through which LocationManger hands each AMap location result back.
 */
package com.sm.area.pick.tools.location;

import com.amap.api.location.AMapLocation;

public interface OnLocationListener {
    void onLocation(AMapLocation aMapLocation);
}
