// Stand-in for the Cocos engine's Utils (the engine is not rebuilt here); hideVirtualButton does nothing.
package com.cocos.lib;

public class Utils {
    /**
     * In the Cocos engine this hides the system navigation bar; this stub changes nothing.
     */
    public static void hideVirtualButton() {
    }
}
