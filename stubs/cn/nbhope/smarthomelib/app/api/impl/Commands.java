/* Stand-in for the nbhope smart-home library (cn.nbhope.smarthomelib), which no registry serves:
   writes one command as JSON from its name and its data fields. */
package cn.nbhope.smarthomelib.app.api.impl;

import cn.nbhope.smarthomelib.app.comm.Cmd;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

final class Commands {

    private Commands() {
    }

    /** keyValues: name, value, name, value, ... */
    static String json(String name, Object... keyValues) {
        Map<Object, Object> data = new LinkedHashMap<Object, Object>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            data.put(keyValues[i], keyValues[i + 1]);
        }
        Cmd cmd = new Cmd();
        cmd.setCmd(name);
        cmd.setData(data);
        return new Gson().toJson(cmd);
    }
}
