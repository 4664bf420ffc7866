/* Stand-in part: the priority phones a device keeps (the numbers it answers and calls, one of them the
 * main number), hardware no registry serves, for GatewayStandIn, which hands this handler the phone
 * query (command 0x0A) and phone changes (0x0B) of every device.
 *
 * The fields sit at 43 on the gateway and at 33 on a Wi-Fi device ("at" below):
 * - 0x0A asks which numbers the device keeps. A device that keeps none takes the asking phone as its
 *   main number (it binds to the first phone that asks). Reply (80 bytes for the gateway, 60 for a
 *   Wi-Fi device): the request's first `at` bytes, then [at] 1 when the asking phone is the main
 *   number, 3 when it is another kept number, 2 when it is none; for the main number one reply per
 *   kept number, [at+1] the count, [at+2] its place (0-based), [at+3 ..+22] the number; for the
 *   others one reply, count 0.
 * - 0x0B changes them: [at] 0 makes the number at at+1 (ASCII, zero padded) the main number (the old
 *   one stays kept), 1 adds it, 2 deletes it. Only the main number may change them; a number is 1 to
 *   20 digits with an optional leading '+'; at most 20 are kept; the main number cannot be deleted,
 *   nor an unkept number made main. Reply: the request's first `at` bytes, [at] 1 done (adding a kept
 *   number changes nothing and is done), 0 refused, then the number again. */
package standin;

import com.lorlatix.intelligentlight.utils.ByteUtils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GatewayPhones implements GatewayStandIn.FrameHandler {
    public static final int QUERY = 0x0A;
    public static final int CHANGE = 0x0B;
    public static final int MAX = 20;

    private static final String KEY = "phones";

    /** The numbers a device keeps, the main number first. */
    public static List<String> phones(GatewayStandIn.Unit device) {
        return new ArrayList<String>(kept(device));
    }

    /** Seeds the numbers a device keeps, the main number first. */
    public static void keep(GatewayStandIn.Unit device, String... phones) {
        List<String> kept = kept(device);
        kept.clear();
        kept.addAll(Arrays.asList(phones));
    }

    @SuppressWarnings("unchecked")
    private static synchronized List<String> kept(GatewayStandIn.Unit device) {
        Object phones = device.store.get(KEY);
        if (phones == null) {
            phones = new CopyOnWriteArrayList<String>();
            device.store.put(KEY, phones);
        }
        return (List<String>) phones;
    }

    @Override
    public synchronized List<byte[]> handle(GatewayStandIn.Device d, byte[] f) {
        boolean gateway = d.type == GatewayStandIn.GATEWAY;
        int at = gateway ? 43 : 33;
        int len = gateway ? 80 : 60;
        if (f.length <= at) {
            return null;
        }
        String asker = ascii(ByteUtils.arrayCopyBytes(f, 7, 20));
        List<String> phones = kept(d);
        byte[] head = ByteUtils.arrayCopyBytes(f, 0, at);
        List<byte[]> out = new ArrayList<byte[]>();
        if ((f[0] & 0xff) == QUERY) {
            if (phones.isEmpty() && !asker.isEmpty()) {
                phones.add(asker);
            }
            int authority = phones.isEmpty() || !phones.contains(asker) ? 2 : phones.get(0).equals(asker) ? 1 : 3;
            if (authority != 1) {
                out.add(ByteUtils.append(len, head, new byte[]{(byte) authority, 0, 0}));
            }
            for (int i = 0; authority == 1 && i < phones.size(); i++) {
                out.add(ByteUtils.append(len, head, new byte[]{1, (byte) phones.size(), (byte) i},
                        phones.get(i).getBytes(StandardCharsets.US_ASCII)));
            }
            return out;
        }
        int action = f[at] & 0xff;
        String phone = ascii(ByteUtils.arrayCopyBytes(f, at + 1, Math.min(21, f.length - at - 1)));
        boolean done = false;
        if (!phones.isEmpty() && phones.get(0).equals(asker) && phone.matches("\\+?[0-9]{1,20}")) {
            if (action == 0 && phones.contains(phone)) {
                phones.remove(phone);
                phones.add(0, phone);
                done = true;
            } else if (action == 1) {
                if (!phones.contains(phone) && phones.size() < MAX) {
                    phones.add(phone);
                }
                done = phones.contains(phone);
            } else if (action == 2 && phones.indexOf(phone) > 0) {
                phones.remove(phone);
                done = true;
            }
        }
        out.add(ByteUtils.append(len, head, new byte[]{(byte) (done ? 1 : 0)}, phone.getBytes(StandardCharsets.US_ASCII)));
        return out;
    }

    private static String ascii(byte[] b) {
        int end = 0;
        while (end < b.length && b[end] != 0) {
            end++;
        }
        return new String(b, 0, end, StandardCharsets.US_ASCII).trim();
    }
}
