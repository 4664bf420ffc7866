/* Stand-in part: a ZigBee sub-device joining or leaving a scene at the gateway (hardware no registry
 * serves), for GatewayStandIn, which hands this handler every command 0x13.
 *
 * Frame (command 0x13, SubSceneActivity / ZigbeeSceneActivity deleteZigLamp, HomeFragment onDrop): the
 * gateway head, [34] the sub-device's type, [35..42] its MAC, [43] 1 join or 2 leave, [44] the scene.
 * A join puts the sub-device in that scene; on a leave its scene becomes 0 when it is in that scene. The reply is the request padded to 80 bytes (it keeps the tag).
 * Old-layout frame (HomeFragment unGroupLights, a scene deleted): UNGROUP_DEVICES, BROACAST_DATA, [12..31] the
 * phone, [32] the scene; it names no gateway, so GatewayStandIn hands ungroup() the gateway whose pipe link sent
 * it. Every lamp of that scene leaves it (its scene becomes 0); the reply is the request padded to 40 bytes.
 * A phone without full permission changes nothing and gets no reply. */
package standin;

import com.lorlatix.intelligentlight.utils.ByteUtils;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

public class GatewayScenes implements GatewayStandIn.FrameHandler {
    public static final int REMOVE = 0x13;

    @Override
    public List<byte[]> handle(GatewayStandIn.Device device, byte[] frame) {
        String phone = new String(ByteUtils.arrayCopyBytes(frame, 7, 20), StandardCharsets.US_ASCII).trim();
        if (device.permission(phone) < 2) {
            return Collections.emptyList();
        }
        GatewayStandIn.Unit sub = device.sub(ByteUtils.bytesToHexString(ByteUtils.arrayCopyBytes(frame, 35, 8)));
        int scene = ByteUtils.arrayCopyBytes(frame, 44, 1)[0] & 0xff;
        if (sub != null && frame[43] == 1) {
            sub.scene(scene);
        } else if (sub != null && sub.scene() == scene) {
            sub.scene(0);
        }
        return Collections.singletonList(ByteUtils.append(80, frame));
    }

    static List<byte[]> ungroup(GatewayStandIn.Device gateway, byte[] frame) {
        String phone = new String(ByteUtils.arrayCopyBytes(frame, 12, 20), StandardCharsets.US_ASCII).trim();
        if (gateway == null || gateway.permission(phone) < 2) {
            return Collections.emptyList();
        }
        int scene = frame[32] & 0xff;
        for (GatewayStandIn.Unit lamp : gateway.subs()) {
            if (lamp.type == GatewayStandIn.LAMP && lamp.scene() == scene) {
                lamp.scene(0);
            }
        }
        return Collections.singletonList(ByteUtils.append(40, frame));
    }
}
