package com.github.javiersantos.piracychecker

import b4.b_2

/**
 * Passes 1 to b_2; allow passes 0 and doNotAllow passes 2.
 */
class `ExtensionsKt$onError$1` : b_2(0x1) {
    companion object {
        // An instance is created once, when the class is loaded
        init {
            `ExtensionsKt$onError$1`()
        }
    }
}
