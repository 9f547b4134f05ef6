package jp.co.valmera.appkit.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 一覧の行のViewHolder。行の中身はアダプタがバインディングで扱う。
 */
open class AppkitViewHolder(view: View) : RecyclerView.ViewHolder(view)
