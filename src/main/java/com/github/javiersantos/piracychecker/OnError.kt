package com.github.javiersantos.piracychecker

import kotlin.jvm.internal.Lambda

/**
 * Passes 1 to Lambda; allow passes 0 and doNotAllow passes 2.
 */
class `ExtensionsKt$onError$1` : Lambda<Unit>(0x1) {
    companion object {
        // An instance is created once, when the class is loaded
        init {
            `ExtensionsKt$onError$1`()
        }
    }
}
