/* Stand-in for the nbhope smart-home library (cn.nbhope.smarthomelib), which no registry serves:
   the heartbeat commands. */
package cn.nbhope.smarthomelib.app.api.impl;

import cn.nbhope.smarthomelib.app.api.AccountService;

public class AccountServiceImpl implements AccountService {

    @Override
    public String heartTick() {
        return Commands.json("HeartTick");
    }

    @Override
    public String heartTick(String token) {
        return Commands.json("HeartTick", "Token", token);
    }
}
