/*
 * Serializable bean carrying a single integer certification status value.
 */
package com.miroren.charge.app.mvp.http.entities

import java.io.Serializable

data class PostCarTypeAuthBean(var certificationStatus: Int) : Serializable
