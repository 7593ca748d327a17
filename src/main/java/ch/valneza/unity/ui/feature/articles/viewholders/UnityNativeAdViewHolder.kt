package ch.valneza.unity.ui.feature.articles.viewholders

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** Feed row of a native ad; [titleView] shows the ad's title. */
class UnityNativeAdViewHolder(val titleView: TextView) : RecyclerView.ViewHolder(titleView)
