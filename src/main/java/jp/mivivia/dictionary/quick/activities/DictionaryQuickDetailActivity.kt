/*
 * Shows the detail screen for one dictionary entry, chosen by an id and a type. The companion
 * launcher records the id in history, then starts this activity with both values as intent extras.
 * onCreate reads those extras back and passes them to the view model's select. Content draws a
 * header row with the id, an optional speak button, a ContentCopy icon that calls shareWord and a
 * web dictionary button. Below the header sit an InfoItemView, fed from the view model's state,
 * and an ad banner.
 */
package jp.mivivia.dictionary.quick.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.material.icons.rounded.ContentCopy
import androidx.compose.material.icons.rounded.VolumeUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.WindowCompat
import jp.co.valmera.appkit.activities.AppkitAdActivity
import jp.co.valmera.appkit.compose.AppkitTopBar
import jp.co.valmera.appkit.compose.NavItem
import jp.co.valmera.appkit.compose.dpToSp
import jp.co.valmera.appkit.services.AppkitFontFamily
import jp.co.valmera.appkit.services.FontFamilyLoader
import jp.mivivia.dictionary.compose.DictionarySansTextButton
import jp.mivivia.dictionary.quick.R
import jp.mivivia.dictionary.quick.compose.iconButton
import jp.mivivia.dictionary.quick.views.InfoItemView
import jp.co.valmera.dictionary.service.DictionaryHistoryService

class DictionaryQuickDetailActivity : AppkitAdActivity() {

    companion object DetailActivityLauncher {
        /**
         * The id is added through DictionaryHistoryService.add2 before the activity starts. The
         * extra keys "id" and "type" must match the keys read in onCreate, or the screen opens
         * with the fallback values.
         */
        fun start(activity: Activity, id: String, type: Int) {
            DictionaryHistoryService.add2(id)
            Intent(activity, DictionaryQuickDetailActivity::class.java).let {
                it.putExtra("id", id)
                it.putExtra("type", type)
                activity.startActivity(it)
            }
        }
    }

    /**
     * viewModels() creates the view model lazily on first access and ties it to this activity, so
     * it outlives configuration changes such as rotation.
     */
    private val viewModel: DictionaryQuickDetailActivityViewModel by viewModels()

    @Composable
    fun Content() {
        // collectAsState recomposes Content each time state emits. That recomposition re-runs the
        // AndroidView update block that passes infoItem to the view.
        val infoItem by viewModel.state.collectAsState()

        Scaffold(topBar = {
            AppkitTopBar(
                viewModel.selectedId,
                backAction = NavItem(Icons.Rounded.ArrowBack) {
                    finish()
                },
            )
        }) { innerPadding ->
            Column(
                modifier = Modifier.padding(innerPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.White)
                        .height(50.dp)
                        .padding(horizontal = 6.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // weight(1f) gives the id all width the buttons leave over, so long ids shrink
                    // instead of pushing the buttons off the row. includeFontPadding = false drops
                    // the font's extra vertical padding so the text centres in the 50dp row.
                    Text(
                        viewModel.selectedId,
                        modifier = Modifier.weight(1.0f),
                        color = Color.Black,
                        fontSize = dpToSp(24.dp),
                        fontFamily = FontFamilyLoader.loadFontFamily(AppkitFontFamily.NotoSerifJPMedium),
                        style = LocalTextStyle.current.merge(
                            TextStyle(
                                platformStyle = PlatformTextStyle(
                                    includeFontPadding = false
                                )
                            )
                        )
                    )
                    // isSpeakable is checked on every recomposition of this row, and the speak
                    // button is left out when it returns false.
                    if (viewModel.isSpeakable()) {
                        iconButton(Icons.Rounded.VolumeUp, Color.Gray) {
                            viewModel.speak()
                        }
                    }
                    iconButton(Icons.Rounded.ContentCopy, Color.Gray) {
                        viewModel.shareWord(this@DictionaryQuickDetailActivity)
                    }

                    Spacer(modifier = Modifier.width(2.dp))
                    DictionarySansTextButton(
                        text = stringResource(R.string.appkit_web_dictionary),
                        fontSize = 16,
                        width = 92.dp,
                        buttonColor = colorResource(R.color.appkit_accent_light)
                    ) {
                        viewModel.openExternal(this@DictionaryQuickDetailActivity)
                    }
                }

                // factory runs once to build the InfoItemView. The trailing lambda is the update
                // block, which runs after creation and again whenever infoItem changes.
                AndroidView(factory = {
                    InfoItemView(it)
                }, modifier = Modifier
                    .fillMaxWidth()
                    .weight(1.0f)) {
                    it.setInfoItem(infoItem)
                }

                AdBanner()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing true keeps the window content inside the system bars instead of drawing edge to
        // edge.
        WindowCompat.setDecorFitsSystemWindows(window, true)
        setContent {
            Content()
        }
        // select runs after setContent, so the first frame can show the view model's initial
        // state. A missing id becomes "" and a missing type becomes 0. select also runs again on
        // every onCreate, including recreation after a configuration change.
        viewModel.select(intent.getStringExtra("id") ?: "", intent.getIntExtra("type", 0))
    }
}
