/*
 * A single callback that carries an integer action code and an optional Bundle.
 */
package com.miroren.charge.app.callback

import android.os.Bundle

/**
 * desc Fragment间传递值
 */
interface FragmentListener {
    fun passValue(action: Int, bundle: Bundle?)
}
