/*
 * Presenter for a plain BaseView that needs no model, so initModel returns null.
 */
package com.miroren.charge.app.mvp.presenter

import com.miroren.charge.app.activity.view.BaseView
import com.miroren.charge.app.mvp.http.model.interfaces.BaseModel

class CommonPresenter(view: BaseView) : BasePresenter<BaseView, BaseModel?>(view) {
    override fun initModel(): BaseModel? {
        return null
    }
}
