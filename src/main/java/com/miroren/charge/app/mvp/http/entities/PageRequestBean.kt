/*
 * Serializable paging parameters, defaulting to page index 0 and page size 10.
 */
package com.miroren.charge.app.mvp.http.entities

import java.io.Serializable

data class PageRequestBean(var pageIndex: Int = 0, var pageSize: Int = 10):Serializable
