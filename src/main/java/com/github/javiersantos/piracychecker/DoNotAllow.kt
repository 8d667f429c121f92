package com.github.javiersantos.piracychecker

import kotlin.jvm.internal.Lambda

/**
 * Passes 2 to Lambda; allow passes 0 and onError passes 1.
 */
class `ExtensionsKt$doNotAllow$1` : Lambda<Unit>(0x2) {
    companion object {
        // An instance is created once, when the class is loaded
        init {
            `ExtensionsKt$doNotAllow$1`()
        }
    }
}
