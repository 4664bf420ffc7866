/* Stand-in for WinnerMicro's one-shot smart-config SDK (com.winnermicro.smartconfig), which no registry
 * serves: one configuration run (see SmartConfigFactory for the contract with the gateway stand-in). */
package com.winnermicro.smartconfig;

public interface ISmartConfig {
    /** Sends one round of the configuration; false once stopConfig() has been called. */
    boolean startConfig(String password) throws OneShotException;

    void stopConfig();
}
