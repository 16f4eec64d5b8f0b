/*
 * Serializable car model; id has no default, and the CarTypeChild list is nullable.
 */
package com.miroren.charge.app.mvp.http.entities

import java.io.Serializable

data class CarModel(
        var id: Int,
        var shortName: String = "",
        var models: ArrayList<CarTypeChild>?
) : Serializable
