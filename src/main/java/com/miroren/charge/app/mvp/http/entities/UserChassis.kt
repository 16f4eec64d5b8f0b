/*
 * Holds a single integer auth value, which starts at zero.
 */
package com.miroren.charge.app.mvp.http.entities

class UserChassis {
    var auth: Int = 0
}
