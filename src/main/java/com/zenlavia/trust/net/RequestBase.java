/*
 * Supplies the common fields every request carries and turns any request object into a signed
 * parameter map. The constructor captures device, network, location, time and manifest metadata.
 * getParams then walks the declared fields of the concrete class and its superclasses, reads each
 * one through its public getter, and finally calls sing to add a sign entry computed from the
 * sorted values and the public key. A subclass adds parameters just by declaring fields with
 * matching public getters.
 */
package com.zenlavia.trust.net;

import android.os.Build;

import com.zenlavia.trust.PlugManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.synebex.plugin.AndroidUtils;
import org.synebex.plugin.DeviceInfo2;

public class RequestBase implements APHttpRequest {
    private String app_id;
    private String container_id;
    protected String device_id = null;
    private boolean debug = false;
    protected String latitude = null;
    protected String model = null;
    protected String network = null;
    protected String publicKey = null;
    protected String sign = null;
    protected String _time = null;

    /**
     * Values are captured once per request object, so _time and network reflect construction time,
     * not send time. The steps run in order and the first exception stops the rest, leaving later
     * fields at their defaults. For example, a failing network lookup leaves latitude, _time,
     * app_id, container_id, publicKey and debug unset.
     */
    public RequestBase() {
        try {
            this.device_id = DeviceInfo2.deviceId;
            this.model = Build.MANUFACTURER + "_" + Build.MODEL;
            this.network = AndroidUtils.getNetworkType(PlugManager.getInstance().getContext());
            this.latitude = AndroidUtils.getLocation(PlugManager.getInstance().getContext());
            this._time = AndroidUtils.formatNow(null);
            this.app_id = AndroidUtils.getMetaDataString(PlugManager.getInstance().getContext(), "zenlavia_appid");
            this.container_id = AndroidUtils.getMetaDataString(PlugManager.getInstance().getContext(), "zenlavia_containerid");
            this.publicKey = DeviceInfo2.publicKey;
            this.debug = DeviceInfo2.debug;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getApp_id() {
        return this.app_id;
    }

    public String getContainer_id() {
        return this.container_id;
    }

    public String getDevice_id() {
        return this.device_id;
    }

    public String getLatitude() {
        return this.latitude;
    }

    public String getModel() {
        return this.model;
    }

    public String getNetwork() {
        return this.network;
    }

    @Override
    public Map<String, String> getParams() {
        int i = 0;
        Class<?> cls = getClass();
        List<Field> fs = new ArrayList();
        // Collects fields from the runtime class up to, but not including, Object, with subclass
        // fields first.
        for (; cls != Object.class; cls = cls.getSuperclass()) {
            try {
                fs.addAll(Arrays.asList(cls.getDeclaredFields()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Map<String, String> rc = new HashMap();
        try {
            for (; i < fs.size(); i++) {
                Field f = fs.get(i);
                String query = f.getName();
                // 8 is the static modifier bit; static fields are not sent
                if (!"publicKey".equals(query) && (f.getModifiers() & 8) == 0) {
                    String preFix = "get";
                    // The getter name is derived from the field name: device_id becomes
                    // getDevice_id, the boolean debug becomes isDebug, and _time stays get_time
                    // because uppercasing the underscore changes nothing. Only primitive boolean
                    // fields use the is prefix. A field without such a public getter throws, which
                    // ends the loop and leaves the remaining fields out.
                    if (f.getType().equals(Boolean.TYPE)) {
                        preFix = "is";
                    }
                    String tmpStr = query.substring(0, 1);
                    Method methodGet = getClass().getMethod(preFix + query.replaceFirst(tmpStr, tmpStr.toUpperCase()));
                    // Null-valued fields are omitted. A Map-typed field is merged in entry by
                    // entry rather than stored under its own name. Every other value is sent as
                    // its toString(), so debug goes out as true or false.
                    if (!(f.getClass() instanceof Object) || methodGet.invoke(this) != null) {
                        if (f.getType().equals(Map.class)) {
                            rc.putAll((Map) methodGet.invoke(this));
                        } else {
                            rc.put(query, methodGet.invoke(this).toString());
                        }
                    }
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // Signing runs even after a failed collection, over whatever entries were gathered, and
        // adds the sign entry to rc. A non-null sign field is collected like any other value, so
        // it is included in the signed values and then replaced by the computed one.
        sing(rc, getPublicKey());
        return rc;
    }

    public String getPublicKey() {
        return this.publicKey;
    }

    public String getSign() {
        return this.sign;
    }

    public String get_time() {
        return this._time;
    }

    public boolean isDebug() {
        return this.debug;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setContainer_id(String container_id) {
        this.container_id = container_id;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void set_time(String _time) {
        this._time = _time;
    }

    /**
     * Builds the string to sign from the map's values only and ignores the keys. Nulls are
     * dropped, the remaining values are sorted in natural String order, and each is followed by &.
     * For example, the values x, null and b give b&x&. The encryptData result is written into
     * params under sign, so the caller's map is changed in place.
     */
    public String sing(Map<String, String> params, String key) {
        List<String> paramArray = new ArrayList(params.values());
        List<String> nullList = new ArrayList();
        nullList.add(null);
        paramArray.removeAll(nullList);
        Iterator<String> iterator;
        try {
            Collections.sort(paramArray);
            StringBuffer stringBuffer = new StringBuffer();
            iterator = paramArray.iterator();
            while (iterator.hasNext()) {
                stringBuffer.append(iterator.next());
                stringBuffer.append("&");
            }
            stringBuffer.substring(0, stringBuffer.length());
            params.put("sign", AndroidUtils.encryptData(stringBuffer.toString(), key));
        } catch (Exception e) {
            e.printStackTrace();
            // Failures are logged and then rethrown, and since getParams calls sing outside its
            // own try, they reach getParams' caller.
            throw e;
        }
        return this.sign;
    }
}
