/* Stand-in for the nbhope smart-home library (cn.nbhope.smarthomelib), which no registry serves:
   a command as the server reads it: {"Cmd":name,"Data":{...}}, written out with Gson. */
package cn.nbhope.smarthomelib.app.comm;

import java.util.Map;

public class Cmd {
    private String Cmd;
    private Map Data;

    public void setCmd(String cmd) {
        Cmd = cmd;
    }

    public void setData(Map data) {
        Data = data;
    }
}
