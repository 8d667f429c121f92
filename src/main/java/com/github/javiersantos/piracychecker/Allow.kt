package com.github.javiersantos.piracychecker

import b4.b_2

/**
 * Passes 0 to b_2; the doNotAllow and onError variants pass 2 and 1.
 */
class `ExtensionsKt$allow$1` : b_2(0) {
    companion object {
        // An instance is created once, when the class is loaded
        init {
            `ExtensionsKt$allow$1`()
        }
    }
}
