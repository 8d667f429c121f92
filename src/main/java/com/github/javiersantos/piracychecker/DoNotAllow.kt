package com.github.javiersantos.piracychecker

import b4.b_2

/**
 * Passes 2 to b_2; allow passes 0 and onError passes 1.
 */
class `ExtensionsKt$doNotAllow$1` : b_2(0x2) {
    companion object {
        // An instance is created once, when the class is loaded
        init {
            `ExtensionsKt$doNotAllow$1`()
        }
    }
}
