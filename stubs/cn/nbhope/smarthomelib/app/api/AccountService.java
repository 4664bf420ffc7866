/* Stand-in for the nbhope smart-home library (cn.nbhope.smarthomelib), which no registry serves:
   builds the account commands the music socket sends. */
package cn.nbhope.smarthomelib.app.api;

public interface AccountService {

    /** Heartbeat without a token, as JSON. */
    String heartTick();

    /** Heartbeat that names the signed-in user, as JSON. */
    String heartTick(String token);
}
