/*
 * Target type that JsonUtils maps the token reply onto.
 */
package com.miroren.charge.app.zc

class ZCToken {

    var token: String = ""
    var expireInterval: Int = 0
}
