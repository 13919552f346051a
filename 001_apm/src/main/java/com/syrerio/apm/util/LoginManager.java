package com.syrerio.apm.util;

import com.syrerio.framework.runtime.Orb;

/**
 * The engine's login to the framework.
 */
public class LoginManager {

    public static Orb getOrb() {
        return (Orb) Orb.init();
    }
}
