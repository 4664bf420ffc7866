/* Stand-in for WinnerMicro's one-shot smart-config SDK (com.winnermicro.smartconfig), which no registry
 * serves: how the configuration is sent (see SmartConfigFactory for the contract). */
package com.winnermicro.smartconfig;

public enum ConfigType {
    UDP
}
