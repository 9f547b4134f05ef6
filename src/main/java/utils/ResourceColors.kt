package utils

import androidx.core.content.ContextCompat
import app.BaseApplication

object ResourceColors {
    fun getColor(id: Int): Int = ContextCompat.getColor(BaseApplication.context, id)
}
