package com.github.javiersantos.piracychecker

import kotlin.jvm.internal.Lambda

/**
 * Passes 0 to Lambda; the doNotAllow and onError variants pass 2 and 1.
 */
class `ExtensionsKt$allow$1` : Lambda<Unit>(0) {
    companion object {
        // An instance is created once, when the class is loaded
        init {
            `ExtensionsKt$allow$1`()
        }
    }
}
