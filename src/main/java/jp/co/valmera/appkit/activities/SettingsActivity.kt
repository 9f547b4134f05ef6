/*
 * Hosts the settings screen. It first marks the result as OK with the incoming intent, then sets
 * up a toolbar whose back arrow finishes the activity. Last, it fills the fragment container with
 * a SettingsFragment built from the string list passed under the KEYS extra.
 */
package jp.co.valmera.appkit.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import jp.co.valmera.appkit.R
import jp.co.valmera.appkit.fragments.SettingsFragment
import jp.co.valmera.appkit.enum_.ResultCode

class SettingsActivity : AppCompatActivity() {

    enum class ExtraKey {
        KEYS
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        // The result code is the ordinal of the app's own ResultCode enum
        setResult(ResultCode.OK.ordinal, this.intent)

        findViewById<Toolbar>(R.id.settings_Toolbar)!!.also {
            it.title = getString(R.string.appkit_settings)
            setSupportActionBar(it)
            it.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
            it.setNavigationOnClickListener {
                finish()
            }
        }

        // The lookup uses the enum constant's name, so callers must store the list under "KEYS".
        // An absent extra hands null to the factory.
        val keys = intent.getStringArrayListExtra(ExtraKey.KEYS.name)
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.fragment_layout, SettingsFragment.factory.create(keys))
            commit()
        }
    }

}
