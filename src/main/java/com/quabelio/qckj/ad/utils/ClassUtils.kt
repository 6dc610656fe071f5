/*
 * Instantiates a class through its no-argument constructor, which must exist and be accessible.
 */
package com.quabelio.qckj.ad.utils

object ClassUtils {
    fun newInstance(clazz: Class<*>): Any = clazz.getDeclaredConstructor().newInstance()
}
