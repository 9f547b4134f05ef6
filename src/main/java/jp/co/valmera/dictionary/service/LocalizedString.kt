package jp.co.valmera.dictionary.service

import app.BaseApplication

/** The string resource with this id. */
val Int.localizedString: String
    get() = BaseApplication.context.getString(this)

/** The string resource with this id, formatted with args. */
fun Int.localizedFormat(vararg args: Any): String = BaseApplication.context.getString(this, *args)
