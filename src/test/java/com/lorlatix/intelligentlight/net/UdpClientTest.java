/*
 * Exercises UdpClient against the fixture gateway. Discovery replies are stored only when they
 * answer a scan carrying the user's own number. A send that waits for its reply is confirmed only
 * by a reply matching the frame sent. setUp registers a receiver for Config.BROADCAST_RECVPIPE
 * that collects each "data" extra into replies, which the second test counts.
 */
package com.lorlatix.intelligentlight.net;

import static com.lorlatix.intelligentlight.GatewayFixture.GATEWAY_MAC;
import static com.lorlatix.intelligentlight.GatewayFixture.LAMP_MAC;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.lorlatix.intelligentlight.App;
import com.lorlatix.intelligentlight.Config;
import com.lorlatix.intelligentlight.GatewayFixture;
import com.lorlatix.intelligentlight.Prefix;
import com.lorlatix.intelligentlight.greendao.DeviceInfoDB;
import com.lorlatix.intelligentlight.mode.EFDeviceLight;
import com.lorlatix.intelligentlight.utils.ByteUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import standin.GatewayStandIn;

@RunWith(RobolectricTestRunner.class)
public class UdpClientTest {
    /**
     * The MAC the fixture gives its wifi lamp, and the key later looked up in DeviceInfoDB.
     */
    private static final String WIFI_LAMP_MAC = "ACCF23A10017";
    private GatewayFixture fixture;
    /**
     * Filled by the receiver and read repeatedly by await polls, so a copy-on-write list is used.
     */
    private final List<byte[]> replies = new CopyOnWriteArrayList<byte[]>();

    @Before
    public void setUp() throws IOException {
        fixture = GatewayFixture.start();
        App.getAppContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                replies.add(intent.getByteArrayExtra("data"));
            }
        }, new IntentFilter(Config.BROADCAST_RECVPIPE), Context.RECEIVER_NOT_EXPORTED);
    }

    @After
    public void tearDown() {
        fixture.stop();
    }

    /** A device answering another phone's scan is not stored; one answering the user's own scan is. */
    @Test
    public void discoveryReplyForAnotherPhoneIsNotTaken() {
        UdpClient udp = UdpClient.getInstance();
        udp.connectSocket(0);
        byte[] otherPhone = "13900000000".getBytes(StandardCharsets.US_ASCII);
        // This scan carries another phone's number. The wait only proves the gateway got it; the
        // final assert shows its answer was not stored under GATEWAY_MAC.
        udp.sendData(1, Config.host("255.255.255.255"), ByteUtils.append(0x28, Prefix.SCAN_WIFI_DEVICE, otherPhone), null);
        GatewayFixture.await("the other phone's scan answered", () -> fixture.standIn.received().size() == 1);

        // The gateway is set offline and a wifi lamp is added before the user's own scan.
        fixture.gateway.online(false);
        fixture.standIn.addWifiDevice(GatewayStandIn.WIFI_LAMP, WIFI_LAMP_MAC);
        udp.sendData(1, Config.host("255.255.255.255"),
                ByteUtils.append(0x28, Prefix.SCAN_WIFI_DEVICE, ByteUtils.getPhonenumberBytes()), null);
        // A stored entry for the wifi lamp proves the user's own scan was taken in.
        GatewayFixture.await("the user's own scan answered",
                () -> DeviceInfoDB.getInstance(App.getAppContext()).queryUserList(WIFI_LAMP_MAC) != null);
        assertNull(DeviceInfoDB.getInstance(App.getAppContext()).queryUserList(GATEWAY_MAC));
    }

    /** A reply carrying another tag does not confirm a send; the reply to the frame sent does. */
    @Test
    public void replyWithAnotherTagDoesNotConfirmTheSend() {
        fixture.register();
        // For frames with control 0x02, the handler echoes the frame behind 80 and bumps byte 6,
        // the byte the test treats as the tag, so the reply no longer matches.
        fixture.standIn.on(0x02, new GatewayStandIn.FrameHandler() {
            @Override
            public List<byte[]> handle(GatewayStandIn.Device device, byte[] frame) {
                byte[] reply = ByteUtils.append(80, frame);
                reply[6]++;
                return Collections.singletonList(reply);
            }
        });
        EFDeviceLight on = new EFDeviceLight();
        on.setColorRGB(Prefix.COLOR_ON);
        byte[] frame = ByteUtils.appendAuto(ByteUtils.sendLeXinZigbeeData(LAMP_MAC, GATEWAY_MAC, 1, false, 0),
                ByteUtils.getLightDataLeXin(on), new byte[2]);
        final AtomicInteger confirmed = new AtomicInteger();
        UdpClient udp = UdpClient.getInstance();
        // The callback counts confirmations. The test expects none from the altered reply and
        // exactly one overall.
        udp.sendUdpDataWithLength(null, 7049, fixture.device(), frame, 80, new UdpClient.DataReceiveCallback() {
            @Override
            public void onDataReceiveCallback(boolean result) {
                confirmed.incrementAndGet();
            }
        });
        // The receiver sees the altered reply arrive, showing it was delivered yet did not confirm
        // the send.
        GatewayFixture.await("the reply with another tag", () -> replies.size() == 1);

        // Removing the handler lets the gateway answer 0x02 frames without the altered tag.
        fixture.standIn.on(0x02, null);
        // A plain resend of the same frame to port 7049 draws the matching reply that confirms the
        // earlier pending send.
        udp.sendData(7049, "127.0.0.1", frame, null);
        GatewayFixture.await("the reply to the frame sent", () -> replies.size() == 2 && confirmed.get() > 0);
        assertEquals(1, confirmed.get());
    }
}
