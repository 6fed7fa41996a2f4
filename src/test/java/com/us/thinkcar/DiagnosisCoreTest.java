package com.us.thinkcar;

import com.renvenix.diagnose.Activity.AppConfig;
import com.renvenix.diagnose.utils.DeviceSerialUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Issue 11: vehicle identification, the licence handshake, vehicle purchase, VIN check, remote
 * diagnosis.
 */
@RunWith(RobolectricTestRunner.class)
public class DiagnosisCoreTest {

    @Test
    public void serialPrefixesNameTheDeviceFamilies() {
        assertTrue(DeviceSerialUtils.isMiniSerial("989140001"));
        assertTrue(DeviceSerialUtils.isDiagSerial("979860001"));
        assertTrue(DeviceSerialUtils.isDiagSerial("989420001"));
        assertTrue(DeviceSerialUtils.isPrimaryDiagSerial("979860001"));
        assertFalse(DeviceSerialUtils.isPrimaryDiagSerial("989420001"));
        assertTrue(DeviceSerialUtils.isHmlSerial("988860001"));
        assertTrue(DeviceSerialUtils.isSerial98915("989150001"));
        assertFalse(DeviceSerialUtils.isMiniSerial(null));
        assertFalse(DeviceSerialUtils.isDriverSerial(""));

        assertEquals("THINKDIAG", DeviceSerialUtils.getProductName("989420001"));
        assertEquals("HML", DeviceSerialUtils.getProductName("988860001"));
        assertEquals("", DeviceSerialUtils.getProductName("989150001"));
        assertEquals("ThinkDriver ", DeviceSerialUtils.getDisplayName("989260001"));
        assertEquals("", DeviceSerialUtils.getDisplayName("988860001"));

        assertTrue(DeviceSerialUtils.isSupportedSerial("989260001"));
        assertFalse(DeviceSerialUtils.isSupportedSerial("123450001"));

        DeviceSerialUtils.applyProductMode("988860001", false);
        assertEquals(4, AppConfig.productType);
        DeviceSerialUtils.applyProductMode("123450001", false);
        assertEquals(4, AppConfig.productType);
        DeviceSerialUtils.applyProductMode("989150001", true);
        assertEquals(5, AppConfig.productType);
    }
}
